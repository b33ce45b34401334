/*
 * Builds a media-button log line that shows the intent's extras, formatted by bundleToString only
 * when the message is invoked.
 */
package com.seldatra.android.player.service

import android.content.Intent
import app.compat.bundleToString

class MediaButtonEventMessage(
    private val mediaButtonEvent: Intent,
) : () -> String {
    override fun invoke(): String {
        return "onMediaButtonEvent: ${bundleToString(mediaButtonEvent.extras)}"
    }
}
