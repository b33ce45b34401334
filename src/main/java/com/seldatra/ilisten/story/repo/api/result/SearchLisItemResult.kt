package com.seldatra.ilisten.story.repo.api.result

import api.ApiError

/**
 * One hit of a search: exactly one of audio, video, topic, comic or user is set, with the
 * highlighted name and intro (keyword wrapped in em tags).
 */
class SearchLisItemResult : ApiError() {
    var audio: SearchAudioResult? = null
    var video: SearchVideoResult? = null
    var topic: SearchTopicResult? = null
    var comic: ComicResult? = null
    var user: UserResult? = null
    var highlight: HighlightResult? = null

    class ComicResult : ApiError() {
        var id: String? = null
        var name: String? = null
        var icon: String? = null
        var intro: String? = null
    }

    class UserResult : ApiError() {
        var id: String? = null
        var name: String? = null
        var avatar: String? = null
        var headwear: String? = null
    }

    class HighlightResult : ApiError() {
        var name: String? = null
        var intro: String? = null
    }
}
