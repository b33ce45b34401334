/*
 * Progress block of a history entry; times arrive in seconds and convert scales them per content
 * type.
 */
package app.history.model

import com.google.gson.annotations.SerializedName

data class PlayHistoryHistoryResult(
    @SerializedName("chapter_id")
    var contentItemId: String? = null,
    @SerializedName("at_time")
    var atTimeS: Long? = null,
    @SerializedName("totaltime")
    var totaltimeS: Long? = null,
    @SerializedName("last_update_time")
    var lastUpdateTimeS: Long? = null,
    @SerializedName("chapter_name")
    var chapterName: String? = null
)
