/*
 * Registers the order module's scheme paths with SchemeRouter when attach runs on this routed
 * lifecycle component. It maps the VIP purchase path, two payment paths and the entrust path to
 * their dispatch classes. The slip path is added only when an ISlipService instance exists at
 * attach time. init does nothing.
 */
package com.seldatra.ilisten.order.service

import android.content.Context
import app.buying.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.router.ILifecycle
import com.seldatra.ilisten.base.router.SchemeRouter
import com.seldatra.ilisten.order.dispatch.SinglePayDispatch
import com.seldatra.ilisten.order.dispatch.SipDispatch
import com.seldatra.ilisten.order.dispatch.VipDispatch
import com.seldatra.ilisten.order.dispatch.WxEntrustDispatch
import com.seldatra.ilisten.service.ISlipService

@Route(group = "__MODULE__order", path = "/order/router", priority = 31)
class OrderRouteInit : ILifecycle{
    override fun attach(context: Context) {
        SchemeRouter.run {
            //会员购买
            register("/user/vip/pur", VipDispatch::class.java)
            //单点购买
            registerAll(
                SinglePayDispatch::class.java,
                "/order/payment", "/goods/payment",
            )
            //连续订购
            register("/order/wxentrust", WxEntrustDispatch::class.java)

            // Checked once, so a slip service that appears after attach leaves the slip path
            // unregistered.
            val ss = Router.getServiceInstance(ISlipService::class.java)
            if(ss != null){
                register("/user/assets/slip", SipDispatch::class.java)
            }
        }
    }

    override fun init(context: Context) {
    }
}
