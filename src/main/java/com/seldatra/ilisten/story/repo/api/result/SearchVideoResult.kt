/*
 * Holds one video of a search answer. The buy_type and content_type keys arrive as strings and go
 * into the result_ prefixed fields through @SerializedName.
 */
package com.seldatra.ilisten.story.repo.api.result

import api.ApiError
import com.google.gson.annotations.SerializedName

/**
 * A video in a search answer.
 */
class SearchVideoResult : ApiError() {
    var video_id: String? = null
    var video_name: String? = null
    var video_img: String? = null
    var video_intro: String? = null

    @SerializedName("buy_type")
    var result_buy_type: String? = null

    @SerializedName("content_type")
    var result_content_type: String? = null
}
