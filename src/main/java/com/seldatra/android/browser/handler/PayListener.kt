/*
 * Turns PayManager's payment callbacks into ResultCallback results: 0 for success, 1 for cancel,
 * and -1 for error with err and msg in a JSON object. After each outcome it unregisters itself, so
 * it reports once. Page shown and hidden events only run the default behaviour.
 */
package com.seldatra.android.browser.handler

import app.pay.PayManager
import com.seldatra.android.ResultCallback
import org.json.JSONObject
import app.pay.PayCallback

class PayListener(private val callback: ResultCallback<JSONObject>) : PayCallback {
    override fun onPageHidden() {
        super.onPageHidden()
    }

    override fun onPageShown() {
        super.onPageShown()
    }

    override fun onPaySuccess() {
        callback.onResult(0, null)
        PayManager.getInstance().unregister(this)
    }

    override fun onPayCanceled(orderId: String?) {
        callback.onResult(1, null)
        PayManager.getInstance().unregister(this)
    }

    override fun onPayError(errCode: String?, errMsg: String?) {
        JSONObject().let {
            // Android's JSONObject.put with a null value removes the name, so a null errCode or
            // errMsg leaves that key out.
            it.put("err", errCode)
            it.put("msg", errMsg)
            callback.onResult(-1, it)
        }
        PayManager.getInstance().unregister(this)
    }
}
