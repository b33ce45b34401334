package com.seldatra.ilisten.content.vo

import androidx.annotation.Keep

/**
 * The free-text part of a report item: the hint shown while empty, the most characters allowed,
 * and what the user has typed.
 */
@Keep
data class ReportItemInputVO(
    val hint: String?,
    var maxlen: Int
) {
    var textByUser: String? = null
}
