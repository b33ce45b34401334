package com.seldatra.ilisten.base.utils

import java.util.Locale

/**
 * Short counts for badges: below 10 000 as they are, then in ten-thousands with one decimal
 * ("1.2w"), the decimal dropped when it is 0 ("3w").
 */
object CountFormatter {
    fun formatCount(count: Int): String {
        if (count < 10000) return count.toString()
        val tenThousands = count / 10000.0
        val text = String.format(Locale.ROOT, "%.1f", Math.floor(tenThousands * 10) / 10)
        return text.removeSuffix(".0") + "w"
    }
}
