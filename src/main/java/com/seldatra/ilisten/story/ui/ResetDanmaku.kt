package com.seldatra.ilisten.story.ui

/**
 * Forwards directly to onDanmakuReset, with no arguments or checks of its own.
 */
suspend fun PlayingActivity.resetDanmaku() {
    onDanmakuReset()
}
