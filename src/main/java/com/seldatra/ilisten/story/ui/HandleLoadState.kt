package com.seldatra.ilisten.story.ui

import app.story.model.PlayProgressVO
import resource.Resource

/**
 * Hands the load result, in whatever state, unchanged to onLoadState.
 */
suspend fun PlayingActivity.handleLoadState(state: Resource<PlayProgressVO>) {
    onLoadState(state)
}
