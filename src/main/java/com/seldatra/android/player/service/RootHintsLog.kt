/*
 * Builds the onGetRoot log message from the client package name, the client uid in brackets and
 * the root hints rendered with bundleToString.
 */
package com.seldatra.android.player.service

import android.os.Bundle
import app.compat.bundleToString

internal class RootHintsLog(
    private val clientPackageName: String,
    private val clientUid: Int,
    private val rootHints: Bundle?
) : Function0<String> {
    override fun invoke(): String {
        return "onGetRoot, client=" + clientPackageName + "[" + clientUid + "], " +
                "rootHints: " + bundleToString(rootHints)
    }
}
