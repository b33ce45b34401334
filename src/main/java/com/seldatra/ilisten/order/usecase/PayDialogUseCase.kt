package com.seldatra.ilisten.order.usecase

import android.app.Activity

/**
 * Scan-to-pay for the order service when it pays by QR: the VIP goods of a content kind, or one
 * goods, each on its QR pay page (see [PayLauncher]).
 */
class PayDialogUseCase {
    private val launcher = PayLauncher()

    fun openVipPayDialog(activity: Activity, contentKind: String?) {
        launcher.startVipPay(activity, contentKind)
    }

    fun openSinglePaymentDialog(activity: Activity, goodsId: String, contentType: String?) {
        launcher.startSinglePay(activity, goodsId, contentType)
    }
}
