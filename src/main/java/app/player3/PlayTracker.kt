/*
 * Turns player callbacks into stop reports sent through PlayerTracker.reportStop. Entering the
 * playing state records the wall-clock time and the player position, and setProgress keeps the
 * duration and current position. Pause, error, completion and a flushed seek build a parameter map
 * from the current VideoMedia and those marks. Pause, error, completion and startVideo with a
 * pending PlayerTracker.playerId clear the marks afterwards, so a second stop sends nothing until
 * playing resumes. A seek instead restarts the marks at the seek target.
 */
package app.player3

import android.view.View
import android.view.animation.Animation
import app.player2.PlayerTracker
import app.video.model.ChapterExtra
import app.video.model.VideoMedia
import videoplayer.PlayerListener
import java.util.LinkedHashMap
import xyz.doikki.videoplayer.controller.ControlWrapper

/**
 * Lightweight event mapping
 */
class PlayTracker : PlayerListener {
    private var playerWrapper: ControlWrapper? = null
    private var durationMs = 0L // mSeconds
    /**
     * Starts at -1, so a pause or error before any progress gives end_time "0", since -1 / 1000 is
     * 0 in Long division.
     */
    private var currentPositionMs = -1L // mSeconds
    private var seekFrom = -1
    private var seekTo = -1
    /**
     * A value of 0 means no open segment; buildEventParams returns null while this is not
     * positive.
     */
    private var playStartMs = 0L
    private var playPositionMs = 0L
    private var videoInfo: VideoMedia? = null
    override fun onPlayStateChanged(playState: Int) {
        // -1: error, 3: playing, 4: paused, 5: playback completed
        when (playState) {
            -1 -> reportPlayEvent(currentPositionMs, "error")
            3 -> {
                playStartMs = System.currentTimeMillis()
                playPositionMs = playerWrapper?.currentPosition ?: -1L
            }
            4 -> {
                // Cleared before reporting, so a later startVideo does not reuse this id as a
                // report reason.
                PlayerTracker.playerId = null
                reportPlayEvent(currentPositionMs, "pause")
            }
            // Completion reports at the duration rather than the last progress position, so
            // end_time is the full length in seconds.
            5 -> reportPlayEnd(durationMs)
            else -> {
            }
        }
    }

    private fun reportPlayEnd(endTimeMs: Long) {
        reportPlayEvent(endTimeMs, "play_end")
    }

    override fun onBufferingChanged(bufferingState: Int) = Unit

    override fun recordSeekRange(rangeStart: Int, rangeEnd: Int, source: Int) {
        seekFrom = rangeStart; seekTo = rangeEnd
    }

    override fun flushPendingSeek() {
        if (seekFrom >= 0) {
            // The range start ends the old segment, and the range end becomes the new start
            // position.
            reportSeek(seekFrom.toLong(), seekTo.toLong())
            seekFrom = -1; seekTo = -1
        }
    }

    override fun getView(): View? {
        return null
    }

    override fun onPlayerStateChanged(orientation: Int) = Unit
    override fun onLockStateChanged(locked: Boolean) = Unit
    override fun attach(controlWrapper: ControlWrapper) {
        playerWrapper = controlWrapper
    }

    override fun setProgress(duration: Int, position: Int) {
        durationMs = duration.toLong()
        if (durationMs > 0) {
            videoInfo?.duration = durationMs
        }
        currentPositionMs = position.toLong()
    }

    override fun onVisibilityChanged(visible: Boolean, animation: Animation?) = Unit

    override fun onPlayFinished() = Unit

    override fun onSpeedChanged(speed: Int) = Unit

    fun startVideo(video: VideoMedia?) {
        // A pending playerId becomes the reason for a final report. It is sent before videoInfo
        // changes, so it describes the previous video.
        PlayerTracker.playerId?.apply {
            reportPlayEvent(currentPositionMs, this)
            PlayerTracker.playerId = null
        }
        videoInfo = video
    }

    private fun reportPlayEvent(endTimeMs: Long, reason: String) {
        buildEventParams(videoInfo, endTimeMs)?.let {
            it["reason"] = reason
            PlayerTracker.reportStop(it)
        }
        // Runs even when no map was built, so the marks are cleared either way.
        resetTiming()
    }

    private fun reportSeek(endTimeMs: Long, mPlayStartPos: Long) {
        buildEventParams(videoInfo, endTimeMs)?.let {
            it["reason"] = "seek"
            PlayerTracker.reportStop(it)
        }
        playPositionMs = mPlayStartPos
        playStartMs = System.currentTimeMillis()
    }

    /**
     * Build the event data based on the playback content data
     */
    private fun buildEventParams(videoInfo: VideoMedia?, endTimeMs: Long): LinkedHashMap<String, String>? {
        if (playStartMs <= 0 || playPositionMs < 0) return null

        val videoInfoValue = videoInfo?.takeIf { it.mediaId.isNotEmpty() } ?: return null
        val params = LinkedHashMap<String, String>()
        params["play_url"] = videoInfoValue.url
        params["start_ts"] = playStartMs.toString()
        params["end_ts"] = System.currentTimeMillis().toString()
        // Milliseconds become whole seconds by integer division; for example, 95500 gives "95".
        params["start_time"] = (playPositionMs / 1000).toString()
        params["end_time"] = (endTimeMs / 1000).toString()
        params["total_time"] = (videoInfoValue.duration / 1000).toString()
        params["obj_type"] = "video"
        val extensionObjs =
            videoInfoValue.extensionObj
        if (extensionObjs is ChapterExtra) {
            params["chapter_type"] = extensionObjs.getChapterType() ?: "0"
        }
        // A mediaId such as "12_3" gives obj_id "12" and chapter_id "3". Parts after the second
        // are ignored, and a mediaId without an underscore sets neither field.
        if (videoInfoValue.mediaId.contains("_")) {
            val mediaIds = videoInfoValue.mediaId.split("_")
            mediaIds.getOrNull(0)?.let { params["obj_id"] = it }
            mediaIds.getOrNull(1)?.let { params["chapter_id"] = it }
        }
        return params
    }

    private fun resetTiming() {
        playStartMs = 0L; playPositionMs = -1L
    }
}
