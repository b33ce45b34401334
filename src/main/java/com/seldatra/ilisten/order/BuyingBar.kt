package com.seldatra.ilisten.order

import androidx.core.view.ViewCompat
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.buying.BuyingBean
import app.buying.Router

/**
 * The buying bar under a content: a tips line, the "join VIP" and "buy this work" buttons, or,
 * once the VIP is bought, a line that says so. A tap first asks checkLogin, which returns true when
 * it has taken the tap (e.g. sent the user to sign in); otherwise the item's route opens.
 */
class BuyingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val tvTips: TextView
    private val btnVip: TextView
    private val btnGreat: TextView
    private val tvBought: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.ord_view_buying_bar, this, true)
        tvTips = ViewCompat.requireViewById(this, R.id.tv_buying_tips)
        btnVip = ViewCompat.requireViewById(this, R.id.btn_buying_bar_vip)
        btnGreat = ViewCompat.requireViewById(this, R.id.btn_buying_bar_great)
        tvBought = ViewCompat.requireViewById(this, R.id.tv_buying_bought)
    }

    fun bind(
        buyVipInfo: BuyingBean?,
        buyGreatInfo: BuyingBean?,
        buyTips: BuyingBean?,
        buyVipBought: BuyingBean?,
        checkLogin: () -> Boolean,
    ) {
        bindItem(tvTips, buyTips, checkLogin)
        bindItem(btnVip, buyVipInfo, checkLogin)
        bindItem(btnGreat, buyGreatInfo, checkLogin)
        bindItem(tvBought, buyVipBought, checkLogin)
        // The buy button carries the old price (subText) after its own text.
        buyGreatInfo?.subText?.takeIf { it.isNotEmpty() }?.let {
            btnGreat.text = "${buyGreatInfo.text} $it"
        }
    }

    private fun bindItem(view: TextView, bean: BuyingBean?, checkLogin: () -> Boolean) {
        if (bean == null || bean.text.isEmpty()) {
            view.visibility = View.GONE
            view.setOnClickListener(null)
            return
        }
        view.visibility = View.VISIBLE
        view.text = bean.text
        parseColor(bean.textColor)?.let { view.setTextColor(it) }
        parseColor(bean.bgColor)?.let { view.setBackgroundColor(it) }
        view.setOnClickListener {
            if (checkLogin()) return@setOnClickListener
            if (bean.router.isNotEmpty()) {
                Router.openPathOrUrl(it.context, bean.router)
            }
        }
    }

    private fun parseColor(color: String?): Int? {
        color?.takeIf { it.isNotEmpty() } ?: return null
        return runCatching { Color.parseColor(if (color.startsWith("#")) color else "#$color") }.getOrNull()
    }
}
