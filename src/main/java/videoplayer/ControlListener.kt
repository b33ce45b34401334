package videoplayer

import app.video.model.VideoMedia
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent

/**
 * A control component of the video player that also hears which video is played. Attaching and
 * play states are optional for it.
 */
interface ControlListener : IControlComponent {
    fun onVideoChanged(videoInfo: VideoMedia)

    override fun attach(controlWrapper: ControlWrapper) {
    }

    override fun onPlayStateChanged(playState: Int) {
    }
}
