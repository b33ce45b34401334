/*
 * Pairs a search ad with its position string; either one may be null.
 */
package com.seldatra.ilisten.story.repo.api.result

import api.ApiError

data class SearchAdItemResult(
    var position: String?,
    var ad: SearchAdInfoResult?
): ApiError()
