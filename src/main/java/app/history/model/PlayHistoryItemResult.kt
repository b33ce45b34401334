/*
 * One listed history entry pairing its content description with its progress.
 */
package app.history.model

import com.google.gson.annotations.SerializedName

data class PlayHistoryItemResult(
    @SerializedName(alternate=["video_info", "info"], value="audio_info")
    var content: PlayHistoryContentResult? = null,
    @SerializedName("history_info")
    var history: PlayHistoryHistoryResult? = null
)
