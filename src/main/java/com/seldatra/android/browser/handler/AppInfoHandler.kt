/*
 * Answers the page's "app" bridge calls with one JSON object of app and device identifiers read
 * from AppConfig, wrapped in a ResData envelope; the action and data are ignored.
 */
package com.seldatra.android.browser.handler

import app.web.bridge.BridgeHandler
import app.web.bridge.JsCallback
import app.web.bridge.PageHost
import com.seldatra.android.AppConfig
import org.json.JSONObject

/**
 * APP 信息
 */
class AppInfoHandler: BridgeHandler {
    override fun name(): String {
        return "app";
    }

    override fun dispatch(webView: PageHost, action: String?, data: String?, callback: JsCallback?) {
        // Nothing is built when the page passes no callback, since the reply would have nowhere to
        // go.
        callback?.let {
            val res = ResData()
            val obj = JSONObject()
            obj.put("appId", AppConfig.hirer)
            obj.put("caller", AppConfig.caller)
            obj.put("hirer", AppConfig.hirer)
            obj.put("channel", AppConfig.channel)
            obj.put("deviceId", AppConfig.deviceId)
            obj.put("pkgName", AppConfig.application.packageName)
            obj.put("verCode", AppConfig.timestamp)
            obj.put("verName", AppConfig.verName)

            res.data = obj
            callback.call(res.toString())
        }
    }
}
