/*
 * Shows the VIP purchase web page on top of WebViewActivity at route /order/vip/pay. Fields filled
 * by ARouter injection feed onBeforeInit, which writes the url, title, fullscreen, orientation and
 * colour extras into the activity's own intent wherever the caller has not supplied them. buildUrl
 * and bgColor are open, so a subclass can point at another page and colour while reusing this
 * setup.
 */
package com.seldatra.ilisten.order

import android.graphics.Color
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.AppConfig
import com.seldatra.android.browser.WebViewActivity
import com.seldatra.android.common.utils.enableImmersive
import app.feature.FeatureGate
import app.api2.ApiHostConfig as ApiClient
import com.seldatra.android.ActivityTracker

@Route(path = "/order/vip/pay")
open class H5PayActivity : WebViewActivity() {
    //传参
    @JvmField
    @Autowired(name = "params")
    var params: Map<String, String>? = null

    @JvmField
    @Autowired
    var title: String? = null

    val api: ApiClient by lazy { ApiClient() }

    @JvmField
    @Autowired(name = "f")
    var fullscreen: Int = 2

    @JvmField
    @Autowired(name = "o")
    var orientation: Int = -1

    open val bgColor: Int by lazy { Color.parseColor("#FFD58B") }
    override fun onBeforeInit() {
        ActivityTracker.getInstance().register(this)
        intent.run {
            // A url passed by the caller wins, so buildUrl's result, including params, is only
            // used when no url extra is present.
            if (getStringExtra("url") == null) {
                putExtra("url", buildUrl())
            }
            title?.let {
                putExtra("title", it)
            }
            // A default of -1 marks an absent extra, so any non-negative value from the caller is
            // kept. Otherwise 1 is chosen when the HD feature is on and 2 when it is off.
            if (getIntExtra("fullscreen", -1) < 0) {
                val isSupport = FeatureGate.isHdEnabled()
                putExtra("fullscreen", if (isSupport) 1 else 2)
            }
            // With no "o" extra the field stays at -1, so -1 is what gets written here.
            if (getIntExtra("orientation", -1) < 0) {
                putExtra("orientation", orientation)
            }
            // A subclass whose bgColor returns 0 skips both colour extras.
            if (bgColor != 0) {
                putExtra("bg_color", bgColor)
                putExtra("status_bar_color", bgColor)
            }
        }
    }

    open fun buildUrl(): String {
        val url = api.api("h5/hd/vippage/index")
        val builder = Uri.parse(url).buildUpon()
        // The timestamp goes in before params, and appendQueryParameter appends rather than
        // replaces. A params entry keyed version_code therefore adds a second value.
        builder.appendQueryParameter("version_code", AppConfig.timestamp.toString())
        params?.forEach {
            builder.appendQueryParameter(it.key, it.value)
        }
        return builder.build().toString()
    }

    override fun onResume() {
        super.onResume()
        val isSupport = FeatureGate.isHdEnabled()
        if (isSupport) {
            enableImmersive(this)
        }
    }

}
