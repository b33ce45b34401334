/*
 * Response of the autocomplete file-info request; SearchRepo treats an empty file_url like null.
 */
package com.seldatra.ilisten.story.repo.api.result

import api.ApiError

data class AutoCompleteFileResult(
    var file_url: String?
) : ApiError()
