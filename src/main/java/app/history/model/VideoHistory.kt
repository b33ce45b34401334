/*
 * Video history upload entry filled from a local play record.
 */
package app.history.model

import app.model.PlayRecordEntry
import com.google.gson.annotations.SerializedName

class VideoHistory: HistoryRequest() {
    @SerializedName("video_id")
    var videoId: String? = null

    override fun fromRecord(r: PlayRecordEntry): HistoryRequest {
        val obj = VideoHistory()
        obj.videoId = r.conId
        obj.chapterId = r.conItemId
        // Milliseconds to whole seconds by integer division: 90500 becomes 90.
        obj.atTime =  r.lastPos/1000
        obj.lastUpdateTime = r.updatedAt
        return obj
    }
}
