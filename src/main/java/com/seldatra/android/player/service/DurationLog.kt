/*
 * Builds a "duration=" log message from the media's duration at the moment it is invoked.
 */
package com.seldatra.android.player.service

import com.seldatra.android.player.model.Media

internal class DurationLog(private val media: Media) : Function0<String> {
    override fun invoke(): String {
        return "duration=" + media.duration
    }
}
