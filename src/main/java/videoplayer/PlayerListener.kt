package videoplayer

import xyz.doikki.videoplayer.controller.IControlComponent

/**
 * A control component of the video player that also follows buffering, seeking, speed and the end
 * of playback.
 */
interface PlayerListener : IControlComponent {
    fun onBufferingChanged(bufferingState: Int)

    /**
     * A seek from rangeStart to rangeEnd (ms) was made; it is reported by flushPendingSeek.
     */
    fun recordSeekRange(rangeStart: Int, rangeEnd: Int, source: Int)

    fun flushPendingSeek()

    fun onPlayFinished()

    fun onSpeedChanged(speed: Int)
}
