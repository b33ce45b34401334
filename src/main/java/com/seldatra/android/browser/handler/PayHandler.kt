/*
 * Routes the page's "pay" actions. "launch" stores the JS callback under a time-based key and
 * starts the order-paying screen with a PayListener registered on PayManager. "notify" hands the
 * data to the subclass's doPay, and "result" forwards the data to the host. When the listener
 * reports, launch answers the stored callback once and removes it. It then always sends the host a
 * normalized event code.
 */
package com.seldatra.android.browser.handler

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import app.pay.PayManager
import app.web.bridge.BridgeHandler
import app.web.bridge.JsCallback
import app.web.bridge.PageHost
import com.seldatra.android.ResultCallback
import com.seldatra.android.pay.ui.OrderPayingActivity
import org.json.JSONObject

abstract class PayHandler : BridgeHandler {
    /**
     * Pending JS callbacks keyed as ck_ plus elapsed milliseconds; each entry is removed when its
     * payment result arrives.
     */
    private val callbacks = HashMap<String, JsCallback>()

    override fun name(): String {
        return "pay";
    }

    abstract fun doPay(context: Context, data: JSONObject)

    override fun dispatch(webView: PageHost, action: String?, data: String?, callback: JsCallback?) {
        if (action == null) {
            callback?.call(ResData.notSupported("${name()}.null").toString())
            return
        }

        when(action) {
            "launch" -> {
                launch(webView, JSONObject(data?: "{}"), callback)
                return
            }
            "notify" -> {
                // notify sends no reply, even when a callback was given.
                doPay(webView.activity, JSONObject(data?:"{}"))
                return
            }
            "result" -> {
                sendResult(webView, -1, data)
                return
            }
        }
        callback?.call(ResData.notSupported(name()).toString())
    }

    fun startPaying(context: Context, data: JSONObject, callback: ResultCallback<JSONObject>?) {
        callback?.run {
            // Without a callback no listener is registered, so the payment outcome reaches neither
            // the page nor the host.
            val payListener: PayListener = PayListener(this)
            PayManager.getInstance().register(payListener)
        }
        OrderPayingActivity.startFromJson(context, data)
    }

    private fun sendResult(webView: PageHost, code: Int, data: String?) {
        webView.handleEvent(
            code,
            data?.let {
                Bundle().apply {
                    putString("data", it)
                }
            },
        )
    }

    fun launch(webView: PageHost, data: JSONObject, callback: JsCallback?) {
        val mck = "ck_${SystemClock.elapsedRealtime()}"
        callback?.run {
            callbacks[mck] = this
        }
        startPaying(webView.activity, data, object : ResultCallback<JSONObject> {
            override fun onResult(code: Int, data: JSONObject?) {
                callbacks[mck].let { jsCallback ->
                    if (jsCallback != null) {
                        ResData().let {
                            it.code = code
                            // Only the error outcome carries data; success and cancel pass null,
                            // so msg is null and left out of the JSON.
                            it.msg = data?.optString("msg")
                            // A non-empty error code reaches the page as data.bizCode, e.g. err
                            // "E01" gives data {"bizCode":"E01"}.
                            data?.optString("err")?.let { err ->
                                if (err.isNotEmpty()) {
                                    val exData = JSONObject()
                                    exData.put("bizCode", err)
                                    it.data = exData
                                }
                            }
                            //callback
                            jsCallback.call(it.toString())
                        }
                    }
                }
                // Removed even when no callback was stored, so each key is answered at most once.
                callbacks.remove(mck)
                // 统一 js notify 结果
                sendResult(webView, when(code) {
                    0 -> 0;
                    1 -> -1;
                    else -> -100;
                }, null)
            }
        })
    }
}
