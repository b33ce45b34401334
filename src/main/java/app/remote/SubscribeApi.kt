/*
 * Singleton client for the wx subscription endpoints: reading the current subscription, starting
 * one, and ending one by id. Each call builds its URL with buildApiUrl, applies the host retry
 * policy and decodes the reply through a private TypeToken subclass.
 */
package app.remote

import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import purchase.ApiResponse
import purchase.SceneIdResponse

object SubscribeApi : ApiHost() {
    suspend fun getWxSub(): ResponseResult<SceneIdResponse> {
        val req = HttpRequest(buildApiUrl("inner4/ilisten/subscribe/wx/sub:get")).apply {
            setRetryPolicy(Host.retryPolicy())
        }
        return KRequester.get(req, WxSubType().type)
    }

    suspend fun startWxSub(
        subGoodId: String,
        payGoodId: String?
    ): ResponseResult<ApiResponse> {
        val req = HttpRequest(buildApiUrl("inner4/ilisten/subscribe/wx/sub2:start")).apply {
            addString("sub_good_id", subGoodId)
            // pay_good_id is optional; null or empty omits it, so the request then carries only
            // sub_good_id.
            if (!payGoodId.isNullOrEmpty()) {
                addString("pay_good_id", payGoodId)
            }
            setRetryPolicy(Host.retryPolicy())
        }
        return KRequester.post(req, WxSubStartType().type)
    }

    /**
     * sId is sent as the integer s_id; the Void type means the result carries no payload, only its
     * status.
     */
    suspend fun endWxSub(sId: Int): ResponseResult<Void> {
        val req = HttpRequest(buildApiUrl("inner4/ilisten/subscribe/wx/sub:end")).apply {
            setRetryPolicy(Host.retryPolicy())
            addInt("s_id", sId)
        }
        return KRequester.post(req, SubEndType().type)
    }

    private class WxSubType : TypeToken<ResponseResult<SceneIdResponse>>()
    private class WxSubStartType : TypeToken<ResponseResult<ApiResponse>>()
    private class SubEndType : TypeToken<ResponseResult<Void>>()
}
