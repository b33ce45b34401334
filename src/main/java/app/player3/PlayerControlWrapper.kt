package app.player3

import android.app.Activity
import videoplayer.PlayerControl
import videoplayer.PlayerWrapper
import videoplayer.VideoController

class PlayerControlWrapper(playerControl: PlayerControl, controller: VideoController,
                           private val portraitOrientation: Int, private val landscapeOrientation: Int
) : PlayerWrapper(playerControl, controller), PlayerController {
    /**
     * Kept as a property because the constructor parameter alone is not stored.
     */
    private val controller: VideoController = controller
    override fun toggleOrientation(activity: Activity?) {
        // Does nothing for a null or finishing activity, so no orientation request reaches a
        // closing screen.
        if (activity == null || activity.isFinishing) return
        if (isPortrait()) {
            activity.requestedOrientation = portraitOrientation
            onPortrait()
        } else {
            activity.requestedOrientation = landscapeOrientation
            onLandscape()
        }
    }

    override fun release() {
        // Forwards release only when the controller also implements PlayerController; otherwise
        // nothing happens.
        if (controller is PlayerController) {
            (controller as PlayerController).release()
        }
    }
}
