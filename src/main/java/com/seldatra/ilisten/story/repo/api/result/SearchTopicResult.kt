package com.seldatra.ilisten.story.repo.api.result

import api.ApiError

/**
 * A topic in a search answer.
 */
class SearchTopicResult : ApiError() {
    var topic_id: String? = null
    var name: String? = null
    var intro: String? = null
    var icon_rect: String? = null
}
