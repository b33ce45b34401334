/*
 * Builds a brief log line stating that the given media id has no authorization.
 */
package com.seldatra.android.player.service

import com.seldatra.android.player.model.Media

class PlayNoAuthRetryMessage(private val media: Media) : () -> String {
    override fun invoke(): String {
        return "play media, mId=${media.mediaId}, NO AUTH..."
    }
}
