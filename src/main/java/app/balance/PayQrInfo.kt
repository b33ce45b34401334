package app.balance

import app.ui.base.BaseItem2

/**
 * Order fields are fixed at construction; only qrUrl changes, starting null.
 */
class PayQrInfo(
    private val goodsId: String,
    private val goodsQuantity: Int,
    private val orderAmount: Int
) : BaseItem2() {

    var qrUrl: String? = null
}
