/*
 * Builds a log line stating that the media lacks authorization and that a no-auth session event is
 * being sent.
 */
package com.seldatra.android.player.service

import com.seldatra.android.player.model.Media

class PlayNoAuthMessage(private val media: Media) : () -> String {
    override fun invoke(): String {
        return "play media, mId=${media.mediaId}, NO AUTH, send SessionEvent: EVENT_NO_AUTH"
    }
}
