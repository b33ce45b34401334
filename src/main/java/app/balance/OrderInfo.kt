/*
 * Holds an order for display. Amounts arrive as cent strings, and each setter fills a matching
 * yuan string. Selecting a coupon recomputes the payable amount. The companion converts API order
 * results into coupon, discount and goods items and supplies the cent math. Set couponList and
 * orderAmount before selecting a coupon, because selection reads both and a later orderAmount
 * change does not recompute payable.
 */
package app.balance

import app.ui.base.BaseVO
import com.seldatra.ilisten.order.repo.api.result.OrderResult
import java.math.BigDecimal

/**
 * 页面展示的订单
 */
class OrderInfo : BaseVO() {
    var orderId: String? = null
    var orderSn: String? = null

    var orderDesc: String? = null  //描述订单
    var orderPayStatus: Int = 0
    //以分为单位
    var orderAmount: String? = null
        set(value) {
            field = value
            //分转元
            orderAmountToDisplay = OrderInfoHelper.centsToYuan(value)
        }
    var orderAmountToDisplay: String? = null
    //实付金额
    var orderPayable: String? = null
        set(value) {
            field = value
            orderPayableToDisplay = OrderInfoHelper.centsToYuan(value)
        }
    var orderPayableToDisplay: String? = null

    var goodsCount: Int = 1
    var goods: OrderGoods? = null

    var orderOvertime: Int = 0
    var createdAtMs: Long? = null

    //叠加优惠
    var discountList: List<DiscountItem>? = null
    //优惠券
    var couponList: List<CouponItem>? = null
    //选中的优惠券
    var couponSelected: CouponItem? = null
        set(value) {
            // Only percent and relief coupons subtract: amount "1000" with a relief coupon of
            // "300" gives "700". A fixed-amount coupon or null keeps payable equal to orderAmount.
            orderPayable = if (value != null) {
                //percent、relief 类型的卷按卷面价从订单金额中减免，不校验卷是否失效
                val cv = if (!value.isFixedAmount) value else null
                cv?.let {
                    val ca = (orderAmount ?: "0")
                    // A missing couponPrice becomes "" and counts as 0.
                    OrderInfoHelper.subtractAmounts(ca, it.couponPrice ?: "")
                } ?: orderAmount
            } else {
                orderAmount
            }
            field = value
        }

    /**
     * A null or empty id returns null without scanning; otherwise the first coupon with an equal
     * id wins.
     */
    fun findCoupon(couponId: String?): CouponItem? {
        if (couponId.isNullOrEmpty()) return null
        return couponList?.find { it.couponId == couponId }
    }

    fun selectCouponById(couponId: String?) {
        couponSelected = findCoupon(couponId)
    }

    /**
     * A non-empty id takes priority even if it matches nothing, which clears the selection.
     * Otherwise the first listed coupon is chosen, and a null or empty list leaves the selection
     * unchanged.
     */
    fun selectDefaultCoupon(couponId: String?) {
        if (!couponId.isNullOrEmpty()) {
            selectCouponById(couponId)
            return
        }

        couponList?.takeIf { it.isNotEmpty() }?.let {
            couponSelected = it.first()
        }
    }

    /**
     * 叠加选项
     */
    class DiscountItem : BaseVO() {
        var discountId: String? = null
        var discountName: String? = null
        var discountPrice: String? = null
    }

    /**
     * 优惠卷
     */
    class CouponItem : BaseVO() {
        var couponId: String? = null
        var couponName: String? = null
        var couponType: String? = null
        var couponDesc: String? = null
        //分转元
        var couponPriceToDisplay: String? = null

        //couponType 既不是 percent 也不是 relief
        val isFixedAmount: Boolean
            get() {
                // Any other type, including null, counts as fixed amount.
                return this.couponType != "percent" && couponType != "relief"
            }

        var couponPrice: String? = null
            set(value) {
                field = value
                couponPriceToDisplay = OrderInfoHelper.centsToYuan(value)
            }
    }

    /**
     * 订单商品信息
     */
    class OrderGoods : BaseVO() {
        var goodsId: String? = null
        var goodsUri: String? = null
        var goodsIcon: String? = null
        var goodsName: String? = null
        var goodsSubtitle: String? = null
        var goodsTags: List<String>? = null
        var goodsPrice: String? = null
            set(value) {
                field = value
                //分转元
                goodsPriceToDisplay = OrderInfoHelper.centsToYuan(value)
            }
        var goodsPriceToDisplay: String? = null
        var goodsTips: String? = null
        var goodsType: String? = null
    }

    companion object OrderInfoHelper {
        val helper: OrderInfoHelper
            get() = this

        /**
         * 分转元
         */
        fun centsToYuan(cents: String?): String {
            // Null gives "0", a value containing a dot is returned unchanged, and "1250" becomes
            // "12.5". Non-numeric text such as "" makes BigDecimal throw NumberFormatException.
            cents ?: return "0"
            if (cents.contains(".")) return cents
            return BigDecimal(cents).divide(BigDecimal(100)).toString()
        }

        /**
         * 减法
         */
        fun subtractAmounts(v1: String, v2: String): String {
            // Both are parsed as whole cents, and unparseable or decimal input counts as 0. A
            // coupon larger than the amount yields a negative result, e.g. "500" minus "800" gives
            // "-300".
            val a = v1.toIntOrNull() ?: 0
            val b = v2.toIntOrNull() ?: 0
            return (a - b).toString()
        }

        // ===== 类型转换 =====

        fun toCouponItem(coupon: OrderResult.Coupon): CouponItem? {
            // A coupon with a non-positive id maps to null.
            if (coupon.coupon_id <= 0) return null
            return CouponItem().apply {
                couponId = coupon.coupon_id.toString()
                couponName = coupon.coupon_name
                // This setter also fills couponPriceToDisplay, and the description falls back to
                // the coupon name.
                couponPrice = coupon.coupon_price
                couponType = coupon.discount_type
                couponDesc = coupon.discount_description ?: coupon.coupon_name
            }
        }

        fun toDiscountItems(discounts: List<OrderResult.Discount>): List<DiscountItem> {
            return discounts.map { d ->
                DiscountItem().apply {
                    discountId = d.discount_id
                    discountName = d.discount_name
                    // Stored already converted to yuan, unlike the cent strings used by the other
                    // fields.
                    discountPrice = centsToYuan(d.discount_price)
                }
            }
        }

        fun toOrderGoods(goods: OrderResult.Goods): OrderGoods {
            return OrderGoods().apply {
                goodsId = goods.good_id
                // goodsUri and goodsIcon both take the icon, while subtitle and tags stay null.
                goodsUri = goods.good_icon
                goodsIcon = goods.good_icon
                goodsName = goods.good_name
                goodsSubtitle = null
                goodsPrice = goods.goods_price
                goodsTags = null
                goodsType = goods.obj_type
            }
        }
    }
}
