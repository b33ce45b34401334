package com.seldatra.ilisten.story.ui

/**
 * Forwards directly to onChapterRefresh, with no arguments or checks of its own.
 */
suspend fun PlayingActivity.refreshChapters() {
    onChapterRefresh()
}
