package com.seldatra.ilisten.story.ui

/**
 * Forwards a non-null title to onTitleChanged; a null title is ignored.
 */
suspend fun PlayingActivity.handleTitle(title: String?) {
    title?.let { onTitleChanged(it) }
}
