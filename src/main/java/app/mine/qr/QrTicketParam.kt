/*
 * Carries QR ticket fields; the defaults describe a login action with ticket type 0 and no ids.
 */
package app.mine.qr

data class QrTicketParam(
    // login:扫码登陆
    val action: String = "login",

    val ticketType: Int = 0,

    // 跳转链接
    val originUrl: String? = null,
    val goodsId: String? = null,
    val audioId: String? = null,
    val chapterId: String? = null

)
