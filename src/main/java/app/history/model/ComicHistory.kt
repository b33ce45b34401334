/*
 * Comic reading-progress entry for upload, built from a play record whose position is a page
 * number rather than a time.
 */
package app.history.model

import app.model.PlayRecordEntry
import com.google.gson.annotations.SerializedName

class ComicHistory {
    @SerializedName("comic_id")
    var comicId: String? = null

    @SerializedName("chapter_id")
    var chapterId: String? = null

    @SerializedName("last_read_page")
    var lastReadPage: Long? = null

    @SerializedName("last_read_ts")
    var lastReadTs: Long? = null

    @SerializedName("is_end")
    var isEnd: Int? = null

    fun fromRecord(r: PlayRecordEntry): ComicHistory {
        val obj = ComicHistory()
        obj.comicId = r.conId
        obj.chapterId = r.conItemId
        obj.lastReadPage = r.lastPos
        // Page 30 of 30 sets isEnd to 1; below the total it stays null. A total of 0 counts as
        // finished.
        if (r.lastPos >= r.totalTime) {
            obj.isEnd = 1
        }
        obj.lastReadTs = r.updatedAt
        return obj
    }
}
