package com.seldatra.ilisten.order.dispatch

import android.content.Context
import android.os.Bundle
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.order.R
import com.seldatra.ilisten.order.usecase.PayLauncher

/**
 * The app's own pay pages: "/order/vip/pay/app" (content_kind) and "/order/single/pay/app"
 * (goods_id, content_type), opened through [PayLauncher].
 */
class PayPageDispatch(scheme: Scheme) : BaseDispatch(scheme) {
    override fun handle(activity: Context, from: Bundle?, ext: Bundle?) {
        if (scheme.path2 == "/order/vip/pay/app") {
            PayLauncher().startVipPay(activity, scheme.getQueryParam("content_kind"))
            return
        }
        val goodsId = scheme.getQueryParam("goods_id")
        if (goodsId.isNullOrEmpty()) {
            ToastUtils.showResId(activity, R.string.cmm_prams_error)
            return
        }
        PayLauncher().startSinglePay(activity, goodsId, scheme.getQueryParam("content_type"))
    }
}
