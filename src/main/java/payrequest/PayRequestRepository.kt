package payrequest

import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.android.pay.repository.remote.result._3rdPayParamResult

/**
 * Asks the server for the third-party (SDK) parameters of an order. Handing them out pays
 * nothing: the order is paid only once the provider tells the server so.
 */
class PayRequestRepository {

    suspend fun requestPay(params: PrePayParams): ResponseResult<_3rdPayParamResult> {
        return KRequester.post(buildRequest(params, false), PayParamType().type)
    }

    /**
     * The same request for a renewal (subscription) goods.
     */
    suspend fun requestSubscribePay(params: PrePayParams): ResponseResult<_3rdPayParamResult> {
        return KRequester.post(buildRequest(params, true), PayParamType().type)
    }

    private fun buildRequest(params: PrePayParams, subscribe: Boolean): HttpRequest {
        val orderId = params.orderId ?: ""
        val req = HttpRequest(
            ApiHost.buildApiUrl("inside/api/v1/inner/order/$orderId/sdk_pay_params/${params.payMethod}")
        )
        params.orderParams?.forEach { (key, value) -> req.addString(key, value) }
        if (subscribe) {
            req.addBoolean("subscribe", true)
        }
        req.setRetryPolicy(ApiHost.Host.retryPolicy())
        return req
    }

    private class PayParamType : TypeToken<ResponseResult<_3rdPayParamResult>>()
}
