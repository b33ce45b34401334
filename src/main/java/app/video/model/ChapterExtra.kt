package app.video.model

import java.io.Serializable

/**
 * Extra data of a course chapter, kept in VideoMedia.extensionObj.
 */
class ChapterExtra : Serializable {
    /** Whether the chapter can be watched without buying the course. */
    var free: Boolean = false

    /** The chapter's type, as the server names it; null when not given. */
    var type: String? = null

    fun getChapterType(): String? = type
}
