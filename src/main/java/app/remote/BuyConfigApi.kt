/*
 * Fetches the purchase configuration for one video or audio item with a GET request, decoding the
 * reply into a PurchaseConfig wrapped in ResponseResult.
 */
package app.remote

import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import purchase.PurchaseConfig

class BuyConfigApi {
    suspend fun getBuyConfig(objId: String, objType: String): ResponseResult<PurchaseConfig> {
        val req = HttpRequest(ApiHost.buildApiUrl("inner4/ilisten/buy_config")).apply {
            // Only the exact code "V" maps to video; any other value, such as "v" or an empty
            // string, is sent as audio.
            addString("obj_type", if (objType == "V") "video" else "audio")
            addString("obj_id", objId)
            setRetryPolicy(ApiHost.Host.retryPolicy())
        }
        return KRequester.get(req, BuyConfigType().type)
    }

    private class BuyConfigType : TypeToken<ResponseResult<PurchaseConfig>>()
}
