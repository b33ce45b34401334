/*
 * Wires the in-app browser into app startup. In the main process it builds the browser with a
 * scheme callback that sends URLs to Router. It registers the JavaScript bridge handlers defined
 * here, plus a share handler when one exists, and adds a response interceptor for the app's
 * webopen URL. Each handler answers page calls by reading UserSession, AuthHost and partner
 * parameters, by opening routes through Dispatcher on the topmost tracked activity, or by posting
 * EventBus events. The login handler keeps one pending callback that a later login-result event
 * completes, so performLogin has to come before the event it waits for.
 */
package app.startup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.auth.AuthHost
import app.browser.BrowserBuilder
import app.buying.Router
import bus.EventBus
import app.event.EventParams
import app.feature.FeatureGate
import app.intercept.BlankTargetInterceptor
import session.UserSession
import app.web.bridge.BridgeHandler
import app.web.bridge.JsCallback
import app.web.bridge.PageHost
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.ActivityTracker
import com.seldatra.android.AppConfig
import com.seldatra.android.ResultCallback
import com.seldatra.android.browser.WebViewConfig
import com.seldatra.android.browser.handler.AvailableHandler
import com.seldatra.android.browser.handler.PageHandler
import com.seldatra.android.browser.handler.PayHandler
import com.seldatra.android.browser.handler.PlayerHandler
import com.seldatra.android.browser.handler.ResData
import com.seldatra.android.browser.handler.UserInfoHandler
import com.seldatra.android.common.util.Md5Digest
import com.seldatra.android.facade.dispatch.Dispatcher
import com.seldatra.android.player.AudioPlayer
import com.seldatra.android.router.ILifecycle
import com.seldatra.ilisten.base.PartnerParams
import com.seldatra.ilisten.base.router.DispatchWithCallback
import com.seldatra.ilisten.base.router.dispatch
import com.seldatra.ilisten.service.IPlayService
import com.seldatra.ilisten.service.IShareService
import com.seldatra.ilisten.service.IStartUpToneService
import com.seldatra.ilisten.service.ITimeRefreshService
import org.json.JSONObject
import java.io.File
import java.lang.ref.WeakReference

@Route(
    group = "__MODULE__app",
    path = "/appInit/browser",
    priority = 22
)
/**
 * Startup lifecycle entry: attach does the browser setup, and init only turns off web view
 * reporting.
 */
class BrowserInit : ILifecycle {

    /**
     * hasAppScheme checks both schemes as plain prefixes; appScheme also builds the intercepted
     * home URL.
     */
    private val appScheme = "ilisten"
    private val legacyScheme = "pilisten"

    override fun attach(context: Context) {
        // Only the main process sets up the browser, while init below still disables reporting in
        // every process.
        if (ActivityTracker.instance.isMainProcess) {
            openBrowser()
        }
    }

    override fun init(context: Context) {
        WebViewConfig.instance.setReportEnabled(false)
    }

    private fun openBrowser() {
        // The handler properties used here are set up in the constructor, which runs before attach
        // can be called, so they are already initialized here even though they are declared
        // further down.
        val builder =
            BrowserBuilder.setSchemeCallback(OpenUrlFunction)
                .build()
                .setLogEnabled(false)
                .setDebugEnabled(false)
                .setCacheEnabled(true)
                .addHandler(infoHandler)
                .addHandler(launchHandler)
                .addHandler(dispatchHandler)
                .addHandler(playHandler)
                .addHandler(authHandler)
                .addHandler(AvailableHandler())
                .addHandler(NotificationBridge())

        // Share
        val service = Router.getServiceInstance(IShareService::class.java)
        // Share support is added only when the share service exists and returns a view; that view
        // is cast straight to BridgeHandler.
        service?.getShareView()?.let {
            builder.addHandler(it as BridgeHandler)
        }
        // interceptor
        val appHomeUrl = "$appScheme:///webopen"
        builder.addResponseInterceptor(AppUrlRequest(appHomeUrl))
    }

    /**
     * Every scheme URL the browser hands over goes to Router.navigate and is reported as handled
     * by returning true, whatever Router does with it.
     */
    private object OpenUrlFunction : (Context, String) -> Boolean {
        override fun invoke(context: Context, url: String): Boolean {
            Router.navigate(
                context, url
            )
            return true
        }
    }

