/*
 * Builds a log line for a skip-to-queue-item request whose id matched no item.
 */
package com.seldatra.android.player.service

class SkipToQueueItemNotFoundMessage(private val id: Long) : () -> String {
    override fun invoke(): String {
        return "MSessionCbk::onSkipToQueueItem, id=$id, NO FOUND"
    }
}
