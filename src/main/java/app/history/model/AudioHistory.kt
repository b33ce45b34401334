/*
 * Audio history upload entry filled from a local play record.
 */
package app.history.model

import app.model.PlayRecordEntry
import com.google.gson.annotations.SerializedName

class AudioHistory: HistoryRequest() {
    @SerializedName("audio_id")
    var audioId: String? = null

    override fun fromRecord(r: PlayRecordEntry): HistoryRequest {
        val obj = AudioHistory()
        obj.audioId = r.conId
        obj.chapterId = r.conItemId
        // Local positions are milliseconds; integer division sends whole seconds, so 90500 becomes
        // 90.
        obj.atTime =  r.lastPos/1000
        obj.lastUpdateTime = r.updatedAt
        return obj
    }
}
