package app.content

import app.ui.base.BaseVO
import app.util.datecalc.DateDiff

// 资料
data class ProfileVO(
    var userId: String = "",
    var nickName: String = "",
    var userName: String = "",
    private var mobile: String = "",
    var email: String = "",
    var avatar: String = "",
    var headwear: String? = "",
    var resideProvince: String = "",
    var resideCity: String = "",
    var bio: String = "",
    var birthDay: String? = "",
    var ageDiff: DateDiff? = null,
    var zodiacIndex: Int = -1,
    var gender: Int? = -1,
    var joinAtMs: Long = -1,
    var isMe: Boolean = false,
) : BaseVO()
