/*
 * Single-item purchase page at /order/single/pay that reuses H5PayActivity's intent setup but
 * loads a different page, adding a goods id and its own background colour. During setup it
 * registers with PayManager for payment callbacks and subscribes to EventBus, showing a success
 * toast and finishing when an event with version 0 arrives. onDestroy undoes the PayManager
 * registration and the message-center page registration made in onPayRequested.
 */
package com.seldatra.ilisten.order

import android.graphics.Color
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.common.utils.enableImmersive
import com.seldatra.ilisten.service.IMessageCenter
import bus.EventBus
import app.feature.FeatureGate
import app.pay.PayCallback
import app.pay.PayManager
import app.buying.Router

@Route(path = "/order/single/pay")
class H5SinglePayActivity : H5PayActivity(), PayCallback {
    @JvmField
    @Autowired(name = "goodsId")
    var goodsId: String? = null

    private val pageBgColor by lazy { Color.parseColor("#F4F4F8") }

    val messageCenter by lazy {
        Router.getService(IMessageCenter::class.java)
    }

    override fun onBeforeInit() {
        // super must run first, because it writes the url and colour extras using this class's
        // buildUrl and bgColor overrides.
        super.onBeforeInit()
        PayManager.getInstance().register(this)
        EventBus.getInstance().subscribe(this) { eventParams ->
            if (eventParams.version == 0) {
                ToastUtils.showText(this, getString(R.string.pay_success))
                finish()
            }
        }
    }

    override fun onPayRequested(source: String) {
        messageCenter.registerPage("singlePay")
    }

    override fun onPayEvent(key: String, value: String) {
    }

    /**
     * Redirects the base class's bgColor to pageBgColor, so both colour extras carry this page's
     * colour.
     */
    override val bgColor: Int
        get() = pageBgColor

    override fun onPayClosed() {

    }

    override fun buildUrl(): String {
        val url = api.api("h5/hd/single_buy")
        val builder = Uri.parse(url).buildUpon()
        builder.appendQueryParameter("version_code", AppConfig.timestamp.toString())
        // An empty goodsId is treated like null and adds no goods_id parameter.
        goodsId?.takeIf { it.isNotEmpty() }?.let {
            builder.appendQueryParameter("goods_id", it)
        }
        params?.forEach {
            builder.appendQueryParameter(it.key, it.value)
        }
        return builder.build().toString()
    }

    override fun onDestroy() {
        // This call runs even when onPayRequested never registered the page.
        messageCenter.unregisterPage("singlePay")
        PayManager.getInstance().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val isSupport = FeatureGate.isHdEnabled()
        if (isSupport) {
            enableImmersive(this)
        }
    }
}
