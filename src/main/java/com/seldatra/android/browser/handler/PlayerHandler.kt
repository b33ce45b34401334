/*
 * Base "player" handler whose play, pause, stop and playChapter hooks return null until a subclass
 * overrides them. dispatch parses the payload, calls the hook named by the action and returns its
 * JSON as the response data. The host from the latest dispatch is kept in webView for the hooks
 * and cleared on release, which also stops playback.
 */
package com.seldatra.android.browser.handler

import app.web.bridge.BridgeHandler
import app.web.bridge.JsCallback
import app.web.bridge.PageHost
import org.json.JSONException
import org.json.JSONObject

open class PlayerHandler : BridgeHandler {
    var webView: PageHost? = null

    override fun name(): String {
        return "player"
    }

    open fun play(data: JSONObject) : JSONObject? {
        return null;
    }

    open fun pause(data: JSONObject) : JSONObject? {
        return null;
    }

    open fun stop(data: JSONObject) : JSONObject? {
        return null;
    }

    @Throws(JSONException::class)
    open fun playChapter(data: JSONObject): JSONObject? {
        return null
    }

    override fun dispatch(webView: PageHost, action: String?, data: String?, callback: JsCallback?) {
        if (action == null) {
            callback?.call(ResData.notSupported("${name()}.null").toString())
            return
        }

        // Stored before the hook runs, so subclass hooks can reach the current host.
        this.webView = webView
        var res = ResData()
        val _data = JSONObject(data?:"{}")
        when(action) {
            "play" -> {
                res.data = play(_data)
            }
            "pause" -> {
                res.data = pause(_data)
            }
            "stop" -> {
                res.data = stop(_data)
            }
            "previous" -> {

            }
            "next" -> {

            }
            "playChapter" -> res.data = playChapter(_data)
            else -> res = ResData.notSupported(name())
        }
        callback?.call(res.toString())
    }

    override fun release() {
        // Stops with an empty payload before dropping the host reference.
        stop(JSONObject("{}"))
        webView = null
    }
}
