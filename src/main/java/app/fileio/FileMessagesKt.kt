/*
 * Formats exception text: file a, other b and reason r give "a -> b: r", and null parts are
 * dropped.
 */
package app.fileio

import java.io.File

internal fun createMessage(file: File, other: File?, reason: String?): String {
    return buildString {
        append(file)
        if (other != null) {
            append(" -> $other")
        }
        if (reason != null) {
            append(": $reason")
        }
    }
}
