/*
 * Holds a parsed history audio response, where data wraps the audio list and page, and from fills
 * it from JSON text.
 */
package com.seldatra.ilisten.mine.repo.api.result

import com.seldatra.android.common.util.JSONUtils

class HistoryAudioListResult {

    class DataBean {
        var list: MutableList<AudioResult>? = null
        var page: String? = null
    }

    var data: DataBean? = null

    companion object {
        fun from(json: String) = JSONUtils.fromJson(json, HistoryAudioListResult::class.java)
    }
}
