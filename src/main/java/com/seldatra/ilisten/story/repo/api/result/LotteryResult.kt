package com.seldatra.ilisten.story.repo.api.result

import api.ApiError
import com.google.gson.annotations.SerializedName

/**
 * Draw count of one lottery; its data is a [Data].
 */
class LotteryResult : ApiError() {
    class Data : ApiError() {
        /**
         * Draws made so far; 0 when absent.
         */
        @SerializedName("current_draw_num")
        var current: Int = 0

        /**
         * Most draws allowed; 0 when absent.
         */
        @SerializedName("max_draw_num")
        var limit: Int = 0
    }
}
