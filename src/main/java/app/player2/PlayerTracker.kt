/*
 * Holds a mutable player id and reports player stop events with parameters supplied by the caller.
 */
package app.player2

import app.trace.EventBuilder

object PlayerTracker {
    var playerId: String? = null

    fun reportStop(params: Map<String, String>) {
        EventBuilder.Builder()
            .eventWithType("player_stop", "5")
            .putAll(params)
            .send()
    }
}
