package com.seldatra.ilisten.order

import androidx.core.view.ViewCompat
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import app.buying.Router
import app.content.model.VipExpireBean
import com.bumptech.glide.Glide
import com.seldatra.android.AppConfig
import java.util.Calendar

/**
 * Tells the user that the VIP membership has run out (or is about to): the bean's image, title,
 * text and one button that opens its route. The day it was last shown is kept, so the order
 * service shows it at most once a day.
 */
class VipHintDialog : AppCompatDialogFragment() {

    private val vo: VipExpireBean?
        get() = arguments?.getSerializable(ARG_VO) as? VipExpireBean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ord_dialog_vip_hint, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bean = vo
        val image = ViewCompat.requireViewById<ImageView>(view, R.id.iv_vip_hint_image)
        // Days left: the membership is about to run out; none: it has.
        val fallback = if ((bean?.vipValidDays ?: 0) > 0) R.drawable.ic_vip_hint_temporary else R.drawable.ic_vip_hint_overdue
        val url = bean?.image
        if (url.isNullOrEmpty()) {
            image.setImageResource(fallback)
        } else {
            Glide.with(this).load(url).placeholder(fallback).error(fallback).into(image)
        }
        ViewCompat.requireViewById<TextView>(view, R.id.tv_vip_hint_title).text = bean?.title
        ViewCompat.requireViewById<TextView>(view, R.id.tv_vip_hint_desc).text = bean?.desc
        ViewCompat.requireViewById<TextView>(view, R.id.btn_vip_hint_action).apply {
            text = bean?.btnText
            visibility = if (bean?.btnText.isNullOrEmpty() || bean?.btnRoute.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener {
                bean?.btnRoute?.let { route -> Router.openPathOrUrl(it.context, route) }
                dismissAllowingStateLoss()
            }
        }
        ViewCompat.requireViewById<View>(view, R.id.iv_vip_hint_close).setOnClickListener { dismissAllowingStateLoss() }
    }

    fun show(manager: FragmentManager) {
        saveShowTime()
        show(manager, TAG)
    }

    companion object {
        private const val TAG = "VipHintDialog"
        private const val ARG_VO = "vo"
        private const val PREFS = "ord_vip_hint"
        private const val KEY_LAST_SHOW = "last_show_time"

        fun create(vo: VipExpireBean): VipHintDialog {
            return VipHintDialog().apply {
                arguments = Bundle().apply { putSerializable(ARG_VO, vo) }
            }
        }

        /**
         * The start of the day the hint was last shown, in ms; 0 if never.
         */
        fun lastShowTime(): Long {
            return AppConfig.application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getLong(KEY_LAST_SHOW, 0L)
        }

        private fun saveShowTime() {
            val today = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            AppConfig.application.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_LAST_SHOW, today.timeInMillis).apply()
        }
    }
}
