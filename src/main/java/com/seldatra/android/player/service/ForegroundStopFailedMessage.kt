/*
 * Builds a log line for a failed foreground stop, embedding the throwable's toString text.
 */
package com.seldatra.android.player.service

class ForegroundStopFailedMessage(private val it: Throwable) : () -> String {
    override fun invoke(): String {
        return "ForegroundService, stop, FAILED, $it"
    }
}
