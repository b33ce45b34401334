package com.seldatra.ilisten.story.ui

/**
 * Passes the speech speed straight to updateSpeedText and emits nothing else.
 */
suspend fun PlayingActivity.emitProgress(ttsSpeed: Float) {
    updateSpeedText(ttsSpeed)
}
