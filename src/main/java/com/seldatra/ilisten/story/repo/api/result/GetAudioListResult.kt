/*
 * Model for an audio list response: data carries the total count, the page as a string and the
 * AudioBean list, and from parses JSON text into it.
 */
package com.seldatra.ilisten.story.repo.api.result

import com.google.gson.annotations.SerializedName
import com.seldatra.android.common.util.JSONUtils

class GetAudioListResult {
    public var data: DataBean? = null

    companion object {
        fun from(json: String): GetAudioListResult? {
            return JSONUtils.fromJson(json, GetAudioListResult::class.java)
        }
    }

    class DataBean {
        /**
         * Defaults to 0, so a missing key reads as zero items.
         */
        @SerializedName("total")
        var total = 0
        var list: List<AudioBean>? = null
        var page: String? = null

    }
}
