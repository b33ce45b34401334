/*
 * Content block of a history entry, shared by audio, video and generic payloads: each renamed
 * field accepts the audio_ key, the video_ key or a plain key through Gson's alternate names.
 */
package app.history.model

import com.google.gson.annotations.SerializedName

/**
 * If a payload carries more than one of these names for a field, Gson keeps the last one it reads.
 */
data class PlayHistoryContentResult(
    @SerializedName(alternate=["video_id", "id"], value="audio_id")
    var contentId: String? = null,

    @SerializedName(alternate=["video_name", "name"], value="audio_name")
    var contentName: String? = null,

    @SerializedName(alternate=["video_intro", "intro"], value="audio_intro")
    var contentIntro: String? = null,

    @SerializedName(alternate=["video_img", "icon"], value="audio_icon")
    var contentCover: String? = null,

    @SerializedName("buy_type")
    var buyType: Int? = null,

    @SerializedName("content_type")
    var contentKindStr: String? = null,

    @SerializedName("chapter_count")
    var contentItemCount: Int? = null,

    @SerializedName("total_time")
    var totaltimeS: Long? = null,

    @SerializedName("type")
    var type: String? = null,
)
