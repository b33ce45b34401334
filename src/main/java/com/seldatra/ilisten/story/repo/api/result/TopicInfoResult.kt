package com.seldatra.ilisten.story.repo.api.result

import api.ApiError

/**
 * A topic's header: name, intro and picture.
 */
class TopicInfoResult : ApiError() {
    var topic_id: String? = null
    var name: String? = null
    var intro: String? = null
    var icon: String? = null
}
