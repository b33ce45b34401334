/*
 * Payment request parameters, defaulting to ticket type 2, quantity 1 and payMethod "weixin".
 */
package app.balance

import app.ui.base.BaseVO

class PayRequest(
    private val ticketType: Int = 2,
    val action: String = "",
    val goodsId: String? = null,
    val goodsQuantity: Int = 1,
    private val contentId: String? = null,
    private val contentItemId: String? = null,
    val payMethod: String = "weixin",
) : BaseVO()
