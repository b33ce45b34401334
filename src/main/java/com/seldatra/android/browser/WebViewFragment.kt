/*
 * Hosts a BridgeWebView in a fragment: the web view is built once in onCreateView, and the "url"
 * argument is loaded in onViewCreated. Setters called before the view exists (chrome client,
 * interceptors, JS interfaces, touch listener) store their value so onCreateView can apply it;
 * afterwards they act on the web view directly. The page talks back through PageHost: sendResult
 * stores controlBack in state.width and listenScroll in state.height, and these values then steer
 * back handling and scroll forwarding. Events go to JS as "page" handler messages, and load
 * failures show a LoadTipsView overlay that can reload the page or finish the activity.
 */
package com.seldatra.android.browser

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import browser.log.BrowserLogger
import app.web.bridge.BridgeHandler
import app.web.bridge.BridgeMessage
import app.web.bridge.BridgeWebViewClient
import app.web.bridge.JsCallback
import app.web.bridge.LogSink
import app.web.bridge.PageHost
import app.web.bridge.ScrollListener
import app.web.bridge.Size
import app.web.bridge.TitleChromeClient
import app.web.bridge.ToolbarColorListener
import app.web.bridge.UrlInterceptor
import com.seldatra.android.browser.core.BridgeWebView
import com.seldatra.android.browser.handler.ResData
import com.seldatra.android.browser.view.LoadTipsView
import org.json.JSONObject

/**
 *      是否控制back: controlBack ={0,1}
 *                      0--表示不控制
 *                      1---back 事件发送给JS，由JS 处理后续操作
 *      listenScroll:{0,1}， 是否把页面scroll 事件发送给JS
 */
open class WebViewFragment: Fragment(), PageHost, ScrollListener {
    /**
     * Inflated root. onCreateView reuses it when it is non-null, so a retained instance returns
     * the same view tree.
     */
    private var container: View? = null
    private var webView: BridgeWebView? = null
    private var tipsView: LoadTipsView? = null

    /**
     * Registered only inside onCreateView, so assigning it after the web view exists has no
     * effect.
     */
    var handler: BridgeHandler? = null
    /**
     * If this is still null at view creation, a TitleChromeClient is created and stored here.
     */
    var chromeClient: WebChromeClient? = null
    /**
     * Holds a single value: a second setInterceptor call before the view exists replaces the
     * first. It is cleared once applied.
     */
    private var requestInterceptor: UrlInterceptor? = null
    /**
     * Same single-slot rule as requestInterceptor, but it is applied with addUrlInterceptor
     * instead.
     */
    private var pendingInterceptor: UrlInterceptor? = null
    private var touchListener: View.OnTouchListener? = null

    /**
     * Filled by sendResult: width 1 sends back presses to JS, and height 1 forwards scroll events
     * to JS.
     */
    private val state: Size = Size()

    private var listener: ScrollListener? = null

    // add JavascriptInterface after View.Create
    private val jsInterfaces: MutableMap<String, Any> = LinkedHashMap()


    /**
     *      0--表示不控制
     *      1---back 事件发送给JS，由JS 处理后续操作
     */
    open val isControlBack: Boolean
        get() = state.width == 1

    /**
     * Reports 0 while no web view exists.
     */
    open val loadState: Int
        get() {
            return webView?.getLoadState() ?: 0
        }

    fun addInterceptor(interceptor: UrlInterceptor) {
        if (webView != null) {
            webView!!.addUrlInterceptor(interceptor)
        } else {
            pendingInterceptor = interceptor
        }
    }

    fun setInterceptor(interceptor: UrlInterceptor) {
        if (webView == null) {
            requestInterceptor = interceptor
        } else {
            webView!!.addInterceptor(interceptor)
        }
    }

    /**
     * Returns true when the press is consumed. JS control is checked before history, so with
     * controlBack set to 1 the page gets {"backPressed":1} and the web view does not go back even
     * if it could.
     */
    fun handleBackPress(): Boolean {
        if (webView == null) {
            return false
        }
        // page 是否控制 back button
        if (this.isControlBack) {
            val res = ResData()
            val data2 = JSONObject()
            data2.put("backPressed", 1)
            res.data = data2
            this.sendToJs("page", res, object : JsCallback {
                override fun onResult(data: String?) {
                    if (BrowserLogger.isEnabled()) {
                        BrowserLogger.logDebug("send backPressed ->JS received->I Known, $data")
                    }
                }
            })
            return true
        }
        // webview 可以后退
        if (webView!!.canGoBack()) {
            webView!!.goBack()
            return true
        }
        return false
    }

