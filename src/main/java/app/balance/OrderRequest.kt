package app.balance

import app.ui.base.BaseVO

/**
 * 下单请求
 */
class OrderRequest(
    val goodsId: String,
    val goodsQuantity: Int,
    val orderAmount: Int,
    val orderForceNew: Boolean,
) : BaseVO() {
    /**
     * 订单参数是否有效
     */
    val isValid: Boolean
        get() = goodsId.isNotEmpty() && goodsQuantity > 0 && orderAmount > 0
    /**
     * 支付方式
     */
    var payMethod: String? = null
}
