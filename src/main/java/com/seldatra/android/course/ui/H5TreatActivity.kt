/*
 * WebView screen at route "/course/treat" that opens a page built from the routed parameters.
 * onBeforeInit injects the fields, adds a url extra only when the caller gave none, and always
 * forces fullscreen. TreatApiHosts supplies the host for each environment. finish posts an event
 * on the bus before closing.
 */
package com.seldatra.android.course.ui

import bus.EventBus
import app.event.EventParams
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.browser.WebViewActivity

@Route(path = "/course/treat")
class H5TreatActivity : WebViewActivity() {
    @Autowired(name = "mediaId")
    @JvmField
    var mediaId: String? = null

    @Autowired(name = "goodsId")
    @JvmField
    var goodsId: String? = null

    @Autowired(name = "remainingTimes")
    @JvmField
    var remainingTimes: Int? = 0

    //抽奖id
    @Autowired(name = "lotteryId")
    @JvmField
    var lotteryId: Int? = 0

    @Autowired(name = "vipIsFree")
    @JvmField
    var vipIsFree: Int? = -1

    /**
     * buildUrl passes its relative path to api() on this object; each override gives the host for
     * one environment.
     */
    object TreatApiHosts : com.seldatra.android.network.ApiHosts() {
        override fun getDevHost(): String {
            return "https://dev-open.service.example"
        }

        override fun getTestHost(): String {
            return "https://wt1-open.service.example"
        }

        override fun getPreHost(): String {
            return "https://wt2-open.service.example"
        }

        override fun getProdHost(): String {
            return "https://open.service.example"
        }
    }

    override fun onBeforeInit() {
        // Must come first, so that buildUrl reads injected values rather than the field defaults.
        ARouter.getInstance().inject(this)

        val intent = super.getIntent()
        // A url passed by the caller wins, and the built one is used only when it is absent.
        if (intent.getStringExtra("url") == null) {
            intent.putExtra("url", buildUrl())
        }
        intent.putExtra("fullscreen", 1)
    }

    /**
     * Example: mediaId "m1", goodsId "g2", remainingTimes 3, lotteryId 5, vipIsFree 0 gives
     * "h5/hd/fingerguess?video_ids=m1&goodID=g2&remainingTimes=3&lotteryId=5&vipIsFree=0".
     */
    private fun buildUrl(): String {
        val sb = StringBuilder()
        sb.append("h5/hd/fingerguess?")
        sb.append("video_ids=$mediaId&")
        sb.append("goodID=$goodsId&")
        sb.append("remainingTimes=$remainingTimes&")
        sb.append("lotteryId=$lotteryId&")
        // The default of -1, or null, leaves vipIsFree out of the query entirely.
        if(vipIsFree != null && vipIsFree!! >=0){
            sb.append("vipIsFree=$vipIsFree")
        }

        return TreatApiHosts.api(sb.toString())

    }

    override fun finish() {
        // The event is posted before super.finish, on every path that calls finish.
        val publisher = EventBus.channel()
        val params = EventParams()
        params.mode = "V"
        publisher.post(params)
        super.finish()
    }

}
