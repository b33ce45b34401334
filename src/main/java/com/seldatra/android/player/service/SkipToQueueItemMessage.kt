/*
 * Builds a log line for a skip-to-queue-item request, showing the requested id.
 */
package com.seldatra.android.player.service

class SkipToQueueItemMessage(private val id: Long) : () -> String {
    override fun invoke(): String {
        return "MSessionCbk::onSkipToQueueItem, id=$id"
    }
}
