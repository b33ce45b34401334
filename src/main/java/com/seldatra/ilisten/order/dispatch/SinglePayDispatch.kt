/*
 * Checks that a payment scheme names a goods id and, if it does, passes the whole scheme URI to
 * the order service's payment launcher.
 */
package com.seldatra.ilisten.order.dispatch

import android.content.Context
import android.os.Bundle
import app.buying.Router
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.order.R
import com.seldatra.ilisten.service.IOrderService
import com.seldatra.ilisten.service.launchPayment

class SinglePayDispatch(scheme: Scheme) : BaseDispatch(scheme) {
    override fun handle(activity: Context, from: Bundle?, ext: Bundle?) {
        // "goodsId" is read only when "id" is absent, so an empty "id" does not fall back and
        // fails the check below.
        val goodsId = scheme.getQueryParam("id") ?: scheme.getQueryParam("goodsId")
        if(goodsId.isNullOrEmpty()){
            ToastUtils.showResId(activity, R.string.cmm_prams_error)
            return
        }

        Router.getService(IOrderService::class.java).launchPayment(activity, scheme.uriString, null, true)
    }
}
