package com.seldatra.ilisten.story.repo.api.result

import api.ApiError

/**
 * Answer of the search keyword endpoint: its data is a bare list of [HotKeyWordBean].
 */
class HotKeyListResult : ApiError() {
    class HotKeyWordBean : ApiError() {
        val keyword: String? = null

        /**
         * Stays false when the key is absent.
         */
        var is_highlight: Boolean = false
    }
}
