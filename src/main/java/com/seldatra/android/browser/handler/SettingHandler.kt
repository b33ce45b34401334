/*
 * Passes the page's JSON payload, or an empty object when none is given, to the host's sendResult
 * for any action, then replies with a plain OK when a callback was given.
 */
package com.seldatra.android.browser.handler

import app.web.bridge.BridgeHandler
import app.web.bridge.JsCallback
import app.web.bridge.PageHost
import org.json.JSONObject

class SettingHandler: BridgeHandler {
    override fun name(): String {
        return "setting";
    }

    override fun dispatch(webView: PageHost, action: String?, data: String?, callback: JsCallback?) {
        webView.sendResult(JSONObject(data ?: "{}"))
        callback?.run {
            call(ResData().toString())
        }
    }
}
