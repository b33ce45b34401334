/*
 * Base for the "page" bridge handler, which parses the page's JSON and routes open, close, native
 * and result actions. Subclasses open or start the native pages. For "native", the JS callback is
 * stored under a generated key, and a PageCallback carrying that key goes to startPage; that
 * callback later answers and removes the entry. Close and result forward the raw data to the host
 * through handleEvent, and close also finishes the activity. The callback map is cleared whenever
 * an activity becomes ready.
 */
package com.seldatra.android.browser.handler

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import app.web.bridge.ActivityResultListener
import app.web.bridge.JsCallback
import app.web.bridge.PageHost
import browser.log.BrowserLogger
import com.seldatra.android.ResultCallback
import org.json.JSONObject

abstract class PageHandler: ActivityResultListener {

    /**
     * Pending JS callbacks by key; internal so PageCallback can read and remove entries.
     */
    internal val callbacks = HashMap<String, JsCallback>()

    abstract fun startPage(url: String, params: JSONObject?, callback: ResultCallback<JSONObject>)

    abstract fun openPage(url: String, title: String?, fullscreen: Int, params: JSONObject?): Int

    override fun onActivityReady(activity: Activity) {
        // Callbacks stored before this point are dropped; a result arriving later for such a key
        // is only logged by PageCallback.
        callbacks.clear()
        BrowserLogger.logDebug("mCallBackFunction clear")
        super.onActivityReady(activity)
    }

    final override fun name(): String {
        return "page"
    }

    final override fun dispatch(webView: PageHost, action: String?, data: String?, callback: JsCallback?) {
        if (action == null) {
            callback?.call(ResData.notSupported("${name()}.null").toString())
            return
        }

        // A null payload becomes an empty object; text that is not a JSON object throws
        // JSONException out of dispatch.
        var json = JSONObject(data?:"{}");
        when (action) {
            "open" -> {
                // With a null fallback, a missing url key takes the error branch below; an empty
                // url string still reaches openPage.
                json.optString("url", null)?.let {
                    val webViewId = openPage(it, json.optString("title"), json.optInt("fullscreen"), json)
                    // A negative id from openPage means failure; otherwise the id is sent back as
                    // the response code.
                    if (webViewId >= 0) {
                        callback?.call(ResData(webViewId).toString())
                    } else {
                        callback?.call(ResData.error("open failed").toString())
                    }
                } ?: run {
                    callback?.call(ResData.error("url not be null").toString())
                }
                return
            }
            "close" -> {
                // Sends the raw data string to the host with code -1, then finishes the host
                // activity through closePage.
                onResult(webView, -1, data, true)
                return
            }
            "native" -> {
                handleNative(json, callback)
                return
            }
            "result" -> {
                onResult(webView, -1, data)
                return
            }
        }
        callback?.call(ResData.notSupported(name()).toString())
    }

    fun handleNative(data: JSONObject, callback: JsCallback?) {
        val url: String? = data.optString("url")
        if (url.isNullOrEmpty()) {
            callback?.call(ResData.error("url not be null").toString())
            return
        }

        // The key comes from elapsed milliseconds since boot, so two calls in the same millisecond
        // share a key and the second stores over the first.
        val mck: String = "ck_${SystemClock.elapsedRealtime()}"
        callback?.run {
            callbacks[mck] = this
        }
        var params: JSONObject? = null
        // A missing or non-object params value is ignored and startPage receives null.
        try {
            params = data.getJSONObject("params")
        } catch (e: Exception) { }
        startPage(url, params, PageCallback(mck, this))
    }

    fun onResult(webView: PageHost, code: Int, data: String?, closePage: Boolean = false) {
        Bundle().run {
            data?.let { putString("data", it) }
            // The bundle is passed only when data was given; otherwise the host receives null.
            webView.handleEvent(code, if (containsKey("data")) this else null)
        }
        if (closePage) {
            webView.activity?.let { this.closePage(it) }
        }
    }

    /**
     * Closes the page's host activity; override to act after it closes.
     */
    open fun closePage(activity: Activity) {
        activity.finish()
    }

    /**
     * Carries the key that lets a result callback find its stored JS callback in callbacks.
     */
    abstract class KeyedCallback(val key: String): ResultCallback<JSONObject>
}
