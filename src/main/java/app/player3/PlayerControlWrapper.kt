/*
 * Extends the player's ControlWrapper with orientation toggling and release. toggleOrientation
 * does nothing for a null or finishing activity. Otherwise it leaves full screen with the portrait
 * value when already full screen, and enters full screen with the landscape value when not.
 * release is forwarded only when the controller itself implements PlayerController.
 */
package app.player3

import android.app.Activity
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IVideoController
import xyz.doikki.videoplayer.controller.MediaPlayerControl

class PlayerControlWrapper(playerControl: MediaPlayerControl, controller: IVideoController,
                           private val portraitOrientation: Int, private val landscapeOrientation: Int
) : ControlWrapper(playerControl, controller), PlayerController {
    private val controller: IVideoController = controller
    override fun toggleOrientation(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        if (isFullScreen) {
            activity.requestedOrientation = portraitOrientation
            stopFullScreen()
        } else {
            activity.requestedOrientation = landscapeOrientation
            startFullScreen()
        }
    }

    override fun release() {
        if (controller is PlayerController) {
            (controller as PlayerController).release()
        }
    }
}
