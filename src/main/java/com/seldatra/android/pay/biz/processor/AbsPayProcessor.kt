/*
 * Runs a payment in up to three steps and reports the outcome to one registered PayCallback. pay()
 * takes one of three routes: for the "otherperson" method it builds parameters and hands them
 * straight to invoke(); with caller-supplied third-party parameters it goes to step3; otherwise
 * step2 first fetches those parameters from PayRequestRepository. Subclasses supply invoke(), the
 * method name and an error-code prefix, and end the flow through one of the notify methods.
 * Success, failure, cancel and suspend each clear the callback, so only the first of them reaches
 * it; registerCallback must run before pay() for anything to be reported.
 */
package com.seldatra.android.pay.biz.processor

import androidx.fragment.app.FragmentActivity
import app.pay.PayErrorCode
import app.pay.PayLogger
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.android.network.ResponseResult
import com.seldatra.android.pay.PayParams
import payrequest.PayRequestRepository
import payrequest.PrePayParams
import com.seldatra.android.pay.repository.remote.result._3rdPayParamResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pay.PayCallback
import pay.PayHandler

abstract class AbsPayProcessor(val activity: FragmentActivity, val isSandbox: Boolean?) : PayHandler {
    private var mCallback: PayCallback? = null
    private var detached = false

    var mPayParams: PayParams? = null

    open val errorCodePrefix: Int
        get() = 0

    override fun registerCallback(callback: PayCallback) {
        mCallback = callback
    }

    override fun pay(params: PayParams) {
        // Stored before routing so that subclasses can read the original request during invoke().
        mPayParams = params

        // 其它方式支付
        if ("otherperson" == params.payMethod) {
            // This route bypasses step3, so notifyPaying is never sent, and only the order id is
            // serialized into the parameters.
            val op = OtherPersonPayProcessor.OtherPersonPayParams()
            op.orderId = params.order
            val _3rdParams = JSONUtils.toJson(op)
            invoke(_3rdParams)
            return
        }

        // 已知三方支付参数
        val _3rdParams = params._3rdParams
        if (_3rdParams == null) {
            // 去获取三方支付参数
            step2(params)
            return
        }

        // 去支付
        step3(_3rdParams)
    }

    /**
     * 步骤2：请求获取三方支付参数
     */
    private fun step2(params: PayParams) {
        // 1. 请求获取三方支付参数
        val prePayParams = PrePayParams()
        prePayParams.payMethod = paymentMethod
        // Order fields are copied only when params.order is non-empty; every value in orderObject
        // is read with optString, so non-string values arrive as their string form.
        if (!params.order.isNullOrEmpty()) {
            // 保留直接传入的订单参数
            val orderParams = HashMap<String, String>()
            val orderObject = params.orderObject
            val iterator = orderObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = orderObject.optString(key)
                orderParams[key] = value
            }
            prePayParams.orderParams = orderParams
            prePayParams.orderId = orderObject.optString("orderId")
        }
        // The request runs on Dispatchers.IO in a scope not tied to the activity, so step3,
        // invoke() and the callback methods are then called from that IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            val repo = PayRequestRepository()
            val ret: ResponseResult<_3rdPayParamResult>
            if (params.isSubscribe) {
                ret = repo.requestSubscribePay(prePayParams)
            } else {
                ret = repo.requestPay(prePayParams)
            }
            // A successful response whose data is null falls to the failure branch, which uses the
            // response code as the error-code suffix.
            if (ret.isSuccess && ret.data != null) {
                // get _3rd Pay Params
                var _3rdParams = adapt3rdPayParams(prePayParams.payMethod, ret.data!!.data)
                // An empty string from adapt3rdPayParams, for example when the remote data is
                // null, is reported as REQUEST_PAY_PARAMS_FAILED with no suffix.
                if (_3rdParams.isEmpty()) {
                    val errCode = genErrorCode(PayErrorCode.REQUEST_PAY_PARAMS_FAILED, null)
                    notifyPayFailed(errCode, ret.displayMessage)
                } else {
                    // 去支付
                    step3(_3rdParams)
                }
            } else {
                val errCode = genErrorCode(PayErrorCode.REQUEST_PAY_PARAMS_FAILED, ret.code.toString())
                notifyPayFailed(errCode, ret.displayMessage)
            }
        }
    }

    /**
     * 步骤3：调用三方支付SDK接口，拉起三方支付
     */
    private fun step3(_3rdParams: String) {
        notifyPaying()
        invoke(_3rdParams)
    }

    /**
     * 适配三方支付所需参数
     *
     * @param payMethod 支付方式
     * @param data 远程获取的数据
     * @return 三方支付 SDK 支付所需参数
     */
    open fun adapt3rdPayParams(payMethod: String, data: Any?): String {
        // By default the remote data is passed through its toString(); null becomes "", which
        // step2 treats as a failure.
        return data?.toString() ?: ""
    }

    override fun detach() {
        // Clearing the callback silences any later notify call, including one made when a step2
        // request finishes after detaching.
        mCallback = null
        detached = true
    }

    open fun genErrorCode(code: Int, suffix: String? = null): String {
        // Adds the subclass prefix to the base code and appends "-suffix" when one is given; for
        // example, code 3 with prefix 1000 and suffix "404" gives "1003-404", and with no suffix
        // gives "1003".
        var _code = code + errorCodePrefix
        return "$_code" + if (suffix != null) "-$suffix" else ""
    }

    open fun notifyPaying() {
        // Unlike the terminal notifications, this keeps the callback registered.
        mCallback?.onPaying()
    }

    open fun notifyPaySuccess(paySuccessUrl: String?) {
        mCallback?.onSuccess(paySuccessUrl)
        // Nulled after the call so that no later notification can reach the same callback.
        mCallback = null
        PayLogger.log { "notifyPaySuccess: $paySuccessUrl" }
    }

    open fun notifyPayFailed(errCode: String?, msg: String?) {
        mCallback?.onFailed(errCode, msg)
        mCallback = null
        PayLogger.log { "notifyPayFailed: $errCode, $msg" }
    }

    fun notifyPayFailed(errCode: String?, msgRes: Int) {
        // Resolves the message from a string resource through the activity.
        notifyPayFailed(errCode, activity.getString(msgRes))
    }

    open fun notifyPayCanceled() {
        mCallback?.onCanceled()
        mCallback = null
        PayLogger.log { "notifyPayCanceled" }
    }

    open fun notifyPaySuspend() {
        mCallback?.onSuspend()
        mCallback = null
        PayLogger.log { "notifyPaySuspend" }
    }

}
