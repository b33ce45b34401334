/*
 * Maps a purchase buy-dialog config to the dialog view object: the ad position falls back to the
 * given default, and the two configured buttons become the vip and great buttons according to
 * type.
 */
package app.balance

import purchase.PurchaseConfig

fun PurchaseConfig.BuyDialogConfig.toBuyingDialogConfig(
    defaultAdPos: String
): BuyingDialogConfigVO {
    //type 为 2 时按钮1作为 vipBtn、按钮2作为 greatBtn；type 为 1 时按钮1作为 greatBtn
    val adPos = adPosition ?: defaultAdPos
    // Copied into locals so the null checks below smart-cast them to String.
    val btnText1 = btnText1
    val btnRoute1 = btnRoute1
    val btnText2 = btnText2
    val btnRoute2 = btnRoute2

    // With type 2, text1 "A" and route1 "r" give a vipBtn of A; an empty text or route leaves it
    // null.
    val vipBtn = if (this.type == 2 && !btnText1.isNullOrEmpty() && !btnRoute1.isNullOrEmpty()) {
        BuyingDialogConfigVO.Item(btnText1, btnRoute1)
    } else null
    val greatBtn = when (this.type) {
        1 -> if (!btnText1.isNullOrEmpty() && !btnRoute1.isNullOrEmpty()) {
            BuyingDialogConfigVO.Item(btnText1, btnRoute1)
        } else null

        2 -> if (!btnText2.isNullOrEmpty() && !btnRoute2.isNullOrEmpty()) {
            BuyingDialogConfigVO.Item(btnText2, btnRoute2)
        } else null

        else -> null
    }

    // desc stays null and isEnabled stays true.
    return BuyingDialogConfigVO(
        adPos = adPos,
        vipBtn = vipBtn,
        greatBtn = greatBtn,
        voice = this.audioUrl
    )
}
