/*
 * Wraps three order endpoints: listing goods, a pre-order call for one good, and creating an
 * order. Each method builds an HttpRequest on the URL from Host.get(), adds only the parameters
 * that carry a value, sets the host retry policy, and lets KRequester decode the reply through a
 * private TypeToken subclass.
 */
package app.remote

import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.order.repo.api.result.OrderResult
import com.seldatra.ilisten.order.repo.api.result.PreOrderResult
import purchase.GoodsList

class OrderApi : ApiHost() {
    suspend fun createOrder(
        goodId: String,
        goodQuantity: String,
        orderPrice: String,
        forceNew: Boolean,
        couponId: String?,
        note: String?
    ): ResponseResult<OrderResult> {
        val req = HttpRequest(
            Host.get().buildUrl("inner4/ilisten/order:create")
        ).apply {
            addString("good_id", goodId)
            addString("good_quantity", goodQuantity) // 购买数量
            addString("order_price", orderPrice) // 订单价格
            // force_new is sent only when true; false leaves the field out instead of sending
            // false.
            if (forceNew) {
                addBoolean("force_new", true)
            }
            // Null and empty coupon ids both omit the field, unlike note below, where an empty
            // string is still sent.
            if (!couponId.isNullOrEmpty()) {
                addString("coupon_id", couponId)
            }
            if (note != null) {
                addString("note", note)
            }
            setRetryPolicy(Host.retryPolicy())
        }

        return KRequester.post(req, OrderCreateType().type)
    }

    suspend fun getGoods(
        goodType: String,
        vipForms: List<String>,
        payModes: List<String>,
        isRecommend: Int = -1,
    ): ResponseResult<GoodsList> {
        val req = HttpRequest(
            Host.get().buildUrl("inner4/ilisten/good")
        ).apply {
            // An empty goodType sends no good_types at all; a non-empty one is wrapped as a
            // one-element list.
            if (goodType.isNotEmpty()) {
                addList("good_types", listOf(goodType))
            }
            if (vipForms.isNotEmpty()) {
                addList("vip_forms", vipForms)
            }
            if (payModes.isNotEmpty()) {
                addList("pay_mode", payModes)
            }
            // The default -1, and also 0, leave is_recommend out, so only positive values are
            // sent.
            if (isRecommend > 0) {
                addInt("is_recommend", isRecommend)
            }
            setRetryPolicy(Host.retryPolicy())
        }
        return KRequester.get(req, GoodListType().type)
    }

    suspend fun preOrder(goodId: String): ResponseResult<PreOrderResult> {
        val req = HttpRequest(
            Host.get().buildUrl("inner4/ilisten/order:pre")
        ).apply {
            addString("good_id", goodId)
            setRetryPolicy(Host.retryPolicy())
        }

        return KRequester.post(req, PreOrderType().type)
    }

    /**
     * Subclassing TypeToken keeps the full generic type ResponseResult<T> at runtime, which type
     * erasure would otherwise drop.
     */
    private class OrderCreateType : TypeToken<ResponseResult<OrderResult>>()
    private class GoodListType : TypeToken<ResponseResult<GoodsList>>()
    private class PreOrderType : TypeToken<ResponseResult<PreOrderResult>>()
}
