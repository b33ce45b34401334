/*
 * Picks the playback start position in ms, preferring a positive caller position over the last
 * saved one, and logs the inputs and the result.
 */
package com.seldatra.ilisten.story.usecase

import com.seldatra.android.player.analyse.AnalyseLogger

class PlayPositionResolver {

    fun resolvePlayPosition(lastPositionMs: Long, durationMs: Long, inputPositionMs: Long?): Long {
        val startPosR = lastPositionMs
        // A null, zero or negative input falls back to lastPositionMs.
        val startPosI = inputPositionMs?.takeIf { it > 0 } ?: startPosR
        // Restart from the beginning when the position is past or near the end
        var pos = startPosI.let {
            if (it > 0) {
                if (it >= durationMs) {
                    0L
                } else if (durationMs - startPosI <= 2000) {
                    0L
                } else {
                    it
                }
            } else {
                it
            }
        }
        AnalyseLogger.d("PLAY") {
            "pos=$pos, [lst=$startPosR, dur=$durationMs, ipt=$inputPositionMs]"
        }
        return pos
    }
}
