package com.seldatra.ilisten.story.ui

/**
 * Forwards a non-null id to onChapterListRequested; a null id does nothing.
 */
suspend fun PlayingActivity.handleChapterList(sid: String?) {
    sid?.let { onChapterListRequested(it) }
}
