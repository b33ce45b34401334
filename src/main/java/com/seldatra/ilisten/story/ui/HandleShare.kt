package com.seldatra.ilisten.story.ui

import app.story.model.StoryVO

/**
 * Forwards the story object unchanged to onShareRequested.
 */
suspend fun PlayingActivity.handleShare(storyInfo: StoryVO) {
    onShareRequested(storyInfo)
}
