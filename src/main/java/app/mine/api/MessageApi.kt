/*
 * Wraps the authenticated message and account endpoints: each method builds an HttpRequest from
 * getApiUrl, attaches the retry policy of currentAuth inherited from AuthHost, adds its fields and
 * sends it. The suspend methods that return a value hand the request to KRequester and return its
 * ResponseResult, typed by each method's declared return type. unbindDevice and markMessagesRead
 * instead pass it to HttpManager.get with a handler whose onSuccess does nothing, so their callers
 * get nothing back.
 */
package app.mine.api

import app.auth.AuthHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.android.network.HttpManager
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseHandler
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.repo.api.result.GetMessageListBean
import com.seldatra.ilisten.mine.repo.api.result.QRCodeResult
import com.seldatra.ilisten.mine.repo.api.result.UserTokenResult
import java.lang.reflect.Type

class MessageApi : AuthHost() {
    suspend fun getMessageList(tag: String): ResponseResult<List<GetMessageListBean.DataBean>> {
        // Runs before setTag below, so the cancel reaches requests tagged by earlier calls and not
        // the one built here.
        HttpManager.cancel(tag)
        val req = HttpRequest(getApiUrl("inside/api/v1/inner/message"))
        req.setRetryPolicy(currentAuth)
        req.setTag(tag)
        req.setPaging(11, 0)

        return KRequester.get(req)
    }

    suspend fun getUrlTicket(
        action: String,
        type: Int,
        originUrl: String,
        goodsId: String,
        audioId: String,
        chapterId: String
    ): ResponseResult<QRCodeResult.DataBean> {
        val req = HttpRequest(getApiUrl("inside/api/v1/inner/urlticket"))
        req.addString("action", action)
        req.addInt("type", type)
        req.addString("origin_url", originUrl)
        req.addString("goods_id", goodsId)
        req.addString("audio_id", audioId)
        req.addString("chapter_id", chapterId)
        req.setRetryPolicy(currentAuth)
        return KRequester.post(req)
    }

    suspend fun loginByMobile(mobile: String, verifyCode: String): ResponseResult<UserTokenResult> {
        val req = HttpRequest(getApiUrl("inside/api/v1/inner/user/token/mobile"))
        req.setRetryPolicy(currentAuth)
        req.addString("mobile", mobile)
        req.addString("verify_code", verifyCode)
        // bind_device is sent as the string "true" in both login methods, together with this
        // device's id from AppConfig.
        req.addString("bind_device", "true")
        req.addString("device_id", AppConfig.getDeviceId())
        return KRequester.post(req)
    }

    suspend fun loginByWeixin(unionId: String): ResponseResult<UserTokenResult> {
        val req = HttpRequest(getApiUrl("inside/api/v1/inner/user/token/weixin"))
        req.setRetryPolicy(currentAuth)
        req.addString("unionid", unionId)
        req.addString("device_id", AppConfig.getDeviceId())
        req.addString("bind_device", "true")
        return KRequester.post(req)
    }

    suspend fun checkMobileVerifyCode(mobile: String): ResponseResult<Any> {
        // The mobile number is written straight into the path rather than sent as a field, so it
        // goes into the URL exactly as given.
        val req = HttpRequest(getApiUrl("inside/api/v1/inner/user/mobile/${mobile}/verify_code"))
        req.setRetryPolicy(currentAuth)
        return KRequester.post(req)
    }

    suspend fun unbindDevice() {
        val req =
            HttpRequest(getApiUrl("inside/api/v1/inner/user/device/${AppConfig.getDeviceId()}?skip_message=true"))
        req.setRetryPolicy(currentAuth)
        HttpManager.get(req, object : ResponseHandler<String?>() {
            override fun getType(): Type? {
                return object : TypeToken<String?>() {}.type
            }

            override fun onSuccess(result: ResponseResult<String?>?) {

            }
        })
    }

    fun markMessagesRead(messageIds: List<String>) {
        val req = HttpRequest(getApiUrl("inside/api/v1/inner/message"))
        // The id list is serialised to one JSON string and sent as the single message_ids field,
        // and it is added even when the list is empty.
        req.addString("message_ids", JSONUtils.toJson(messageIds))
        req.setRetryPolicy(currentAuth)
        HttpManager.get(req, object : ResponseHandler<String?>() {
            override fun getType(): Type? {
                return object : TypeToken<String?>() {}.type
            }

            override fun onSuccess(result: ResponseResult<String?>?) {

            }
        })
    }
}
