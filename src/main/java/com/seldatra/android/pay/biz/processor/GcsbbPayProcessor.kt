/*
 * Completes the "gcsbb" payment method locally: invoke() parses the third-party parameter JSON and
 * reports success with its paySuccessUrl, without starting any external SDK or activity.
 */
package com.seldatra.android.pay.biz.processor

import androidx.fragment.app.FragmentActivity
import com.google.gson.annotations.SerializedName
import com.seldatra.android.common.util.JSONUtils
import payparams.BasePayParams
import com.seldatra.android.pay.R
import app.pay.PayErrorCode

class GcsbbPayProcessor(
    context: FragmentActivity,
    isSandbox: Boolean
) : AbsPayProcessor(context, isSandbox) {
    companion object

    class GcsbbPayParams : BasePayParams() {
        /**
         * The JSON key "account" fills seldatraBalance.
         */
        @SerializedName("account")
        var seldatraBalance: String? = null
    }

    override val paymentMethod: String
        get() = "gcsbb"

    override val errorCodePrefix: Int
        get() = PayErrorCode.PREFIX_GCSBB

    override fun invoke(_3rdParams: String) {
        val params = JSONUtils.fromJson(_3rdParams, GcsbbPayParams::class.java)
        // Any JSON that parses counts as success; only a null parse result fails, with code 101
        // plus PREFIX_GCSBB.
        if (params != null) {
            notifyPaySuccess(params.paySuccessUrl)
        } else {
            val code = genErrorCode(101, null)
            notifyPayFailed(code, R.string.pay_err_param_null)
        }
    }

}
