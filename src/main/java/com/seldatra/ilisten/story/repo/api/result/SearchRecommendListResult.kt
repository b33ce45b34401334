package com.seldatra.ilisten.story.repo.api.result

import api.ApiError

/**
 * The first few audio and video hits for a keyword.
 */
class SearchRecommendListResult : ApiError() {
    var audio_list: List<SearchLisItemResult>? = null
    var video_list: List<SearchLisItemResult>? = null
}
