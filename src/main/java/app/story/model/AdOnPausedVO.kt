/*
 * Data holder for one item's display text, button route and content identifiers; only contentKind
 * is reassignable.
 */
package app.story.model

data class AdOnPausedVO(
    val title: String,
    val cover: String,
    val btnText: String,
    val btnRoute: String,// 点击跳转
    val contentId: String,
    val contentItemId: String,
    val contentType: String,
    var contentKind: String,
)
