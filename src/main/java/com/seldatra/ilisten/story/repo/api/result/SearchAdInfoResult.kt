/*
 * One search ad: its ad and rule ids, image and target URL, all nullable.
 */
package com.seldatra.ilisten.story.repo.api.result

import api.ApiError

data class SearchAdInfoResult(
    var ad_id: String?,
    var rule_id: String?,
    var image: String?,
    var target_url: String?
): ApiError()
