/*
 * Builds a log line for a failed foreground start, embedding the throwable's toString text.
 */
package com.seldatra.android.player.service

class ForegroundStartFailedMessage(private val it: Throwable) : () -> String {
    override fun invoke(): String {
        return "ForegroundService, start, FAILED, $it"
    }
}
