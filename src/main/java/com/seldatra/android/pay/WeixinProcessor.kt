package com.seldatra.android.pay

import androidx.fragment.app.FragmentActivity
import app.pay.PayErrorCode
import app.pay.PayLogger
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.android.pay.biz.processor.AbsPayProcessor
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/**
 * Pays through WeChat's open SDK. The third-party parameters are the server's WeChat parameters
 * for the order (appid, partnerid, prepayid, noncestr, timestamp, package, sign) or, for a renewal
 * contract, its pre_entrustweb_id. WeChat answers in WXPayCallbackActivity (pay) or through the
 * order service's onResp (contract), which hand the answer to the processor that sent the request.
 * Whether the order is paid is the server's to say; the answer only tells the caller how WeChat
 * ended.
 */
open class WeixinProcessor(activity: FragmentActivity, isSandbox: Boolean?) :
    AbsPayProcessor(activity, isSandbox) {

    /** The WeChat app id of the last request, as the server's parameters name it. */
    var appId: String = DEFAULT_APP_ID
        private set

    override val paymentMethod: String
        get() = "weixin"

    override val errorCodePrefix: Int
        get() = PayErrorCode.PREFIX_WEIXIN

    /**
     * The server's parameters arrive as a parsed JSON object; WeChat's request is built from their
     * JSON text.
     */
    override fun adapt3rdPayParams(payMethod: String, data: Any?): String {
        data ?: return ""
        return if (data is String) data else JSONUtils.toJson(data)
    }

    override fun invoke(_3rdParams: String) {
        val json = try {
            JSONObject(_3rdParams)
        } catch (e: Exception) {
            null
        }
        if (json == null) {
            notifyPayFailed(genErrorCode(101, null), R.string.pay_err_param_null)
            return
        }
        json.optString("appid").takeIf { it.isNotEmpty() }?.let { appId = it }

        val api = WXAPIFactory.createWXAPI(activity, appId, true)
        if (!api.isWXAppInstalled) {
            notifyPayFailed(genErrorCode(102, null), R.string.pay_err_wx_not_installed)
            return
        }
        api.registerApp(appId)

        val req: BaseReq = json.optString("pre_entrustweb_id").takeIf { it.isNotEmpty() }?.let {
            WXOpenBusinessWebview.Req().apply {
                businessType = BUSINESS_TYPE_ENTRUST
                queryInfo = hashMapOf("pre_entrustweb_id" to it)
            }
        } ?: PayReq().apply {
            appId = this@WeixinProcessor.appId
            partnerId = json.optString("partnerid")
            prepayId = json.optString("prepayid")
            nonceStr = json.optString("noncestr")
            timeStamp = json.optString("timestamp")
            packageValue = json.optString("package", "Sign=WXPay")
            sign = json.optString("sign")
        }

        // The answer comes back through handlePayResp, to this processor.
        ProcessorHolder.processor = this
        if (!api.sendReq(req)) {
            ProcessorHolder.processor = null
            notifyPayFailed(genErrorCode(103, null), R.string.pay_err_open_act)
        }
    }

    /**
     * WeChat's answer: 0 is done, -2 cancelled by the user, anything else a failure.
     */
    open fun handlePayResp(resp: BaseResp) {
        PayLogger.log { "WeixinProcessor.handlePayResp: type=${resp.type}, err=${resp.errCode}, ${resp.errStr}" }
        if (ProcessorHolder.processor === this) {
            ProcessorHolder.processor = null
        }
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> notifyPaySuccess(null)
            BaseResp.ErrCode.ERR_USER_CANCEL -> notifyPayCanceled()
            else -> {
                val msg = resp.errStr?.takeIf { it.isNotEmpty() } ?: activity.getString(R.string.pay_err_wx_failed)
                notifyPayFailed(genErrorCode(104, resp.errCode.toString()), msg)
            }
        }
    }

    override fun detach() {
        super.detach()
        if (ProcessorHolder.processor === this) {
            ProcessorHolder.processor = null
        }
    }

    /**
     * The processor waiting for WeChat's answer. While none waits, answers go to a processor that
     * only logs them.
     */
    object ProcessorHolder {
        @get:JvmName("waitingProcessor")
        @set:JvmName("waitingProcessor")
        var processor: WeixinProcessor? = null

        fun getProcessor(): Processor = Processor(processor)
    }

    /**
     * What WXPayCallbackActivity asks of the waiting processor.
     */
    class Processor(private val target: WeixinProcessor?) {
        fun getAppId(): String = target?.appId ?: DEFAULT_APP_ID

        fun handlePayResp(resp: BaseResp) {
            target?.handlePayResp(resp) ?: PayLogger.log { "WeixinProcessor: no payment waits for $resp" }
        }
    }

    /**
     * Answers WeChat delivers outside WXPayCallbackActivity (e.g. a renewal contract's).
     */
    class RespHandler private constructor() {
        fun handleResponse(resp: BaseResp) {
            ProcessorHolder.getProcessor().handlePayResp(resp)
        }

        companion object {
            val instance = RespHandler()
        }
    }

    companion object {
        /** WeChat's business type of a renewal contract page. */
        private const val BUSINESS_TYPE_ENTRUST = 12

        const val DEFAULT_APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
