/*
 * ControlListener with empty defaults for the view, progress, video change, visibility, lock and
 * orientation callbacks. Implementers must supply only onVideoInfo, which may receive null.
 */
package app.player3

import android.view.View
import android.view.animation.Animation
import app.video.model.VideoMedia
import videoplayer.ControlListener

interface VideoPlayerListener: ControlListener {
    override fun getView(): View? {
        return null
    }
    override fun setProgress(duration: Int, position: Int) {
    }
    override fun onVideoChanged(videoInfo: VideoMedia) {
    }
    override fun onVisibilityChanged(
        visible: Boolean,
        animation: Animation?
    ) {
    }
    override fun onLockStateChanged(locked: Boolean) {
    }
    override fun onPlayerStateChanged(orientation: Int) {
    }

    fun onVideoInfo(videoInfo: VideoMedia?)
}
