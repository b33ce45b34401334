package com.seldatra.android.course.ui

import app.video.model.VideoMedia

/**
 * Callback given to checkParentalControl, bound to one activity and media item.
 */
class ParentalChoiceHandler(
    private val activity: VideoDetailActivity,
    private val media: VideoMedia
) : (Int) -> Unit {
    override fun invoke(policyAction: Int) {
        // Results 0 and 2 let playback go on; any other result pauses it
        when (policyAction) {
            0, 2 -> {
                VideoDetailActivity.onPlayerStart(activity, media)
            }
            else -> {
                // Calls the activity's onPause directly rather than through the lifecycle.
                activity.onPause()
            }
        }
    }
}
