/*
 * Holds one page of an audio rank. Each entry pairs an audio's info with its router, and
 * page_token is what the answer gives for asking for the next page.
 */
package com.seldatra.ilisten.story.repo.api.result

import api.ApiError

/**
 * One page of an audio rank.
 */
class RankAudioListResult : ApiError() {
    var audios: List<AudioResult>? = null
    var page_token: String? = null

    class AudioResult : ApiError() {
        var info: AudioInfo? = null
        var router: String? = null
    }

    class AudioInfo : ApiError() {
        var audio_id: String? = null
        var audio_name: String? = null
        var audio_icon: String? = null
        var audio_intro: String? = null
        var buy_type: Int? = null
    }
}
