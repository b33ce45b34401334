package app.history.model

import app.model.PlayRecordEntry
import com.google.gson.annotations.SerializedName

/**
 * One play record as the history upload sends it (inside history_list): the chapter, the position
 * in seconds and the local update time. Subclasses add their content id (audio_id, video_id).
 */
abstract class HistoryRequest {
    @SerializedName("chapter_id")
    var chapterId: String? = null

    @SerializedName("at_time")
    var atTime: Long? = null

    @SerializedName("last_update_time")
    var lastUpdateTime: Long? = null

    /**
     * A new request built from r; the receiver is only the factory.
     */
    abstract fun fromRecord(r: PlayRecordEntry): HistoryRequest
}
