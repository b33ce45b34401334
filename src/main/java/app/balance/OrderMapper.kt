/*
 * Builds OrderInfo from a placed order result and from a pre-order result. Both paths convert
 * prices with centsToYuan for display, keep the raw price as the amount, and let a discounted
 * price replace the payable value when present.
 */
package app.balance

import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.ilisten.order.repo.api.result.OrderResult
import com.seldatra.ilisten.order.repo.api.result.PreOrderResult
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 转换订单
 */
fun fromOrderResult(result: OrderResult?): OrderInfo? {
    if (result == null) return null
    val order = OrderInfo()
    order.orderId = result.order?.order_id
    order.orderSn = result.order?.order_sn
    order.orderPayableToDisplay = OrderInfo.helper.centsToYuan(result.order?.order_price)

    order.orderPayStatus = result.order?.order_pay_status?.toInt() ?: 0
    order.goodsCount = result.order?.good_quantity?.toInt() ?: 1

    // createdAtMs stays unset when parsing yields null.
    DateTimeUtils.parseWithFormat(result.order?.createTimeStr,"yyyy-MM-dd HH:mm:ss")?.let {
        order.createdAtMs = it.toLong()
    }

    result.order_overtime?.let {
        order.orderOvertime = it.toInt()
    }

    order.orderAmount = result.order?.order_price
    order.orderAmountToDisplay = OrderInfo.helper.centsToYuan(result.order?.order_price)

    val discoutedPrice = result.discounted_price
    // With order_price 1000 and discounted_price 800, payable shows the 800 conversion; with no
    // discount it repeats the amount display.
    order.orderPayableToDisplay = discoutedPrice?.let { OrderInfo.helper.centsToYuan(it) } ?: order.orderAmountToDisplay

    order.goods = result.goods?.let { OrderInfo.helper.toOrderGoods(it) }
    order.discountList = result.discounts?.let { OrderInfo.helper.toDiscountItems(it) }
    // At most one coupon comes from this result, and an empty list becomes null.
    order.couponList = mutableListOf<OrderInfo.CouponItem>().apply {
        result.coupon?.let {
            OrderInfo.helper.toCouponItem(it)?.let { v -> add(v) }
        }
    }.ifEmpty { null }

    return order
}

/**
 * 转换预支付订单
 */
fun fromPreOrderResult(result: PreOrderResult?): OrderInfo? {
    if (result == null) return null
    val order = result.order ?: return null

    // A pre-order with neither price yields null.
    if (order.discountedPrice.isNullOrEmpty() && order.orderPrice.isNullOrEmpty()) {
        return null
    }

    val info = OrderInfo()
    info.orderPayableToDisplay = OrderInfo.helper.centsToYuan(order.orderPrice)
    // Missing or non-numeric overtime falls back to 3600*24 = 86400.
    info.orderOvertime = order.orderOvertime?.toIntOrNull() ?: 3600*24

    val resultGoods = order.goods?.let { OrderInfo.helper.toOrderGoods(it) }
    resultGoods?.apply {
        this.goodsSubtitle = order.orderGoodsSubtitle
        this.goodsTips = order.orderGoodsTips
    }
    info.goods = resultGoods
    info.discountList = order.discounts?.let { OrderInfo.helper.toDiscountItems(it) }
    val couponList = order.couponList?.mapNotNull {
        OrderInfo.helper.toCouponItem(it)
    }
    info.couponList = couponList

    info.orderAmountToDisplay = OrderInfo.helper.centsToYuan(order.orderPrice)
    // 充值类商品：按金额与单价计算购买数量
    if (info.goods?.goodsType == "charge") {
        if (!info.orderAmountToDisplay.isNullOrEmpty() && !info.goods?.goodsPriceToDisplay.isNullOrEmpty()) {
            // Quantity is amount over unit price, rounded down, e.g. "10.00" / "3.00" gives 3; a
            // zero price makes divide throw.
            info.goodsCount = BigDecimal(info.orderAmountToDisplay!!)
                .divide(BigDecimal(info.goods?.goodsPriceToDisplay!!), RoundingMode.DOWN)
                .toInt()
        }
    }

    info.orderAmount = order.orderPrice
    // Payable uses the discounted price and falls back to the order price.
    info.orderPayable = order.discountedPrice ?: order.orderPrice
    info.orderDesc = order.orderGoodsSubtitle
    val defCouponId = order.couponId
    info.selectDefaultCoupon(defCouponId)

    return info
}
