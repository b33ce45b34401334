/*
 * Turns OrderApi calls for orders, VIP goods, payment QR codes and payment parameters into
 * Resource results, mapping payloads through OrderMapper and GoodsMapper. All calls on one OrderUC
 * share the OrderApi held by api(). Most failure branches still map the returned payload into the
 * failed Resource. genPayParamsForThirdPay checks the pay method first, then gets the nested
 * payload through genPayParamsByV3.
 */
package com.seldatra.ilisten.order.usecase

import app.balance.GoodsItem
import app.balance.GoodsMapper
import app.balance.OrderInfo
import app.balance.OrderMapper
import org.json.JSONObject
import repository.OrderApi
import resource.Resource

class OrderUC {

    /**
     * Built on the first api() call rather than at construction, then reused.
     */
    private val apiLazy: Lazy<OrderApi> = lazy { OrderApi() }

    fun api(): OrderApi = apiLazy.value

    suspend fun createOrder(
        contentKind: String,
        contentId: String,
        goodsId: String,
        isDev: Boolean,
        customParams: String? = null,
        promo: String? = null
    ): Resource<OrderInfo> {
        val result = api().createOrder(contentKind, contentId, goodsId, isDev, customParams, promo)
        if (!result.isSuccess) {
            // Failure data is null here, so a failed createOrder never carries a partial order.
            return Resource.failed(result.code, result.errorMessage, null)
        }
        return Resource.success(result.data?.let { OrderMapper.fromOrderResult(it) })
    }

    suspend fun getOrder(orderId: String): Resource<OrderInfo> {
        val result = api().getOrder(orderId)
        return if (result.isSuccess) {
            Resource.success(result.data?.let { OrderMapper.fromOrderResult(it) })
        }else {
            Resource.failed(result.code, result.errorMessage, result.data?.let { OrderMapper.fromOrderResult(it) })
        }
    }

    suspend fun getVipGoods(contentKind: String): Resource<List<GoodsItem>> {
        val result = api().getVipGoods(contentKind, true)
        return if (result.isSuccess) {
            // mapNotNull drops entries the mapper returns null for; a missing list gives success
            // with null, not an empty list.
            Resource.success(result.data?.list?.mapNotNull { GoodsMapper.toGoodsItem(it) })
        }else {
            Resource.failed(result.code, result.errorMessage, result.data?.list?.mapNotNull { GoodsMapper.toGoodsItem(it) })
        }
    }

    suspend fun getPayQR(
        orderId: String,
        contentKind: String,
        contentId: String,
        payMethod: String,
    ): Resource<String?> {
        val result = api().getPayQR(orderId, contentKind, contentId, payMethod)
        return if (result.isSuccess) {
            Resource.success(result.data?.qrUrl)
        }else {
            Resource.failed(result.code, result.errorMessage, result.data?.qrUrl)
        }
    }

    suspend fun genPayParamsByV3(
        orderId: String,
        payMethod: String
    ): JSONObject? {
        val result = api().genPayParamsByV3(orderId, payMethod)
        // Only the nested "data" object is returned; a failed call, null payload, missing key or
        // non-object value all end in null.
        if (result.isSuccess && result.data != null) {
            if (result.data?.has("data") == true) {
                return result.data?.optJSONObject("data")
            }
        }
        return null
    }

    suspend fun genPayParamsForThirdPay(
        orderId: String,
        payMethod: String,
        goodsId: String? = null,
        customParams: String? = null
    ): Resource<JSONObject> {
        // An empty method or the literal "gcsbb" is rejected with -1001 before any network call.
        if (payMethod.isEmpty() || payMethod == "gcsbb") {
            return Resource.failed(-1001, "PayParams error", null)
        }
        val payParams = genPayParamsByV3(orderId, payMethod)
        // Every null cause from genPayParamsByV3 becomes -1002, so the API's own code and message
        // are lost.
        if (null == payParams) {
            return Resource.failed(-1002, "PayParams failed", null)
        }
        return Resource.success(payParams)
    }

    suspend fun previewOrder(orderId: String): Resource<OrderInfo> {
        val result = api().previewOrder(orderId)
        return if (result.isSuccess) {
            // result.data goes to the mapper even when null, in both branches.
            Resource.success(OrderMapper.fromPreOrderResult(result.data))
        } else {
            Resource.failed(result.code, result.errorMessage, OrderMapper.fromPreOrderResult(result.data))
        }
    }
}
