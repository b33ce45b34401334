package com.seldatra.android.player.service

import android.content.Intent
import app.compat.CoreUtil

/**
 * Only the intent's extras are printed, not its action or data.
 */
class MediaButtonEventMessage(
    private val mediaButtonEvent: Intent,
) : () -> String {
    override fun invoke(): String {
        return "onMediaButtonEvent: ${CoreUtil.bundleToString(mediaButtonEvent.extras)}"
    }
}
