package app.player3

import android.app.Activity

/**
 * What the course player's views and control wrapper offer besides playback itself.
 */
interface PlayerController {
    /**
     * Switches [activity] between portrait and full-screen landscape. A controller that has no
     * full-screen mode of its own (the video view) leaves the activity as it is.
     */
    fun toggleOrientation(activity: Activity?) {
    }

    fun release()
}
