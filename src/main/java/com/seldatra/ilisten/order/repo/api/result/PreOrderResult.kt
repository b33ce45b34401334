package com.seldatra.ilisten.order.repo.api.result

import api.ApiError
import com.google.gson.annotations.SerializedName

/**
 * The preview of an order for one goods before it is created: its price, the price after
 * discounts, the goods, the discounts and coupons that apply and the default coupon.
 */
class PreOrderResult : ApiError() {
    var order: Order? = null

    class Order {
        @SerializedName("order_price")
        var orderPrice: String? = null

        @SerializedName("discounted_price")
        var discountedPrice: String? = null

        @SerializedName("order_overtime")
        var orderOvertime: String? = null

        var goods: OrderResult.Goods? = null

        var discounts: List<OrderResult.Discount>? = null

        @SerializedName("coupon_list")
        var couponList: List<OrderResult.Coupon>? = null

        @SerializedName("coupon_id")
        var couponId: String? = null

        @SerializedName("order_goods_subtitle")
        var orderGoodsSubtitle: String? = null

        @SerializedName("order_goods_tips")
        var orderGoodsTips: String? = null
    }
}
