package app.story.model

/**
 * 购买配置
 */
data class BuyConfigVO(
    var text: String,
    var route: String,
)
