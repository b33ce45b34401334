/*
 * Holds one page of a video rank. Each entry pairs a video's info with its router, and page_token
 * is what the answer gives for the next page.
 */
package com.seldatra.ilisten.story.repo.api.result

import api.ApiError
import com.google.gson.annotations.SerializedName

/**
 * One page of a video rank.
 */
class RankVideoListResult : ApiError() {
    var videos: List<VideoResult>? = null
    var page_token: String? = null

    class VideoResult : ApiError() {
        var info: VideoInfo? = null
        var router: String? = null
    }

    class VideoInfo : ApiError() {
        var video_id: String? = null
        var video_name: String? = null
        var video_img: String? = null
        var video_intro: String? = null

        /**
         * Maps the snake_case buy_type key onto the camelCase field.
         */
        @SerializedName("buy_type")
        var buyType: Int? = null
    }
}
