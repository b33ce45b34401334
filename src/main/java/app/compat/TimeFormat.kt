/*
 * Formats a millisecond duration as mm:ss, or as h:mm:ss once it reaches an hour, rounding to the
 * nearest second.
 */
package app.compat

import java.util.Formatter
import java.util.Locale

object TimeFormat {

    @JvmStatic
    fun formatDuration(ms: Long): String {
        // Long.MIN_VALUE + 1 marks an unset time
        val thisDuration = if (ms != Long.MIN_VALUE + 1) ms else 0L
        val formatter: Formatter =
            Formatter(StringBuilder(), Locale.getDefault())
        // Adding 500 rounds to the nearest second: 3,725,400 ms gives 3725 s, printed as
        // "1:02:05".
        val totalSeconds: Long = (thisDuration + 500) / 1000
        val seconds: Long = totalSeconds % 60
        val minutes: Long = totalSeconds / 60 % 60
        // Hours are not capped, so 100 hours prints as "100:00:00".
        val hours: Long = totalSeconds / 3600
        return if (hours > 0) {
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            formatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }
}
