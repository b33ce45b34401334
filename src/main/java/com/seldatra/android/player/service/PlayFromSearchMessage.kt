/*
 * Builds a log line for play-from-search with the query and its extras, formatted by
 * bundleToString when invoked.
 */
package com.seldatra.android.player.service

import android.os.Bundle
import app.compat.bundleToString

class PlayFromSearchMessage(
    private val query: String,
    private val extras: Bundle,
) : () -> String {
    override fun invoke(): String {
        return "MSessionCbk::onPlayFromSearch, query=$query, extras=${bundleToString(extras)}"
    }
}
