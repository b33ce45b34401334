/*
 * Builds a resume log line naming the service's errorCode, which is read when the message is
 * invoked, not at construction.
 */
package com.seldatra.android.player.service

class PlayResumeMessage(private val service: AbsAudioPlayerService) : () -> String {
    override fun invoke(): String {
        return "MSessionCbk::onPlay, resume, lastReason=${PlaybackReasons.names.describeReason(service.errorCode)}"
    }
}