    private fun hasAppScheme(url: String): Boolean {
        return url.startsWith(appScheme) || url.startsWith(legacyScheme)
    }

    private val infoHandler = AppInfoHandler()

    private class AppInfoHandler : UserInfoHandler() {

        // Only the latest login request is kept, and only weakly, so a callback whose owner has
        // been collected is skipped when the result arrives.
        private var pendingCallback: WeakReference<ResultCallback<JSONObject>>? = null

        init {
            // login result: 1 = success, -2 = failure
            EventBus.loginResultEvent().observe {
                // Maps the login event onto the page callback: event value 1 reports 1 and -2
                // reports -1, and each clears the pending callback; any other value leaves it
                // waiting.
                when (it.data) {
                    1 -> {
                        pendingCallback?.get()?.onResult(1, null)
                        pendingCallback = null
                    }
                    -2 -> {
                        pendingCallback?.get()?.onResult(-1, null)
                        pendingCallback = null
                    }
                }
            }
        }

        override fun getAge(): String {
            return UserSession.getAge().toString()
        }

        override fun getAvatar(): String {
            return UserSession.getAvatar()
        }

        // Adds up to two JSON entries to the base extras. Example: stage id 5 with range (3, 6)
        // gives readStage {"rsId":5,"ageFrom":"3","ageTo":"6"}; with no range, only rsId is set.
        override fun getExtras(): MutableMap<String, Any> {
            val rs = super.getExtras()
            // readStage
            var readStage: Pair<Int, Int>? = null
            UserSession.getReadStageId()?.let { rs_id ->
                readStage = UserSession.getReadStageAgeRange()
                val rt = JSONObject()
                rt.put("rsId", rs_id)
                readStage?.let {
                    rt.put("ageFrom", it.first.toString())
                    rt.put("ageTo", it.second.toString())
                }
                rs["readStage"] = rt
            }
            // pay_partner_params
            val device = PartnerParams.getPartnerDevice()?.takeIf { it.isNotEmpty() } ?: return rs
            val uid = PartnerParams.getPartnerUid()?.takeIf { it.isNotEmpty() } ?: return rs
            rs["pay_partner_params"] = JSONObject().apply {
                put("partner_device", device)
                put("partner_uid", uid)
            }
            return rs
        }

        override fun getGender(): String {
            return UserSession.getGender().toString()
        }

        override fun getToken(): String {
            return AuthHost.getCurrentUserToken()
        }

        override fun getTokenType(): Int {
            return 3
        }

        override fun getUserId(): String {
            return UserSession.getUserId()
        }

        override fun getNickname(): String {
            return UserSession.getNickname()
        }

        // Example: a logged-out user gives 0, and a logged-in partner or companion gives 3 even
        // with a VIP. Otherwise a story or knowledge VIP gives 2, and anyone else gives 1.
        override fun getUserType(): Int {
            if (!UserSession.isLoggedIn()) {
                return 0
            }
            if (UserSession.isPartner() || UserSession.isCompanion()) {
                return 3
            }
            return if (UserSession.isStoryVip() || UserSession.isKnowledgeVip()) {
                2
            } else {
                1
            }
        }

        // Returns null when logged out; otherwise returns two items, story then knowledge, with
        // the knowledge auto-renew flag fixed at 0.
        override fun getVip(): List<UserInfoHandler.VipItem>? {
            if (!UserSession.isLoggedIn()) {
                return null
            }
            // vip
            val vipList = ArrayList<UserInfoHandler.VipItem>()
            vipList.add(
                UserInfoHandler.VipItem(
                    "story",
                    UserSession.getStoryVipExpire(),
                    if (UserSession.isStoryVipAutoRenew()) 1 else 0
                )
            )
            vipList.add(UserInfoHandler.VipItem("knowledge", UserSession.getKnowledgeVipExpire(), 0))

            return vipList
        }

        override fun performLogin(
            context: Context,
            data: JSONObject,
            callback: ResultCallback<JSONObject>
        ) {
            // A new login request replaces any earlier pending callback, and that earlier callback
            // then never gets a result.
            pendingCallback = WeakReference(callback)
            Router.navigateToLogin(context)
        }
    }

