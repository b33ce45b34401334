/*
 * Payment QR request data; qrUrl is null until assigned.
 */
package app.balance

import app.ui.base.BaseVO

class PayQrInfo(
    private val goodsId: String,
    private val goodsQuantity: Int,
    private val orderAmount: Int
) : BaseVO() {

    var qrUrl: String? = null
}
