package app.buying

import java.io.Serializable

/**
 * 通用的购买信息由构造方进行填充
 */
data class BuyingRefer(
    val refer: String,
    val contentId: String? = null,
    val contentItemId: String? = null,
    val contentType: String = "NULL",
    val contentKind: String = "",
    val ext: String? = null,
    val buyAction: String? = null
) : Serializable
