/*
 * Builds a log line naming the media id to be played and its extras bundle, formatted by
 * bundleToString only when invoked.
 */
package com.seldatra.android.player.service

import android.os.Bundle
import app.compat.bundleToString
import com.seldatra.android.player.model.Media

class PlayMediaMessage(
    private val media: Media,
    private val extras: Bundle,
) : () -> String {
    override fun invoke(): String {
        return "play media, mId=${media.mediaId}, extras=${bundleToString(extras)}"
    }
}
