/*
 * Tracks the main frame's load state and, after each load that finishes without a main-frame
 * error, injects the bridge script and delivers the startup messages queued on the BridgeWebView.
 * Navigation URLs are routed through handleUrlOverride: bridge-scheme URLs go to the
 * BridgeWebView, and any other URL is checked first by the view's own check and then by the global
 * interceptors in WebViewConfig. Main-frame errors set pageState to -1 and are reported to the
 * LogSink, which makes onPageFinished skip its work. The state only leaves -1 when onPageStarted
 * runs for the next load.
 */
package app.web.bridge

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import app.logging.Logger2
import browser.log.BrowserLogger
import com.seldatra.android.browser.WebViewConfig
import com.seldatra.android.browser.core.BridgeWebView
import java.net.URLDecoder

open class BridgeWebViewClient(
    private val webView: BridgeWebView,
    var listener: LogSink?,
) : WebViewClient() {

    /**
     * Page state: -1:error, 0: pending 1:started, 2:finished
     */
    var pageState = 0

    /**
     * 处理WebView发起的 load URL请求
     *
     * @param view WebView
     * @param url  请求的url
     * @return 是否当前URL处理
     */
    private fun interceptUrl(view: WebView, url: String): Boolean {
        // The view's own check has priority; the request interceptors are then tried in order, and
        // the first to return true ends the search.
        if (webView.shouldInterceptUrl(view, url)) return true
        for (interceptor in WebViewConfig.requestInterceptors) {
            if (interceptor.shouldOverrideUrl(view, url)) return true
        }
        return false
    }

    /**
     * 处理页面加载完成的 URL
     *
     * @param view WebView
     * @param url  请求的url
     * @return 是否当前URL处理
     */
    private fun interceptLoadUrl(view: WebView, url: String): Boolean {
        // Uses the same first-wins order as interceptUrl, but with the view's shouldOverrideUrl
        // and the response interceptors; onPageFinished ignores the returned value.
        if (webView.shouldOverrideUrl(view, url)) return true
        for (interceptor in WebViewConfig.responseInterceptors) {
            if (interceptor.shouldOverrideUrl(view, url)) return true
        }
        return false
    }

    private fun reportLoadError(url: String, errorCode: Int, description: String?) {
        BrowserLogger.logDebug("handleReceivedError, $url, $errorCode, $description")
        // With no LogSink set, the error only reaches the debug log.
        listener?.log(url, errorCode, description)
    }

    private fun handleSslError(view: WebView, handler: SslErrorHandler, error: SslError): Boolean {
        // Returns false when no sslHandler is configured, so onReceivedSslError falls back to the
        // default WebViewClient handling.
        return WebViewConfig.sslHandler?.onSslError(view, handler, error) ?: false
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onLoadResource(view: WebView, url: String?) {
        super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        BrowserLogger.logDebug("onPageFinished, state=$pageState, $url")
        // A main-frame error reported since onPageStarted leaves the state at -1, so no script is
        // injected, pending messages stay queued and no load is reported.
        if (pageState == -1) return

        pageState = 2

        // Turns network image loading back on once the page has finished, if it was blocked.
        if (webView.getSettings().blockNetworkImage) {
            webView.getSettings().blockNetworkImage = false
        }
        // The bridge script is evaluated before the pending messages are dispatched below.
        JsBridgeHelper.injectAssetScript(view, "seldatra/JsBridge-min.js")
        Logger2.warn("BrowserLog", "onPageFinished, JS injected")
        if (BrowserLogger.enabled) {
            JsBridgeHelper.logToPage(view, "JS injected >>>")
        }
        //待处理消息
        webView.startupMessage?.let { pending ->
            //已初始化，分发消息
            pending.forEach { m ->
                webView.dispatchMessage(m)
            }
            // Clearing the queue means each startup message is dispatched only once; a later
            // finish finds null and skips this block.
            webView.startupMessage = null
        }

        //Report page loaded state to LogSink
        if (pageState == 2) {
            // Sends the finished URL to the LogSink, if one is set.
            listener?.report(url)
        }

        //Intercept and Filter load URL
        interceptLoadUrl(view, url)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Clears any earlier -1, so the new load can reach the finished state.
        pageState = 1

        BrowserLogger.logDebug("onPageStarted, $url")
    }

    override fun onReceivedError(
        view: WebView, errorCode: Int,
        description: String?, failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // On API 23 and above the request-based overload below reports errors, so the version
        // check keeps it to one report per error; below 23, an error counts as a main-frame error
        // only when the failing URL equals the view's current URL.
        if (Build.VERSION.SDK_INT < 23 && view.url == failingUrl) {
            //主页加载错误，发送网页加载错误事件
            pageState = -1
            // A null failingUrl is reported as an empty string.
            reportLoadError(failingUrl ?: "", errorCode, description)
        }
    }

    @RequiresApi(api = 23)
    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Only main-frame HTTP errors mark the page failed; the HTTP status, such as 404, is used
        // as the error code and no description is sent.
        if (request.isForMainFrame) {
            pageState = -1
            reportLoadError(
                request.url.toString(),
                errorResponse.statusCode,
                null
            )
        }
    }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
        if (BrowserLogger.enabled) {
            BrowserLogger.logDebug("onReceivedSslError, $error")
        }
        // When the configured handler returns true it has dealt with the SslErrorHandler itself,
        // so the default handling is skipped.
        if (handleSslError(view, handler, error)) {
            return
        }
        super.onReceivedSslError(view, handler, error)
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        //优先使用带有重定向url重载的处理方法，忽略重载处理
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and above this overload returns true without looking at the URL; the
            // request-based overload below does the routing there.
            return true
        } else {
            BrowserLogger.logDebug("shouldOverrideUrlLoading, <24, $url")
            // Below API 24 this is the only overload called, so the routing happens here.
            return handleUrlOverride(view, url)
        }
    }

    @RequiresApi(api = 24)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        BrowserLogger.logDebug("shouldOverrideUrlLoading, $url")
        return handleUrlOverride(view, url)
    }

    @RequiresApi(api = 23)
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        if (request.isForMainFrame) {
            pageState = -1
            reportLoadError(
                request.url.toString(),
                error.errorCode,
                error.description.toString()
            )
        }
    }

    /**
     * Core URL interceptor for Bridge messages, navigation, and filters.
     */
    private fun handleUrlOverride(view: WebView, rawUrl: String): Boolean {
        // IDDApp message protocol handling
        if (rawUrl.startsWith("idaddyjs://return/")) {
            // The return prefix must be checked before the general scheme prefix, because such
            // URLs also start with the general prefix and would otherwise only flush the queue.
            webView.handleReturnData(rawUrl)
            return true
        }
        if (rawUrl.startsWith("idaddyjs://")) {
            // Any other bridge-scheme URL only signals a queue flush; the rest of the URL is not
            // read.
            webView.flushMessageQueue()
            return true
        }

        // compat cleaning
        var url = rawUrl
        // The whole URL is decoded and each __COMPAT__ parameter removed:
        // "p?a=1&__COMPAT__=ENC_TWC&b=2" becomes "p?a=1&b=2", while "p?__COMPAT__=ENC_TWC&b=2"
        // becomes "p?&b=2".
        if (rawUrl.contains("__COMPAT__=ENC_TWC")) {
            try {
                // If decoding throws, for example on a malformed percent escape, the raw URL is
                // used unchanged.
                val decoded = URLDecoder.decode(rawUrl, "UTF-8")
                url = Regex("&?__COMPAT__=[^&]*").replace(decoded, "")
            } catch (e: Exception) {
                // keep original url
            }
        }

        // Interceptors
        return interceptUrl(view, url)
    }
}
