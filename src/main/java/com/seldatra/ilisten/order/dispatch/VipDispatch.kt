/*
 * Forwards every dispatch of its scheme to the order service's launchBuyingVIP with the full
 * scheme URI string, leaving query parsing to that call; the from and ext bundles are unused.
 */
package com.seldatra.ilisten.order.dispatch

import android.content.Context
import android.os.Bundle
import app.buying.Router
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.service.IOrderService
import com.seldatra.ilisten.service.launchBuyingVIP

class VipDispatch(scheme: Scheme) : BaseDispatch(scheme) {
    override fun handle(activity: Context, from: Bundle?, ext: Bundle?) {
        val orderService = Router.getService(IOrderService::class.java)
        orderService.launchBuyingVIP(activity, scheme.uriString)
    }

}
