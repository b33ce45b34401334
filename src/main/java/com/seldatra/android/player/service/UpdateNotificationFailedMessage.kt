/*
 * Builds a log line for a failed notification update, embedding the throwable's text.
 */
package com.seldatra.android.player.service

class UpdateNotificationFailedMessage(private val e: Throwable) : () -> String {
    override fun invoke(): String = "UpdateNotification, FAILED, $e"
}
