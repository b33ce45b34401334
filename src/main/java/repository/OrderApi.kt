package repository

import app.api2.ApiHost
import app.remote.PayApi
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.order.repo.api.result.OrderResult
import com.seldatra.ilisten.order.repo.api.result.PreOrderResult
import org.json.JSONObject
import purchase.GoodsList
import purchase.QrCodeResponse
import app.remote.OrderApi as RemoteOrderApi

/**
 * The order endpoints the order pages use: goods, order preview, creation and status, the QR
 * ticket that pays an order from a phone, and the SDK parameters of an order. Prices are in cents.
 */
class OrderApi {
    private val orders = RemoteOrderApi()
    private val pay = PayApi()

    /**
     * Creates an order for goodsId (or returns the user's unpaid one for the same goods, unless
     * forceNew).
     */
    suspend fun createOrder(
        goodsId: String,
        quantity: String,
        orderPrice: String,
        forceNew: Boolean,
        couponId: String?,
        note: String?,
    ): ResponseResult<OrderResult> =
        orders.createOrder(goodsId, quantity, orderPrice, forceNew, couponId, note)

    /**
     * The order as it stands now, paid or not.
     */
    suspend fun getOrder(orderId: String): ResponseResult<OrderResult> {
        val req = HttpRequest(ApiHost.buildApiUrl("inner4/ilisten/order:get")).apply {
            addString("order_id", orderId)
            setRetryPolicy(ApiHost.Host.retryPolicy())
        }
        return KRequester.get(req, OrderType().type)
    }

    /**
     * The VIP goods of a content kind ("K" knowledge, else story); without renewals only the
     * one-off goods are listed.
     */
    suspend fun getVipGoods(contentKind: String, withRenewal: Boolean): ResponseResult<GoodsList> {
        val vipForm = if (contentKind == "K") "knowledge" else "story"
        return orders.getGoods("vip", listOf(vipForm), if (withRenewal) emptyList() else listOf("1"))
    }

    /**
     * A QR ticket that pays orderId from a phone through payWay.
     */
    suspend fun getPayQR(
        orderId: String,
        action: String,
        goodsId: String,
        payWay: String,
    ): ResponseResult<QrCodeResponse> {
        val req = HttpRequest(ApiHost.buildApiUrl("inside/api/v1/inner/urlticket")).apply {
            addInt("type", 2)
            addString("order_id", orderId)
            addString("action", action)
            addString("goods_id", goodsId)
            addString("pay_way", payWay)
            setRetryPolicy(ApiHost.Host.retryPolicy())
        }
        return KRequester.post(req, QrType().type)
    }

    /**
     * The third-party SDK parameters of orderId for payWay, under the body's "data".
     */
    suspend fun genPayParamsByV3(orderId: String, payWay: String): ResponseResult<JSONObject> =
        pay.getSdkPayParams(orderId, payWay)

    /**
     * The order that buying goodsId would make, before it is made.
     */
    suspend fun previewOrder(goodsId: String): ResponseResult<PreOrderResult> = orders.preOrder(goodsId)

    private class OrderType : TypeToken<ResponseResult<OrderResult>>()
    private class QrType : TypeToken<ResponseResult<QrCodeResponse>>()
}
