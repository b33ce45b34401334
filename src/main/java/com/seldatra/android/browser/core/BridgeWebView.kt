/*
 * Implements a WebView that carries a two-way message bridge between native code and page
 * JavaScript. Outgoing calls go through sendInternal, which builds a BridgeMessage and stores any
 * reply callback under a generated id. dispatchOrQueue then either holds the message in
 * startupMessage or hands it to dispatchMessage on the main thread, which injects it as a
 * javascript: call. Incoming traffic starts with flushMessageQueue, which loads a fetch-queue
 * script and registers a callback; handleReturnData later finds that callback by a segment of the
 * returned URL and passes it the decoded data. The parsed messages either settle earlier native
 * callbacks or are routed to handlers registered by name, and init sets up settings and configured
 * handlers at construction.
 */
package com.seldatra.android.browser.core

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.MainThread
import app.web.bridge.BridgeHandler
import app.web.bridge.BridgeMessage
import app.web.bridge.BridgeWebViewClient
import app.web.bridge.JsBridgeHelper
import app.web.bridge.JsCallback
import app.web.bridge.PageHost
import app.web.bridge.ScrollListener
import app.web.bridge.UrlInterceptor
import browser.log.BrowserLogger
import com.seldatra.android.AppConfig
import com.seldatra.android.browser.WebViewConfig
import com.seldatra.android.browser.handler.ResData
import com.seldatra.android.common.util.DeviceUtils
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Collections

@SuppressLint("SetJavaScriptEnabled")
open class BridgeWebView : WebView {

    // region 属性
    private var bridgeClient: BridgeWebViewClient? = null
    /**
     * Must be set through setWebViewWrapper before a JS request reaches a registered handler or
     * getWebViewWrapper is called; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mWrapper: PageHost
    private var scrollListener: ScrollListener? = null
    private var touchListener: View.OnTouchListener? = null
    /**
     * Keyed by handler.name(), so registering a second handler with the same name replaces the
     * first.
     */
    private var messageHandlers: MutableMap<String, BridgeHandler> = hashMapOf()
    /**
     * Holds both native-to-JS reply callbacks (APP_CB_ ids) and the fetch-queue callback from
     * evaluateWithCallback; entries are removed once answered. It is synchronized because
     * sendInternal may run off the main thread.
     */
    private val responseCallbacks: MutableMap<String, JsCallback> =
        Collections.synchronizedMap(hashMapOf())
    private val interceptors: MutableList<UrlInterceptor> = ArrayList()
    /**
     * Consulted by shouldOverrideUrl, while interceptors is consulted by shouldInterceptUrl; both
     * are cleared together by clearInterceptors.
     */
    private val urlInterceptors: MutableList<UrlInterceptor> = ArrayList()
    // 不为null时, 消息先放入此列表, 不直接发送给JS
    var startupMessage: MutableList<BridgeMessage>? = ArrayList()
    private var callbackCounter = 0L
    // endregion

