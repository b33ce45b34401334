/*
 * Builds a log line reporting the custom media-button handling flag, and only when invoked.
 */
package com.seldatra.android.player.service

class CustomMediaButtonMessage(private val custom: Boolean) : () -> String {
    override fun invoke(): String {
        return "onMediaButtonEvent::custom=$custom"
    }
}
