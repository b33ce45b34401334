/*
 * Builds a log line for the player's play call with the media id and position; the LongRef is read
 * on invocation, so later writes to it show up.
 */
package com.seldatra.android.player.service

import com.seldatra.android.player.model.Media
import kotlin.jvm.internal.Ref

class PlayCalledMessage(
    private val media: Media,
    private val wp: Ref.LongRef,
) : () -> String {
    override fun invoke(): String {
        return "play media, player#play, mId=${media.mediaId}, pos=${wp.element}, CALLED"
    }
}
