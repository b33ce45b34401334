package app.story.model

/**
 * 购买配置: one buy button of the playing screen, its text and the route it opens. Same shape as
 * [BuyConfigVO]; [PlayerButtons] holds four of them.
 */
data class BuyConfig(
    var text: String,
    var route: String,
)
