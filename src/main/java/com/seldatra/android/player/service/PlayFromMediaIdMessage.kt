/*
 * Builds a log line for play-from-media-id with the id and its extras, formatted by bundleToString
 * when invoked.
 */
package com.seldatra.android.player.service

import android.os.Bundle
import app.compat.bundleToString

class PlayFromMediaIdMessage(
    private val mediaId: String,
    private val extras: Bundle,
) : () -> String {
    override fun invoke(): String {
        return "MSessionCbk::onPlayFromMediaId, mId=$mediaId, extras=${bundleToString(extras)}"
    }
}
