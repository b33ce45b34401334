package app.story.model

/**
 * The goods a story is sold as, as the playing screen shows it. type is 1 while the goods can be
 * bought (allow_buy "1") and 0 otherwise.
 */
data class GoodsVO(
    val id: String,
    val name: String?,
    val price: String?,
    val type: Int,
)
