package app.video

/**
 * 暂停广告 vo
 * */
data class AdOnPausedVO(
    val title: String,
    val cover: String,
    val btnText: String,
    val btnRoute: String,

    val contentId: String,
    val contentItemId: String,
    val contentType: String,
    var contentKind: String,
)
