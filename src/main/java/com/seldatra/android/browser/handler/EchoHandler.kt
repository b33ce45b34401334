/*
 * Echoes the page's JSON payload back inside a ResData with msg "data received"; a missing payload
 * echoes an empty object.
 */
package com.seldatra.android.browser.handler

import app.web.bridge.BridgeHandler
import app.web.bridge.JsCallback
import app.web.bridge.PageHost
import org.json.JSONObject

/**
 * just send received data to web
 */
class EchoHandler : BridgeHandler {
    override fun name(): String {
        return "test";
    }

    override fun dispatch(webView: PageHost, action: String?, data: String?, callback: JsCallback?) {
        callback?.let {
            val res = ResData(msg = "data received")
            // Data that is not a JSON object makes the JSONObject constructor throw JSONException,
            // which propagates out of dispatch.
            res.data = JSONObject(data?:"{}")
            it.call(res.toString());
        }
    }
}
