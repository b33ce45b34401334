/*
 * Opens a full-screen web page routed at /story/treat and builds its address from routed extras
 * when the caller supplies none. ARouter fills the four @Autowired fields in onBeforeInit.
 * buildUrl then joins them with the current chapter index into a query, which HostConfig, an
 * ApiHosts with one host per environment, resolves.
 */
package com.seldatra.ilisten.story.ui

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.seldatra.android.browser.WebViewActivity
import com.seldatra.android.network.ApiHosts
import com.seldatra.ilisten.story.play.PlayerManager

@Route(path = "/story/treat")
class H5TreatActivity : WebViewActivity() {

    @JvmField
    @Autowired(name = "audioIds")
    var audioIds: String? = null

    @JvmField
    @Autowired(name = "goodsId")
    var goodsId: String? = null

    @JvmField
    @Autowired(name = "remainingTimes")
    var remainingTimes: Int? = 0

    @JvmField
    @Autowired(name = "lotteryId")
    var lotteryId: Int? = 0

    /**
     * Each value is written unencoded into the query; a null field or missing current media
     * appears as the text null, e.g. a null goodsId gives goodID=null.
     */
    private fun buildUrl(): String {
        val url = StringBuilder()
            .append("h5/hd/fingerguess?&")
            .append("audio_ids=$audioIds&")
            .append("goodID=$goodsId&")
            .append("remainingTimes=$remainingTimes&")
            .append("lotteryId=$lotteryId&")
            .append("vipIsFree=${PlayerManager.instance.currentMedia?.chapterIndex}")
        return HostConfig.instance.api(url.toString())
    }

    override fun onBeforeInit() {
        // Injection must come first so buildUrl sees the routed values rather than the defaults.
        ARouter.getInstance().inject(this)
        val bundle = intent
        // A url extra from the caller wins; buildUrl runs only when that extra is null.
        bundle.getStringExtra("url") ?: bundle.putExtra("url", buildUrl())
        bundle.putExtra("fullscreen", 1)
    }


    class HostConfig : ApiHosts() {
        override fun getDevHost(): String {
            return "https://dev-open.storyhost.example"
        }

        override fun getProdHost(): String {
            return "https://open.storyhost.example"
        }

        override fun getPreHost(): String {
            return "https://wt2-open.storyhost.example"
        }

        override fun getTestHost(): String {
            return "https://wt1-open.storyhost.example"
        }

        companion object {
            val instance = HostConfig()
        }
    }

}