    /**
     * Callers reach this only after showErrorTips has added the overlay to container, so the
     * ViewGroup cast matches that add.
     */
    fun removeTipsView() {
        if (tipsView != null) {
            (container as ViewGroup).removeView(tipsView)
            tipsView = null
        }
    }

    /**
     * Before the web view exists, the URL is written into the arguments so that onViewCreated
     * loads it later. Any throwable shows the error overlay with code -199.
     */
    fun loadUrl(url: String) {
        try {
            if (webView != null) {
                webView!!.loadUrl(url)
            } else {
                val args = arguments
                // putString returns Unit, which is non-null, so the run block executes only when
                // there are no arguments yet.
                args?.putString("url", url) ?: run {
                    val args = Bundle()
                    args.putString("url", url)
                    setArguments(args)
                }
            }
        } catch (e: Throwable) {
            showErrorTips(url, -199, e.message)
        }
    }

    /**
     * Code 0 is what the LogSink report path passes on success, and it removes the overlay. Any
     * other code shows the overlay through container.post, so it runs on a later pass of the UI
     * queue.
     */
    fun onLoadError(
        url: String,
        errCode: Int,
        desc: String?
    ) {
        if (errCode == 0) {
            removeTipsView()
        } else {
            container?.post { showErrorLater(this, url, errCode, desc) }
        }
    }

    private fun showErrorLater(
        p: WebViewFragment,
        url: String,
        errCode: Int,
        desc: String?
    ) {
        p.showErrorTips(url, errCode, desc)
    }

    /**
     * Does nothing without a web view. The message id is the elapsed-realtime millisecond count as
     * text, so two sends in the same millisecond share an id.
     */
    fun sendToJs(
        handler: String,
        data: ResData?,
        jsCallback: JsCallback?
    ) {
        val webView = this.webView
        if (webView != null) {
            val m = BridgeMessage()
            m.id = SystemClock.elapsedRealtime().toString()
            m.data = data?.toString()
            webView.callHandler(handler, m.toJson(), jsCallback)
        }
    }

    /**
     * Wraps the value as {type: data}. For example, sendEvent("pageStatus", "resume") sends the
     * data {"pageStatus":"resume"} to the "page" handler.
     */
    fun sendEvent(type: String, data: Any?) {
        val res = ResData()
        val data2 = JSONObject()
        data2.put(type, data)
        res.data = data2
        this.sendToJs("page", res, object : JsCallback {
            override fun onResult(d: String?) {
                if (BrowserLogger.isEnabled()) {
                    BrowserLogger.logDebug("send $type ->JS received->I Known, $d")
                }
            }
        })
    }

    /**
     * A null color is ignored. onCreateView passes 0, which is fully transparent ARGB, when
     * bg_color is absent.
     */
    open fun setBgColor(@ColorInt bgColor: Int?) {
        if (webView != null && bgColor != null) {
            webView!!.setBackgroundColor(bgColor)
        }
    }

    fun setScrollListener(listener: ScrollListener) {
        this.listener = listener
    }

    /**
     * Stored even when the web view exists, so onCreateView can apply it if the view is built
     * later.
     */
    fun setTouchListener(listener: View.OnTouchListener?) {
        touchListener = listener
        webView?.setTouchListener(listener)
    }

    fun setWebChromeClient(client: WebChromeClient): WebViewFragment {
        if (webView != null) {
            webView!!.setWebChromeClient(client)
        } else {
            chromeClient = client
        }
        return this
    }

    /**
     * The overlay is created and attached only once; later calls only update its content.
     * Bundle.getInt returns 0 for a missing key, so tipsLayoutId is null only when there are no
     * arguments. The update is posted so it runs after the overlay has been added.
     */
    fun showErrorTips(url: String, errCode: Int, desc: String?) {
        BrowserLogger.logInfo("showErrorTips, url=$url, errCode=$errCode, desc=$desc")
        if (tipsView == null && context != null) {
            val context = requireContext()
            val args = arguments
            val tipsLayoutId = args?.getInt("tips_layout_id")

            tipsView = LoadTipsView(context, tipsLayoutId)
            tipsView!!.setClick { view: View? ->
                reloadOnClick(this, view)
            }
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            (container as ViewGroup).addView(tipsView, params)
        }
        tipsView?.post {
            updateTips(this, errCode, desc)
        }
    }

