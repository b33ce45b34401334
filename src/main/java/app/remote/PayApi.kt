/*
 * Calls the pay endpoints on AuthHost: one fetches SDK payment parameters for an existing order,
 * the other requests a URL ticket decoded as QrCodeResponse. Both build their URLs with getApiUrl
 * and use getCurrentAuth as the retry policy.
 */
package app.remote

import app.auth.AuthHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import org.json.JSONObject
import purchase.QrCodeResponse

class PayApi : AuthHost() {

    suspend fun getSdkPayParams(
        orderId: String,
        payWay: String
    ): ResponseResult<JSONObject> {
        // orderId and payWay are placed into the path as they are, so each must form a single path
        // segment.
        val req = HttpRequest(getApiUrl("inside/api/v1/inner/order/$orderId/sdk_pay_params/$payWay")).apply {
            setRetryPolicy(getCurrentAuth())
        }

        // Passes the JSONObject class instead of a TypeToken, since this payload type has no
        // generic parameter.
        return KRequester.post(req, JSONObject::class.java)
    }


    suspend fun getUrlTicket(
        action: String,
        payWay: String,
        goodsId: String,
        goodsQuantity: String
    ): ResponseResult<QrCodeResponse> {
        val req = HttpRequest(getApiUrl("inside/api/v1/inner/urlticket")).apply {
            addInt("type", 2)
            addString("action", action)
            addString("goods_id", goodsId)
            addString("goods_quantity", goodsQuantity)
            addString("pay_way", payWay)
            setRetryPolicy(getCurrentAuth())
        }

        return KRequester.post(req, UrlTicketType().type)
    }

    private class UrlTicketType : TypeToken<ResponseResult<QrCodeResponse>>()
}
