package app.content.model

/**
 * Tracks one user's position in a content item by extending the shared content identity with the
 * current item id. The remaining fields default to 0 or null and are filled in after construction:
 * accumulated time and last position in milliseconds, cached display details, counts and the
 * owning user.
 */
class ReadingProgress(contentId : String, val contentItemId : String,
                             contentType:String, contentKind: String,
                             authType: Int) :
    ContentIdentity(contentId, contentType, contentKind, authType) {
    var totalTimeMs : Long = 0
    var lastPositionMs : Long = 0
    var contentCover:String?= null
    var contentName:String?= null
    var contentIntro:String?= null
    var contentItemCount:Int = 0        // 章节总数
    private var chapterIndex = 0
    var contentItemName:String?= null   // 当前进度下的章节名
    var updatedAtS:Long = 0
    var userId:String?= null
}
