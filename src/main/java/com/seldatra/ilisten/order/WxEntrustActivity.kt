/*
 * Routed screen that either signs or cancels a WeChat entrusted-payment agreement, reporting the
 * outcome through OrderPayingActivity's callbacks. initPayParams runs the checks in order: login,
 * then tracker registration, then the route parameters, then the WeChat app and its API level. It
 * then picks cancel when payType is "0" and signing otherwise. Both paths observe LiveData from
 * WxEntrustVM with this activity as owner. Signing hands the returned data to payWith, which uses
 * the OrderWeixinProcessor from createPayHandler. Every step sends a tracking event tagged with
 * user id and referFrom.
 */
package com.seldatra.ilisten.order

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.pay.ui.OrderPayingActivity
import com.seldatra.ilisten.order.viewmodel.OrderWeixinProcessor
import com.seldatra.ilisten.order.viewmodel.WxEntrustVM
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.pay.PayLogger
import app.trace.EventBuilder
import pay.PayHandler
import resource.Resource
import session.UserSession
import com.seldatra.android.ActivityTracker
import kotlinx.coroutines.launch

@Route(path = "/order/wxentrust")
class WxEntrustActivity : OrderPayingActivity() {

    /**
     * Filled by the injector from the "proId" extra; stays empty when absent.
     */
    @JvmField
    @Autowired(name = "proId")
    var productId: String = ""

    @JvmField
    @Autowired(name = "subId")
    var subscribeId: String = ""

    @JvmField
    @Autowired(name = "p")
    var payType: String = ""

    /**
     * The injector reads this from the extra named "from", not from the field name.
     */
    @JvmField
    @Autowired
    var referFrom: String = ""

    private val viewModel: WxEntrustVM by viewModels()

    /**
     * Always a WeChat processor, whatever payMethod is passed.
     */
    override fun createPayHandler(activity: FragmentActivity, payMethod: String, hasPrivilege: Boolean?): PayHandler {
        return OrderWeixinProcessor(activity, hasPrivilege)
    }

    override fun initPayParams() {
        // Failure codes 00001 to 00003 identify which precheck stopped the flow.
        if (!UserSession.isLogin()) {
            onPayFailed("00001", getString(R.string.order_tips_need_login))
            return
        }

        ActivityTracker.getInstance().register(this)
        if (!hasRequiredParams()) {
            onPayFailed("00002", getString(R.string.order_tips_params_error))
            return
        }

        if (!isWeChatSupported()) {
            logEvent("wxs_result", "-99")
            onPayFailed("00003", "微信未安装，或版本过低，需要6.2及以上版本才支持该功能~")
            return
        }
        if (isEntrustPayType()) {
            // 关闭签约
            toUnEntrust()
            return
        }

        // 开始签约
        toEntrust()
    }

    private fun hasRequiredParams(): Boolean {
        // Cancelling needs no ids, but signing needs a non-empty subscribeId. productId may stay
        // empty.
        return isEntrustPayType() || (subscribeId.isNotEmpty())
    }

    // 微信关闭签约
    private fun isEntrustPayType(): Boolean {
        return "0" == payType
    }

    private fun isWeChatSupported(): Boolean {
        val wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        if (!wxApi.isWXAppInstalled) {
            return false
        }

        val supportApi = wxApi.wxAppSupportAPI
        // A lower supported API level fails the same way as a missing app.
        return supportApi >= 620824064
    }

    private fun toEntrust() {
        lifecycleScope.launch {
            logEvent("wxs_start")
            // On SUCCESS with null data nothing further happens, and the activity stays open.
            viewModel.entrust(subscribeId, productId)
                .observe(this@WxEntrustActivity) {
                    when (it.status) {
                        Resource.Status.SUCCESS -> {
                            logEvent("wxs_callapi", "inner4/ilisten/subscribe/wx/sub2:start", it.code.toString(), it.message)
                            it.data?.let { it1 -> payWith(it1) }
                        }

                        Resource.Status.FAILED -> {
                            logEvent("wxs_callapi", "inner4/ilisten/subscribe/wx/sub2:start", it.code.toString(), it.message)
                            onPayFailed(it.code.toString(), it.message)
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * 微信关闭签约
     */
    private fun toUnEntrust() {
        lifecycleScope.launch {
            logEvent("wxs_cancel")
            viewModel.unsubscribe()
                .observe(this@WxEntrustActivity) {
                    // Logs every status the LiveData emits, including non-final ones, before
                    // branching.
                    PayLogger.log { "WxEntrust, unSubscribe " + JSONUtils.toJson(it) }
                    when (it.status) {
                        Resource.Status.SUCCESS -> {
                            logEvent("wxs_callapi", "inner4/ilisten/subscribe/wx/sub:end", it.code.toString())
                            ToastUtils.showText(this@WxEntrustActivity, it.message ?: getString(R.string.order_unsubscribe_success))
                            // Success finishes 1000 ms after the toast, while failure finishes at
                            // once.
                            window.decorView.postDelayed({
                                finish()
                            }, 1000)
                        }
                        Resource.Status.FAILED -> {
                            // On failure the response data, not the API path, is sent as ext1.
                            logEvent("wxs_callapi", it.data, it.code.toString())
                            ToastUtils.showText(this@WxEntrustActivity, it.message ?: getString(R.string.order_un_subscribe_failed))
                            finish()
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Each extra is added only when non-null, so absent ext keys are omitted from the event rather
     * than sent empty.
     */
    private fun logEvent(event: String, ext1: String? = null, ext2: String? = null, ext3: String? = null) {
        EventBuilder.Builder(this).event(event)
            .putString("user_id", UserSession.getUserId())
            .putString("refer", referFrom)
            .also {
                ext1?.run {
                    it.putString("ext1", this)
                }
                ext2?.run {
                    it.putString("ext2", this)
                }
                ext3?.run {
                    it.putString("ext3", this)
                }
            }
            .send()
    }
}
