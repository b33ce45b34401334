/*
 * Builds a log line reporting the boolean result of the superclass media-button handling.
 */
package com.seldatra.android.player.service

class SuperMediaButtonMessage(private val superResult: Boolean) : () -> String {
    override fun invoke(): String {
        return "onMediaButtonEvent::super=$superResult"
    }
}
