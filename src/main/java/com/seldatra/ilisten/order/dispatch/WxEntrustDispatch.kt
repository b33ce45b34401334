/*
 * Resolves three parameters (p, proId, from), first from a JSON string under the from bundle's
 * "data" key and otherwise from the scheme query, then navigates to /order/wxentrust. The caller's
 * callback is held weakly and answered later, when a Pair2 arrives on the "dd_wx_entrust_result"
 * event channel, which is observed against the context's lifecycle. Missing or unusable parameters
 * are reported at once with code -1 and an "err" message.
 */
package com.seldatra.ilisten.order.dispatch

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.channel.Pair2
import com.seldatra.android.ResultCallback
import com.seldatra.ilisten.base.router.DispatchWithCallback
import com.seldatra.ilisten.base.router.Scheme
import java.lang.ref.WeakReference
import org.json.JSONObject
import bus.EventBus
import com.seldatra.android.ActivityTracker

class WxEntrustDispatch(scheme: Scheme) : DispatchWithCallback(scheme) {
    /**
     * Cleared after the first result event.
     */
    private var mCallback: WeakReference<ResultCallback<JSONObject>>? = null

    private fun getParams(json: JSONObject?): Array<String?>? {
        if (json == null || json.length() <= 0) {
            return null
        }
        // Absent keys give nulls, so any non-empty JSON yields an array and skips the URL
        // fallback.
        return arrayOf(json.optString("p", null), json.optString("proId", null), json.optString("from",null))
    }

    private fun getUrlParams(): Array<String?>? {
        if (!scheme.hasQueryParams()) {
            return null
        }
        return arrayOf(scheme.getQueryParam("p"), scheme.getQueryParam("proId"), scheme.getQueryParam("from"))
    }

    private fun observer(context: Context) {
        // With no LifecycleOwner, no observer is registered and the stored callback never gets a
        // result.
        if (context !is LifecycleOwner) {
            return
        }

        val dispatch = this
        val eBus = EventBus.channel("dd_wx_entrust_result", Pair2::class.java)
        eBus.observe(context) {
            // The first element must be an Int and the second a JSONObject or null, or the casts
            // throw.
            mCallback?.get()?.onResult(it.first as Int, it.second as JSONObject?)

            dispatch.unobserved()
        }
    }

    private fun unobserved() {

        mCallback?.clear()
    }

    override fun handle(activity: Context, from: Bundle?, ext: Bundle?) {
        var json: JSONObject? = null
        val strJSON = from?.getString("data", null)
        if (strJSON != null) {
            // A malformed data string makes JSONObject throw out of handle.
            json = JSONObject(strJSON)
        }

        // 参数
        var params: Array<String?>? = getParams(json)
        if (params == null) {
            params = getUrlParams()
        }
        if (params == null) {
            callback?.let {
                it.onResult(-1, JSONObject().apply {
                    put("err", "params null")
                })
            }
            return
        }
        val p = params?.get(0)
        val proId = params?.get(1)
        val from = params?.get(2)
        // For example, p="2" with an empty proId is rejected, while p="0" with no proId passes.
        if(p == "1" || p == "0" || !proId.isNullOrEmpty() ) {
            mCallback = WeakReference(callback)
            ActivityTracker.getInstance().build("/order/wxentrust")
                .withString("p", p)
                .withString("proId", proId)
                .withString("from", from)
                .navigation(activity)
            // 结果通过事件回传
            observer(activity)
            return
        }

        callback?.onResult(-1, JSONObject().apply {
            put("err", "params.proId null")
        })
    }
}
