/*
 * Forwards every dispatch of its scheme to the order service's launchSlip, using none of the
 * scheme's query parameters and neither the from nor the ext bundle.
 */
package com.seldatra.ilisten.order.dispatch

import android.content.Context
import android.os.Bundle
import app.buying.Router
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.service.IOrderService
import com.seldatra.ilisten.service.launchSlip

class SipDispatch(scheme: Scheme) : BaseDispatch(scheme) {
    override fun handle(activity: Context, from: Bundle?, ext: Bundle?) {
        val orderService = Router.getService(IOrderService::class.java)
        orderService.launchSlip(activity)
    }

}
