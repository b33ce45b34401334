/*
 * Holds one audio of a search answer. The buy_type and content_type keys arrive as strings and go
 * into the result_ prefixed fields through @SerializedName.
 */
package com.seldatra.ilisten.story.repo.api.result

import api.ApiError
import com.google.gson.annotations.SerializedName

/**
 * An audio in a search answer.
 */
class SearchAudioResult : ApiError() {
    var audio_id: String? = null
    var audio_name: String? = null
    var audio_icon: String? = null
    var audio_intro: String? = null

    @SerializedName("buy_type")
    var result_buy_type: String? = null

    @SerializedName("content_type")
    var result_content_type: String? = null
}