    // 错误提示：reload 按钮点击触发
    private fun reloadOnClick(p: WebViewFragment, view: View?) {
        p.webView?.reload()
    }

    /**
     * getBoolean returns a non-null Boolean, so the null branch is taken only without arguments,
     * and the close button is hidden. A missing has_actionbar key reads as false and shows the
     * button; true hides it.
     */
    private fun updateTips(p: WebViewFragment, errCode: Int, desc: String?) {
        p.tipsView?.showFailure(errCode, desc)
        p.tipsView?.showClose(
            if (p.arguments?.getBoolean("has_actionbar") == null) {
                View.GONE
            } else {
                if (p.arguments?.getBoolean("has_actionbar") == true) View.GONE else View.VISIBLE
            }
        ) {
            p.close()
        }
        p.tipsView?.visibility = View.VISIBLE
    }

    /**
     * Scroll positions go to JS only when listenScroll is 1. The external listener is called in
     * every case.
     */
    override fun onScrollChanged(
        left: Int,
        top: Int,
        oldLeft: Int,
        oldTop: Int
    ) {
        if (this.state.height == 1) {
            val data = JSONObject()
            data.put("left", left)
            data.put("top", top)
            data.put("oldLeft", oldLeft)
            data.put("oldTop", oldTop)
            this.sendEvent("scroll", data)
        }
        listener?.onScrollChanged(left, top, oldLeft, oldTop)
    }

    //region PageHost
    override fun close() {
        activity?.finish()
    }

    override fun getActivity2(): Activity {
        return requireActivity()
    }

    override fun showErrorPage() {
        showErrorTips("", -404, "404")
    }

    /**
     * Missing fields default to -1 and leave the current flag unchanged, so {"controlBack":1}
     * alone turns on JS back handling and keeps listenScroll as it was. In style, fs and ts are
     * read as ints, and tc and sc are parsed as color strings. Each missing or invalid value
     * becomes null on its own, and the colors are applied only when the activity implements
     * ToolbarColorListener.
     */
    override fun sendResult(data: JSONObject) {
        var flag: Int
        flag = data.optInt("controlBack", -1)
        if (flag >= 0) {
            state.width = flag
        }
        flag = data.optInt("listenScroll", -1)
        if (flag >= 0) {
            state.height = flag
        }
        val style = data.optJSONObject("style")
        if (style != null) {
            (activity as? ToolbarColorListener)?.let {
                val foreground = runCatching { style.getInt("fs") }.getOrNull()
                val toolbar = runCatching { style.getInt("ts") }.getOrNull()
                val title = runCatching { Color.parseColor(style.getString("tc")) }.getOrNull()
                val status = runCatching { Color.parseColor(style.getString("sc")) }.getOrNull()
                it.setToolbarColors(foreground, toolbar, title, status)
            }
        }
    }

