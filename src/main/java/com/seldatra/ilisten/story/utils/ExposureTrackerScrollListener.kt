/*
 * Calls CommentServiceImpl.track with null each time the attached RecyclerView stops scrolling and
 * settles into the idle state.
 */
package com.seldatra.ilisten.story.utils

import androidx.recyclerview.widget.RecyclerView

class ExposureTrackerScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            CommentServiceImpl.track(null)
        }
    }
}
