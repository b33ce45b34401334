package com.seldatra.ilisten.order.repo.api.result

import api.ApiError
import com.google.gson.annotations.SerializedName

/**
 * An order as the server returns it when it is created or read: the order itself, the goods, the
 * discounts applied, the coupon offered and the seconds left to pay. Prices are in cents.
 */
class OrderResult : ApiError() {
    var order: Order? = null

    /** Seconds left before the unpaid order lapses. */
    var order_overtime: String? = null

    var discounted_price: String? = null

    var goods: Goods? = null

    var discounts: List<Discount>? = null

    var coupon: Coupon? = null

    class Order {
        var order_id: String? = null
        var order_sn: String? = null
        var order_price: String? = null

        /** 1 once paid. */
        var order_pay_status: String? = null
        var good_id: String? = null
        var good_quantity: String? = null

        @SerializedName("create_time")
        var createTimeStr: String? = null
        var note: String? = null
    }

    class Goods {
        var good_id: String? = null
        var good_name: String? = null
        var good_icon: String? = null
        var goods_price: String? = null

        /** What the goods grants: "vip", "charge", or the kind of work it buys ("audio"...). */
        var obj_type: String? = null
    }

    class Discount {
        var discount_id: String? = null
        var discount_name: String? = null
        var discount_price: String? = null
    }

    class Coupon {
        var coupon_id: Long = 0
        var coupon_name: String? = null
        var coupon_price: String? = null

        /** "percent", "relief", or a fixed-amount coupon. */
        var discount_type: String? = null
        var discount_description: String? = null
    }
}
