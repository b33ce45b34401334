/*
 * Reacts to parental control results collected from a flow: a nonzero first value reports the
 * activity's current rated state as false, while zero asks the parental service for an access
 * check.
 */
package com.seldatra.android.course.ui

import app.video.model.VideoMedia
import kotlinx.coroutines.flow.FlowCollector

class ParentalStateCollector<T>(
    private val activity: VideoDetailActivity,
    private val media: VideoMedia
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Emitted values are assumed to be a Pair of Int and String; a value that is not a Pair
        // makes the cast throw.
        @Suppress("UNCHECKED_CAST")
        handleResult(value as Pair<Int, String>)
    }

    private suspend fun handleResult(result: Pair<Int, String>) {
        if (result.first != 0) {
            VideoDetailActivity.onRatedState(activity, VideoDetailActivity.getVideoDetailVMStatic(activity).currentState(), false)
            return
        }
        val service = VideoDetailActivity.getParentalService(activity)
        service.checkAccess(activity, ParentalChoiceHandler(activity, media))
    }
}