    private val dispatchHandler = object : PageHandler() {

        // After the base close, a null topActivity means no tracked activity remains, and the app
        // is relaunched from its launch intent; if the package has no launch intent, nothing
        // happens.
        override fun closePage(activity: Activity) {
            super.closePage(activity)

            // 没有可见页面时
            if (ActivityTracker.instance.topActivity == null) {
                // 唤起 App
                AppConfig.application.packageManager.getLaunchIntentForPackage(AppConfig.application.packageName)
                    ?.let {
                        // Assigning, rather than adding, leaves NEW_TASK as the only flag on the
                        // launch intent.
                        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        ContextCompat.startActivity(activity, it, null)
                    }
            }
        }

        // Returns 0 only when the URL yields a dispatcher and a top activity exists to dispatch
        // from; otherwise returns -1. target, requestCode and data are not used.
        override fun openPage(url: String, target: String?, requestCode: Int, data: JSONObject?): Int {
            Dispatcher.create(url)?.also {
                ActivityTracker.instance.topActivity?.also { ac ->
                    it.dispatch(ac)
                    return 0
                }
            }
            return -1
        }

        // Only app-scheme URLs are handled, and others return without touching the callback. The
        // callback is attached only to dispatchers that accept one. The page data goes in as a
        // string under "data", which is the text "null" when data is null.
        override fun startPage(url: String, data: JSONObject?, callback: ResultCallback<JSONObject>) {
            if (hasAppScheme(url)) {
                Dispatcher.create(url)?.also {
                    if (it is DispatchWithCallback) {
                        it.callback = callback
                    }
                    ActivityTracker.instance.topActivity?.also { aty ->
                        it.handle(aty, Bundle().apply {
                            putString("data", data.toString())
                        }, null)
                    }
                }
            }
        }

    }

    private val launchHandler = LaunchBridgeHandler()

    /**
     * Pay bridge whose only change is rewriting launch payloads before the base dispatch.
     */
    private class LaunchBridgeHandler() : PayHandler() {
        override fun dispatch(
            webView: PageHost,
            action: String?,
            payload: String?,
            callback: JsCallback?
        ) {
            // Example: action "launch" with {"id":1} forwards {"id":1,"isFullScreen":<gate
            // value>,"notToast":false}. A null payload, another action, or text that is not a JSON
            // object is forwarded unchanged.
            var fixPayload: String? = payload
            payload?.also {
                when (action) {
                    "launch" -> {
                        try {
                            val js = JSONObject(it)
                            js.put("isFullScreen", FeatureGate.isFullScreen())
                            js.put("notToast", false)
                            fixPayload = js.toString()
                        } catch (e: Throwable) {
                            // keep the original payload
                        }
                    }
                }
            }
            super.dispatch(webView, action, fixPayload, callback)
        }

        override fun doPay(context: Context, dataJson: JSONObject) {
        }
    }

    private val playHandler = object : PlayerHandler() {

        // A non-empty uri is started in AudioPlayer with a cache file in the audio storage
        // directory, named by the uri's MD5 plus ".audio", so the same uri always maps to the same
        // file. Both branches then return the base play result.
        override fun play(data: JSONObject): JSONObject? {
            val uri = data.optString("uri")
            return if (uri.isNotEmpty()) {
                val dir = AppConfig.storage.getDir("audio")
                val name =
                    Md5Digest.md5(uri) + ".audio"
                val file = File(dir, name)
                AudioPlayer.playUri(uri, file, callback = null)
                super.play(data)
            } else {
                super.play(data)
            }
        }

        override fun playChapter(data: JSONObject): JSONObject? {
            // getString throws JSONException when storyId or chapterId is missing, so in that case
            // the base playChapter is not reached.
            val storyId = data.getString("storyId")
            val chapterId = data.getString("chapterId")
            val service = Router.getService(IPlayService::class.java)
            val currentStoryId = service.getCurrentAudioId()
            // The current audio id is converted with toString and compared as a string; a chapter
            // event is posted only for the story already playing.
            if (storyId == currentStoryId.toString()) {
                // notify the chapter of the story that is playing
                EventBus.chapterEvent().post(EventParams().apply {
                    label = storyId
                    tag = chapterId
                })
            }

            return super.playChapter(data)
        }
    }

