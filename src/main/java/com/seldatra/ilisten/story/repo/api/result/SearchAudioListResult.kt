package com.seldatra.ilisten.story.repo.api.result

import api.ApiError

/**
 * One page of audio hits of the inner search; page is the next page token.
 */
class SearchAudioListResult : ApiError() {
    var total: Int = 0
    var list: List<SearchLisItemResult>? = null
    var page: String? = null
}
