/*
 * Callbacks for video playback events; the speed and video-change handlers default to no-ops, and
 * the rest must be implemented.
 */
package app.videoplayer

import app.video.model.VideoMedia

interface VideoPlaybackListener {
    fun onPrepared()
    fun onProgress(current: Long, bufferedPosition: Long)
    fun onSpeedChanged(newSpeed: Int) {}
    fun onLoadingChanged(isLoading: Boolean)

    fun onVideoChanged(video: VideoMedia) {}
    fun onCompletion()
}
