/*
 * Holds process-wide web view settings in one singleton: feature flags, an SSL error listener, a
 * dialog handler proxy, bridge handlers and URL interceptors. Most setters return the object so
 * calls can be chained. Handlers live in two lists, three built-in ones added at init and custom
 * ones added through addHandler, and every read of handlers merges them into a new list with
 * built-ins first. Request interceptors are re-sorted by priority on each insert, while response
 * interceptors keep insertion order.
 */
package com.seldatra.android.browser

import app.web.bridge.BridgeHandler
import app.web.bridge.ChromeDialogHandler
import app.web.bridge.UrlInterceptor
import browser.log.BrowserLogger
import com.seldatra.android.browser.handler.AppInfoHandler
import com.seldatra.android.browser.handler.EchoHandler
import com.seldatra.android.browser.handler.SettingHandler
import ssl.SslErrorListener
import java.util.Objects

object WebViewConfig {
    @JvmStatic
    val instance: WebViewConfig get() = this
    internal var debugEnabled = false
    internal var cacheEnabled = false
    internal var strictMode = false
    internal var loadEnabled = true
    private var reportEnabled = true
    internal var sslEnabled = false
    internal var sslHandler: SslErrorListener? = null
    internal var chromeClientProxy: ChromeDialogHandler? = null

    /**
     * Filled once in init; addHandler compares against these by name() to refuse custom handlers
     * that would shadow a built-in.
     */
    private val buildInHandlers: MutableList<BridgeHandler> = ArrayList()
    private val customHandlers: MutableList<BridgeHandler> = ArrayList()
    /**
     * Recomputed on every read, so adding to the returned list does not register anything.
     */
    internal val handlers: MutableList<BridgeHandler> get() = getHandlers()
    internal val requestInterceptors: MutableList<UrlInterceptor> = ArrayList()
    internal val responseInterceptors: MutableList<UrlInterceptor> = ArrayList()

    init {
        buildInHandlers.add(EchoHandler())
        buildInHandlers.add(SettingHandler())
        buildInHandlers.add(AppInfoHandler())
    }

    /**
     * Duplicates are detected with equals and skipped. Otherwise the list is re-sorted ascending
     * by priority(), so adding priorities 5 then 1 yields [1, 5]. The sort is stable, so equal
     * priorities keep their insertion order.
     */
    fun addRequestInterceptor(interceptor: UrlInterceptor): WebViewConfig {
        if (!requestInterceptors.contains(interceptor)) {
            requestInterceptors.add(interceptor)
            if (!requestInterceptors.isEmpty()) {
                if (requestInterceptors.size > 1) {
                    requestInterceptors.sortWith(compareBy { it.priority() })
                }
            }
        }
        return this
    }

    /**
     * Unlike request interceptors these are never sorted, and this setter does not return the
     * config for chaining.
     */
    fun addResponseInterceptor(interceptor: UrlInterceptor) {
        if (!responseInterceptors.contains(interceptor)) {
            responseInterceptors.add(interceptor)
        }
    }

    fun isCacheEnabled(): Boolean {
        return cacheEnabled
    }

    fun getChromeClientProxy(): ChromeDialogHandler? {
        return chromeClientProxy
    }

    fun isDebugEnabled(): Boolean {
        return debugEnabled
    }

    fun getHandlers(): MutableList<BridgeHandler> {
        val handlers: MutableList<BridgeHandler> = ArrayList()
        handlers.addAll(buildInHandlers)
        handlers.addAll(customHandlers)
        return handlers
    }

    /**
     * Returns the live list, so items added directly skip the duplicate check and the priority
     * sort.
     */
    fun getRequestInterceptors(): MutableList<UrlInterceptor> {
        return requestInterceptors
    }

    fun getResponseInterceptors(): MutableList<UrlInterceptor> {
        return responseInterceptors
    }

    fun getSslHandler(): SslErrorListener? {
        return sslHandler
    }

    /**
     * Matching is by name() rather than identity, so a new instance of a built-in handler class
     * still counts as built-in. An empty built-in list gives false.
     */
    fun isBuildIn(handler: BridgeHandler): Boolean {
        if (Objects.nonNull(buildInHandlers) && buildInHandlers.isEmpty()) {
            return false
        }
        for (item in buildInHandlers) {
            if (item.name() == handler.name()) {
                return true
            }
        }
        return false
    }

    fun isStrictMode(): Boolean {
        return strictMode
    }

    fun isLoadEnabled(): Boolean {
        return loadEnabled
    }

    fun isReportEnabled(): Boolean {
        return reportEnabled
    }

    fun isSslEnabled(): Boolean {
        return sslEnabled
    }

    /**
     * Flips the logger's global switch instead of a field here, so it affects all logging.
     */
    fun setLogEnabled(enabled: Boolean): WebViewConfig {
        BrowserLogger.enabled = enabled
        return this
    }

    /**
     * A handler with a built-in name is dropped with a debug log. Custom duplicates are not
     * checked, so adding the same handler twice lists it twice in handlers.
     */
    fun addHandler(handler: BridgeHandler): WebViewConfig {
        if (this.isBuildIn(handler)) {
            BrowserLogger.logDebug("handler is build-in, ignored")
        } else {
            customHandlers.add(handler)
        }
        return this
    }

    fun setCacheEnabled(enabled: Boolean): WebViewConfig {
        cacheEnabled = enabled
        return this
    }

    fun setChromeClientProxy(proxy: ChromeDialogHandler): WebViewConfig {
        chromeClientProxy = proxy
        return this
    }

    fun setDebugEnabled(enabled: Boolean): WebViewConfig {
        debugEnabled = enabled
        return this
    }

    fun setReportEnabled(enabled: Boolean): WebViewConfig {
        reportEnabled = enabled
        return this
    }

    fun setSslHandler(handler: SslErrorListener): WebViewConfig {
        sslHandler = handler
        return this
    }
}