    /**
     * The activity result intent carries extras only when data is given; otherwise the result is
     * set with a null intent.
     */
    override fun handleEvent(
        code: Int,
        data: Bundle?
    ) {
        activity?.let {
            var intent: Intent? = null
            if (data != null) {
                intent = Intent()
                intent.putExtras(data)
            }
            it.setResult(code, intent)
        }
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it container and webView, across configuration changes,
        // which is what makes the reuse in onCreateView work.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The web view and its wiring are built only on the first call.
        if (this.container == null) {
            this.container =
                inflater.inflate(R.layout.idd_browser_webview_fragment, container, false)
            try {
                // web view
                val context = requireContext()
                val webView = BridgeWebView(context)
                webView!!.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                // webview client
                val c = object: LogSink {
                    override fun log(url: String, errCode: Int, desc: String?) {
                        onLoadError( url, errCode, desc)
                    }

                    override fun report(url: String) {
                        onLoadError( url, 0, null)
                    }
                }
                val wvClient = BridgeWebViewClient(webView!!, c)
                webView!!.setBridgeWebViewClient(wvClient)
                webView!!.setWebViewWrapper(this)
                webView!!.setScrollListener(this)
                // The field is set only after the client, wrapper and scroll listener are
                // attached, so a failure before this point leaves webView null.
                this.webView = webView
                // setup
                setBgColor(arguments?.getInt("bg_color", 0) ?: 0)
                this.container?.findViewById<FrameLayout>(R.id.webview_wb_wrap)?.addView(webView)
                // A client passed through setWebChromeClient before creation wins; otherwise a
                // default title client is installed and remembered.
                chromeClient?.let {
                    webView!!.setWebChromeClient(it)
                }?: let {
                    chromeClient = TitleChromeClient()
                    webView!!.setWebChromeClient(chromeClient)
                }
                // handler
                handler?.let { webView!!.registerHandler(it) }
                // request interceptor
                requestInterceptor?.let {
                    webView!!.addInterceptor(it)
                    requestInterceptor = null;
                }
                pendingInterceptor?.let {
                    webView!!.addUrlInterceptor(it)
                    pendingInterceptor = null
                }
                // register jsInterfaces
                for (item in jsInterfaces.entries) {
                    webView!!.addJavascriptInterface(item.value,item.key)
                }
                jsInterfaces.clear()
                // touch listener
                touchListener?.let {
                    webView!!.setTouchListener(it)
                }
            } catch (e: Throwable) {
                // Any setup failure shows the overlay with code -99 instead of crashing the view
                // creation.
                showErrorTips("", -99, e.message)
            }
        }
        return this.container
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh start, or a web view with no page yet, loads the "url" argument, while a restore
        // reuses the saved web view state instead of reloading.
        if (savedInstanceState == null || webView?.url == null) {
            val url = arguments?.getString("url")
            if (url != null) {
                loadUrl(url)
            }
        } else {
            // restore
            webView?.restoreState(savedInstanceState)
        }
    }

    /**
     * Stop and pause are sent before super, and resume after it, so the page hears about them
     * while the fragment is still active.
     */
    override fun onStop() {
        sendEvent("pageStatus", "stop")
        super.onStop()
    }

    override fun onPause() {
        sendEvent("pageStatus", "pause")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        sendEvent("pageStatus", "resume")
    }

    /**
     * Loads a blank page, clears history, detaches the view and destroys it, ignoring any failure.
     * The field is nulled afterwards so later sendToJs calls do nothing.
     */
    override fun onDestroy() {
        sendEvent("pageStatus", "destroy")
        try {
            webView?.let {
                // Blank page content is loaded before destroy, so the old page stops running.
                it.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                it.clearHistory()
                val parent = it.parent as ViewGroup
                parent.removeView(it)
                it.destroy()
            }
        } catch (e: Throwable) {
            // NOOP
        }
        webView = null
        super.onDestroy()
    }

    @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
    fun addJavascriptInterface(name: String, jsInterface: Any) {
        // Below API 17 the interface is neither added nor queued.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView?.let {
                it.addJavascriptInterface(jsInterface, name)
            }?: let {
                jsInterfaces[name] = jsInterface
            }
        }
    }

    companion object {
        /**
         * Optional keys are stored only when given, and a tipsLayoutId of 0 is left out, which is
         * also what getInt returns for a missing key.
         */
        fun createArguments(
            url: String, @ColorInt bgColor: Int? = null,
            hasActionbar: Boolean? = null, tipsLayoutId: Int = 0
        ): Bundle {
            val args = Bundle()
            args.putString("url", url)
            bgColor?.let {
                args.putInt("bg_color", it)
            }
            hasActionbar?.let {
                args.putBoolean("has_actionbar", it)
            }
            if(tipsLayoutId != 0) {
                args.putInt("tips_layout_id", tipsLayoutId)
            }
            return args
        }

        /**
         * Shortcut for createFragment with no action bar flag and no custom tips layout.
         */
        fun newInstance(
            url: String, @ColorInt bgColor: Int? = null,
        ): WebViewFragment {
            return createFragment(url, bgColor)
        }

        fun createFragment(
            url: String,
            @ColorInt bgColor: Int? = null,
            hasActionbar: Boolean? = null,
            tipsLayoutId: Int = 0
        ): WebViewFragment {
            val f = WebViewFragment()
            f.arguments = createArguments(url, bgColor, hasActionbar, tipsLayoutId)
            return f
        }
    }
}