    /**
     * Intercepts responses for the given home URL, with all behaviour taken from
     * BlankTargetInterceptor.
     */
    private class AppUrlRequest(appHomeUrl: String) : BlankTargetInterceptor(appHomeUrl)

    private val authHandler = AuthBridgeHandler()

    /**
     * Bridge named "auth" that understands one action, "chapter", which posts the same chapter
     * event as playHandler.playChapter.
     */
    private class AuthBridgeHandler : BridgeHandler {

        override fun name(): String {
            return "auth"
        }

        override fun release() {
            super.release()
        }

        override fun dispatch(
            webView: PageHost,
            action: String?,
            payload: String?,
            callback: JsCallback?
        ) {
            // A null action gets an unsupported reply tagged "auth.null" and returns before any
            // payload parsing.
            if (action == null) {
                callback?.also {
                    val rs = ResData.unsupported("${name()}.null")
                    callback.send(rs.toString())
                }
                return
            }

            // handle request
            var rs = ResData()
            // A null payload is read as an empty object. A payload that is not valid JSON makes
            // the constructor throw out of dispatch before any reply is sent.
            val data = JSONObject(payload ?: "{}")
            when (action) {
                "chapter" -> {
                    val storyId = data.getString("storyId")
                    val chapterId = data.getString("chapterId")
                    val service = Router.getService(IPlayService::class.java)
                    val currentStoryId = service.getCurrentAudioId()
                    if (storyId == currentStoryId.toString()) {
                        // notify the chapter of the story that is playing
                        EventBus.chapterEvent().post(EventParams().apply {
                            label = storyId
                            tag = chapterId
                        })
                    }
                }
                else -> {
                    // Unknown actions reply unsupported with the handler name, while "chapter"
                    // replies with the default ResData even when no event was posted.
                    rs = ResData.unsupported(name())
                }
            }

            // response
            callback?.also { cb ->
                cb.send(rs.toString())
            }
        }

    }

    /**
     * Bridge named "notification" with one action, "sendEvent", whose payload names an app event
     * to react to.
     */
    private class NotificationBridge : BridgeHandler {
        override fun name(): String {
            return "notification"
        }

        override fun release() {
            super.release()
        }

        override fun dispatch(
            webView: PageHost,
            action: String?,
            payload: String?,
            callback: JsCallback?
        ) {

            // handle request
            var rs = ResData()
            // Any other action, including null, replies unsupported with the action text or
            // "null". sendEvent replies with the default ResData, even for an event name nothing
            // handles.
            when (action) {
                "sendEvent" -> {
                    val data = JSONObject(payload ?: "{}")
                    dispatchEvent(data)
                }
                else -> {
                    rs = ResData.unsupported(action ?: "null")
                }
            }

            // response
            callback?.also { cb ->
                cb.send(rs.toString())
            }
        }

        private fun dispatchEvent(data: JSONObject) {
            // A missing name reads as empty and matches nothing, as does any unlisted name.
            // UserLaunchAudioUpdated needs a nested data object, or it is skipped.
            when (data.optString("name")) {
                "ParentControlUpdated" -> {
                    onParentControlUpdated()
                }
                "UserLaunchAudioUpdated" -> {
                    data.optJSONObject("data")?.also {
                        onLaunchAudioUpdated(it)
                    }
                }
                "UserHealthRecordUpdated" -> {
                    onHealthRecordUpdated()
                }
            }
        }

        private fun onParentControlUpdated() {
            // TODO 处理家长管控的更新
        }

        /**
         * Example: {"open":1,"playUrl":"u","id":"7"} enables the tone with url "u" and id "7";
         * missing fields give false and empty strings. The time refresh runs after the tone
         * update.
         */
        private fun onLaunchAudioUpdated(config: JSONObject) {
            Router.getService(IStartUpToneService::class.java).updateTone(
                config.optInt("open") == 1,
                config.optString("playUrl"),
                config.optString("id"))
            Router.getService(ITimeRefreshService::class.java).refresh()
        }

        private fun onHealthRecordUpdated() {
            Router.getService(ITimeRefreshService::class.java).refresh()
        }
    }

}
