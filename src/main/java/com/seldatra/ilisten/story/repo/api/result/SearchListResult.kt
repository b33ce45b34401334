package com.seldatra.ilisten.story.repo.api.result

import api.ApiError

/**
 * One page of search hits of one tab.
 */
class SearchListResult : ApiError() {
    var item_list: List<SearchLisItemResult>? = null
    var page_token: String? = null
    var total_num: Int? = null
}
