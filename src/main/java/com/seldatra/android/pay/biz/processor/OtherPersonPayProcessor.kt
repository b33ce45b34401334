/*
 * Handles the "otherperson" method, for which AbsPayProcessor.pay() serializes only the order id
 * before calling invoke(). invoke() checks the parsed parameters in a fixed order. A zero amount
 * succeeds at once, while a missing PayManager URI or a finishing activity ends the flow as
 * suspended or canceled. Otherwise the URI is opened in a new task and the flow is marked
 * suspended.
 */
package com.seldatra.android.pay.biz.processor

import androidx.fragment.app.FragmentActivity
import com.google.gson.annotations.SerializedName
import com.seldatra.android.common.util.JSONUtils
import payparams.BasePayParams
import com.seldatra.android.pay.R
import app.pay.PayErrorCode
import app.pay.PayManager
import android.content.Intent

class OtherPersonPayProcessor(activity: FragmentActivity, isSandbox: Boolean)
    : AbsPayProcessor(activity, isSandbox) {
    companion object {}

    override val paymentMethod: String
        get() = "otherperson"

    override val errorCodePrefix: Int
        get() = PayErrorCode.PREFIX_OTHER_PERSON

    class OtherPersonPayParams : BasePayParams() {
        @SerializedName("account")
        var seldatraBalance: String? = null
    }

    override fun invoke(_3rdParams: String) {
        val params = JSONUtils.fromJson(_3rdParams, OtherPersonPayParams::class.java)
        if (params == null) {
            val errCode = genErrorCode(201, null)
            notifyPayFailed(errCode, R.string.pay_err_param_null)
            return
        }

        var orderAmount = params.orderAmount
        // The amount is compared with the exact string "0", so a value such as "0.00" goes on to
        // the URI step.
        if ("0" == orderAmount) {
            notifyPaySuccess(params.paySuccessUrl)
            return
        }

        val uri = PayManager.instance().getUri()
        if (uri == null) {
            notifyPaySuspend()
            return
        }

        // Checked before starting the activity; a finishing activity ends the flow as canceled
        // rather than failed.
        if (activity.isFinishing) {
            notifyPayCanceled()
            return
        }

        try {
            val itWebView = Intent(Intent.ACTION_VIEW, uri)
            itWebView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(itWebView)
            // Suspend, not success, is reported because the payment continues in the opened
            // activity and its result is not observed here.
            notifyPaySuspend()
        } catch (e: java.lang.Exception) {
            // 203 carries errorCodePrefix, like 201 above.
            val errCode = genErrorCode(203, null)
            notifyPayFailed(errCode, R.string.pay_err_open_act)
        }

    }

}
