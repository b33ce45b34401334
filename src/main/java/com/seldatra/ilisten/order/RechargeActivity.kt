/*
 * Builds the screen in code as a vertical LinearLayout that starts with a title line. A coroutine
 * then fetches the user and the goods list through UserApi and appends a balance line and one
 * tappable line per goods. Account amounts that come back null count as 0, and goods that
 * GoodsMapper maps to null are dropped. A tap passes a payment URI carrying that goods id to the
 * order service's dispatchUri.
 */
package com.seldatra.ilisten.order

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.balance.BalanceGoods
import app.balance.BalanceInfo
import app.balance.GoodsMapper
import app.buying.Router
import app.price.PriceFormatter
import app.remote.UserApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.service.IOrderService
import kotlinx.coroutines.launch

/**
 * The wallet ("/user/wallet", "/user/assets"): the account's balance and the top-up goods; a tapped
 * goods opens its payment.
 */
@Route(path = "/order/rchg")
class RechargeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An "orientation" extra overrides the screen orientation; without it the current
        // orientation is kept.
        requestedOrientation = intent.getIntExtra("orientation", requestedOrientation)
        val page = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
        }
        setContentView(page)
        page.addView(TextView(this).apply { setText(R.string.order_recharge) })
        // lifecycleScope cancels this coroutine when the activity is destroyed; the user request
        // runs before the goods request, and views are added only after both return.
        lifecycleScope.launch {
            val api = UserApi()
            val account = api.getUser().data?.property
            val goods = api.getGoodsList().data?.list.orEmpty().mapNotNull { GoodsMapper.toGoodsItem(it) }
            // A null user or property gives BalanceInfo(0, 0, 0); an empty or null goods list
            // leaves only the title and balance lines.
            val item = BalanceGoods(BalanceInfo(account?.account_total_android ?: 0,
                account?.account_charge_android ?: 0, account?.account_gift_android ?: 0), goods)
            page.addView(TextView(this@RechargeActivity).apply {
                text = getString(R.string.order_balance, PriceFormatter.format(item.balance.balance))
            })
            for (g in item.goodsList) {
                page.addView(TextView(this@RechargeActivity).apply {
                    text = getString(R.string.ord_goods_desc, g.goodsName, g.goodsPriceLabel)
                    setPadding(0, 24, 0, 24)
                    setOnClickListener {
                        Router.getService(IOrderService::class.java)
                            .dispatchUri(this@RechargeActivity, "ilisten:///order/payment?id=${g.goodsId}", null, true)
                    }
                })
            }
        }
    }
}
