/*
 * Builds the foreground-start log line lazily, from the formatted playback state and the reason
 * code paired with its described name.
 */
package com.seldatra.android.player.service

import com.seldatra.android.ActivityTracker

class ForegroundStartStateMessage(
    private val state: Int,
    private val reason: Int,
) : () -> String {
    override fun invoke(): String {
        return buildString {
            append("ForegroundService, start, ")
            // The reason renders as code, then name; for example, code 3 gives
            // reason=[3-<describeReason(3)>].
            append("${PlaybackStateMapper.format(state)}, reason=[$reason-${PlaybackReasons.names.describeReason(reason)}]")
            // Background status is checked when the message is built, not when this object is
            // created.
            if (ActivityTracker.instance.isInBackground) {
                append(", in BACKGROUND")
            }
        }
    }
}
