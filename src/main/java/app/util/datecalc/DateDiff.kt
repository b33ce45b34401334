/*
 * Span in years, months and days plus a sign flag, each 0 by default.
 */
package app.util.datecalc

import app.ui.base.BaseVO

data class DateDiff(
    val flag: Int = 0,
    val years: Int = 0,
    val months: Int = 0,
    val days: Int = 0
): BaseVO()
