package com.seldatra.android.browser.handler

import browser.log.BrowserLogger
import org.json.JSONObject

/**
 * Delivers a native page's result to the JS callback stored under its key in the owning
 * PageHandler, wrapping code and data in a ResData with an empty msg. It then removes the entry so
 * each key answers at most once. A missing entry, as after the map was cleared, is only logged.
 */
internal class PageCallback(key: String, private val handler: PageHandler): PageHandler.KeyedCallback(key) {
    override fun onResult(code: Int, data: JSONObject?) {
        handler.callbacks[key].let {
            if (it != null) {
                val res = ResData(code, "")
                res.data = data
                it.call(res.toString())
            } else {
                BrowserLogger.logInfo("mCallBackFunction null")
            }
            handler.callbacks.remove(key)
        }
    }
}