    constructor(context: Context) : super(context) {
        // Every constructor calls init after super, so settings and configured handlers apply
        // however the view is created.
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    // region 对外方法

    fun setTouchListener(l: View.OnTouchListener?): BridgeWebView {
        touchListener = l
        return this
    }

    fun setScrollListener(l: ScrollListener?): BridgeWebView {
        scrollListener = l
        return this
    }

    fun setWebViewWrapper(webView: PageHost): BridgeWebView {
        mWrapper = webView
        return this
    }

    /**
     * 注册回调
     */
    fun registerHandler(handler: BridgeHandler) {
        messageHandlers[handler.name()] = handler
    }

    /**
     * 清除所有回调
     */
    fun clearHandlers() {
        messageHandlers.clear()
    }

    override fun destroy() {
        // Only handlers and interceptors are dropped; pending responseCallbacks and startupMessage
        // are left as they are.
        super.destroy()
        clearHandlers()
        clearInterceptors()
    }
    // endregion

    // region 对外方法：交给接口调用者

    /**
     * 增加拦截
     *
     * @param interceptor 当返回为ture时，拦截
     */
    fun addInterceptor(interceptor: UrlInterceptor) {
        // contains uses equals, so adding the same interceptor twice keeps a single entry.
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor)
        }
    }

    /**
     * 增加Url拦截
     *
     * @param interceptor 当返回为ture时，拦截
     */
    fun addUrlInterceptor(interceptor: UrlInterceptor) {
        if (!urlInterceptors.contains(interceptor)) {
            urlInterceptors.add(interceptor)
        }
    }

    fun clearInterceptors() {
        interceptors.clear()
        urlInterceptors.clear()
    }

    /**
     * Returns the live mutable list, so changes made by the caller affect shouldInterceptUrl.
     */
    fun getAllInterceptors() = interceptors

    fun getLoadState(): Int {
        // Gives 0 unless a client was set through setBridgeWebViewClient; setWebViewClient does
        // not record the client here.
        return bridgeClient?.pageState ?: 0
    }

    fun getWebViewWrapper(): PageHost {
        return mWrapper
    }

    /**
     * 调用JS的handler
     */
    fun callHandler(handlerName: String?, data: String?, callback: JsCallback?) {
        sendInternal(handlerName, data, callback)
    }

    fun shouldInterceptUrl(view: WebView, url: String): Boolean {
        // Interceptors are asked in insertion order and the first true result wins; an empty list
        // yields false.
        for (interceptor in interceptors) {
            if (interceptor.shouldOverrideUrl(view, url)) {
                return true
            }
        }
        return false
    }

    fun shouldOverrideUrl(view: WebView, url: String): Boolean {
        for (interceptor in urlInterceptors) {
            if (interceptor.shouldOverrideUrl(view, url)) {
                return true
            }
        }
        return false
    }

    // region 对内方法：内部自动处理
    /**
     * 把消息发送给JS, 只在主线程执行:
     * javascript:IDDApp._handleMessageFromNative(...)
     */
    @MainThread
    fun dispatchMessage(m: BridgeMessage) {
        val curThread = Thread.currentThread()
        // Off the main thread the message is logged and dropped, which is why dispatchOrQueue
        // posts to the main looper first.
        if (curThread != Looper.getMainLooper().thread) {
            BrowserLogger.logInfo("dispatchMessage, BUT not in MainThread")
            return
        }
        // A message whose JSON is null is not sent.
        val msg = m.toJson() ?: return

        // 转义反斜杠和引号, 并对部分URL编码字符再次编码
        var escapedMsg = Regex("(\\\\)([^utrn])").replace(msg, "\\\\\\\\$1$2")
        escapedMsg = Regex("(?<=[^\\\\])(\")").replace(escapedMsg, "\\\\\"")
            .replace(Regex("(?<=[^\\\\])(')"), "\\\\'")
        // URLEncoder turns the percent sign into %25, so %7B becomes %257B; the same is done for
        // %7D and %22.
        escapedMsg = escapedMsg.replace("%7B", URLEncoder.encode("%7B", "utf-8"))
        escapedMsg = escapedMsg.replace("%7D", URLEncoder.encode("%7D", "utf-8"))
        escapedMsg = escapedMsg.replace("%22", URLEncoder.encode("%22", "utf-8"))
        val javascriptCommand =
            String.format("javascript:IDDApp._handleMessageFromNative('%s');", escapedMsg)
        BrowserLogger.logDebug("dispatchMessage, $javascriptCommand")

        // evaluateJavascript exists from API 19; if it throws, or on older versions, the command
        // goes through loadUrl instead.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                this.evaluateJavascript(javascriptCommand, null)
            } catch (ex: java.lang.Exception) {
                this.loadUrl(javascriptCommand)
            }
        } else {
            this.loadUrl(javascriptCommand)
        }
    }

    /**
     * native交给js，由js传递给handler处理
     *
     * @param handlerName (key) js里面一次性的handle名称
     */
    fun sendInternal(handlerName: String?, data: String?, callback: JsCallback?) {
        val message = BridgeMessage()
        // Empty handlerName or data leaves the BridgeMessage defaults untouched.
        if (!TextUtils.isEmpty(handlerName)) {
            message.handlerName = handlerName
        }
        if (!TextUtils.isEmpty(data)) {
            message.data = data
        }
        // 可能会没有callback
        if (callback != null) {
            // callbackId 格式：APP_CB_ + 序号 + _ + 线程运行时间
            val callbackId = synchronized(responseCallbacks) {
                // Counter 5 with thread time 1200 gives APP_CB_5_1200. The counter keeps ids
                // distinct even when the thread time repeats, and the lock keeps concurrent
                // increments apart.
                String.format(
                    "APP_CB_%s",
                    "${++callbackCounter}_${SystemClock.currentThreadTimeMillis()}"
                )
            }
            // Stored before the message is dispatched, so a reply carrying this id as responseId
            // can find it in flushMessageQueue.
            responseCallbacks[callbackId] = callback
            message.callbackId = callbackId
        }
        dispatchOrQueue(message)
    }

    /**
     * 从JS取出消息队列, 调用：
     * javascript:IDDApp._fetchQueue();
     */
    fun flushMessageQueue() {
        BrowserLogger.logDebug("flushMessageQueue")
        val curThread = Thread.currentThread()
        if (curThread != Looper.getMainLooper().thread) {
            BrowserLogger.logDebug("flushMessageQueue, BUT not in MainThread")
            return
        }

        // The result arrives through handleReturnData, which looks this callback up by the first
        // segment of the returned URL.
        evaluateWithCallback("javascript:IDDApp._fetchQueue();", object : JsCallback {
            override fun onResult(param: String?) {
                BrowserLogger.logDebug("flushMessageQueue, callback, $param")
                var messageQueueList: List<BridgeMessage>
                try {
                    // A parse failure or an empty queue ends the round without touching any
                    // callback.
                    messageQueueList = BridgeMessage.parseList(param)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    if (BrowserLogger.isEnabled()) {
                        BrowserLogger.logDebug(e.toString())
                    }
                    return
                }
                if (messageQueueList.isEmpty()) {
                    BrowserLogger.logDebug("flushMessageQueue, empty")
                    return
                }

                for (message in messageQueueList) {
                    val responseId = message.responseId
                    // A responseId marks JS answering an earlier native call: the stored callback
                    // runs once and is removed, and an unknown id just does nothing.
                    if (!TextUtils.isEmpty(responseId)) {
                        val callback = responseCallbacks[responseId]
                        val responseData = message.responseData
                        callback?.onResult(responseData)
                        responseCallbacks.remove(responseId)
                    } else {
                        // When JS supplied a callbackId, the handler's answer goes back as a new
                        // message whose responseId is that id. Otherwise a no-op callback lets
                        // handlers call onResult unconditionally.
                        val callback =
                            if (!TextUtils.isEmpty(message.callbackId)) object :
                                JsCallback {
                                override fun onResult(jsParam: String?) {
                                    // 新建阳回调
                                    val responseMsg = BridgeMessage()
                                    responseMsg.responseId = message.callbackId
                                    responseMsg.responseData = jsParam
                                    dispatchOrQueue(responseMsg)
                                }
                            }
                            else object :
                                JsCallback {
                                override fun onResult(jsParam: String?) {
                                }
                            }

                        // Messages without a handlerName are skipped.
                        message.handlerName?.let {
                            // "user.login" selects handler "user" with type "login"; "user" gives
                            // type null, and "a.b.c" uses only "a" and "b".
                            val questionHandler = it.split(".")
                            val handler = messageHandlers[questionHandler[0]]
                            if (handler != null) {
                                BrowserLogger.logDebug("handler=${questionHandler[0]}, handling...")
                                val questionType = when (questionHandler.size > 1) {
                                    true -> questionHandler[1]
                                    else -> null
                                }
                                handler.dispatch(
                                    this@BridgeWebView.mWrapper,
                                    questionType,
                                    this@BridgeWebView.nullIfEmpty(message.data),
                                    callback
                                )
                            } else {
                                // An unknown name is answered with ResData.notFound, so a JS
                                // caller that supplied a callbackId still gets a reply.
                                BrowserLogger.logDebug("handler=${questionHandler[0]}, NO FOUND")
                                callback.onResult(
                                    ResData.notFound(it).toString()
                                )
                            }
                        }
                    }
                }
            }
        }
        )
    }
    // endregion

    // region 对内方法：override
    override fun onOverScrolled(
        scrollX: Int,
        scrollY: Int,
        clampedX: Boolean,
        clampedY: Boolean
    ) {
        // Hitting the scroll edge on either axis lets the parent intercept touches again, undoing
        // the disallow set on ACTION_DOWN in onTouchEvent.
        if (clampedX) {
            super.requestDisallowInterceptTouchEvent(false)
        }
        if (clampedY) {
            super.requestDisallowInterceptTouchEvent(false)
        }
        BrowserLogger.logDebug("onOverScrolled:: clampedY=$clampedY  ;  clampedX=$clampedX")
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.onScrollChanged(l, t, oldl, oldt)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            super.requestDisallowInterceptTouchEvent(true)
        }
        // If touchListener returns true, short-circuiting skips WebView's own touch handling.
        return (touchListener?.onTouch(this, event) ?: false) || super.onTouchEvent(event)
    }
    // endregion

    // region 对内方法：system
    private fun nullIfEmpty(value: String?): String? {
        // The literal string "null" is treated like a missing value.
        return if (value == "null" || value.isNullOrEmpty()) null else value
    }

    fun buildUserAgentSuffix(): String {
        // From API 23 this is AppConfig.userAgent followed by " (device name; system version)";
        // earlier versions get AppConfig.userAgent alone. It is appended to the existing user
        // agent.
        return AppConfig.userAgent +
                if (Build.VERSION.SDK_INT >= 23) " (${DeviceUtils.getDeviceName()}; ${DeviceUtils.getSystemVersion()})" else ""
    }

    /**
     * 解析WebView跳转回来的数据
     */
    fun handleReturnData(url: String) {
        // Nothing happens without both a segment and data; the callback gets the URL-decoded data
        // and is removed only if it was found.
        val functionName: String = JsBridgeHelper.extractFirstSegment(url) ?: return
        val f = responseCallbacks[functionName]
        val data: String = JsBridgeHelper.extractFetchQueueMessage(url) ?: return
        if (f != null) {
            f.onResult(URLDecoder.decode(data, "UTF-8"))
            responseCallbacks.remove(functionName)
        }
    }

    fun init() {
        // 初始化逻辑相关
        val cfg = WebViewConfig

        this.isVerticalScrollBarEnabled = cfg.sslEnabled
        this.isHorizontalScrollBarEnabled = cfg.strictMode

        with(this.settings) {
            this.domStorageEnabled = true
            this.javaScriptEnabled = true

            this.userAgentString = this.userAgentString + buildUserAgentSuffix()
            //blockNetworkImage: 同步控制图片获取的开关, 封闭,了网络图片的开启
            this.blockNetworkImage = cfg.loadEnabled
            //允许混合内容
            if (Build.VERSION.SDK_INT >= 21 && cfg.cacheEnabled) {
                // Mixed content is allowed only from API 21 and when cacheEnabled is set.
                this.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        }

        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(cfg.debugEnabled)
        }
        JsBridgeHelper.removeUnsafeInterfaces(this)

        // Handlers from WebViewConfig are registered at construction; later registerHandler calls
        // with the same name replace them.
        cfg.handlers.forEach {
            registerHandler(it)
        }

        if (!WebViewConfig.isReportEnabled()) {
            // Returning true consumes every long click, so WebView gets no default long-press
            // handling.
            setOnLongClickListener { v -> true }
        }
    }

    fun setBridgeWebViewClient(client: BridgeWebViewClient) {
        // This is the only path that records bridgeClient for getLoadState.
        super.setWebViewClient(client)
        this.bridgeClient = client
    }

    override fun setWebViewClient(client: WebViewClient) {
        super.setWebViewClient(client)
    }
    // endregion

    fun evaluateWithCallback(jsUrl: String, returnCallback: JsCallback) {
        loadUrl(jsUrl)
        // The key comes from the script URL through JsBridgeHelper.extractJsArgs.
        responseCallbacks[JsBridgeHelper.extractJsArgs(jsUrl)] = returnCallback
    }

    private fun dispatchOrQueue(message: BridgeMessage) {
        // While startupMessage is non-null, messages are only collected. Otherwise a call from
        // another thread is posted to the main looper, so dispatchMessage's thread check passes.
        if (null != startupMessage) {
            startupMessage?.add(message)
        } else {
            //如果不在主线程
            val curThread = Thread.currentThread()
            if (curThread != Looper.getMainLooper().thread) {
                BrowserLogger.logError("will post dispatchMessage to MainThread")
                Handler(Looper.getMainLooper()).post {
                    dispatchMessage(message)
                }
            } else {
                dispatchMessage(message)
            }
        }
    }

    companion object
}
