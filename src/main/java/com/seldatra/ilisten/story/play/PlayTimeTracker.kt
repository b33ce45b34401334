/*
 * Reports listening analytics from player events. Listened-duration events are timed with the
 * monotonic elapsed-realtime clock, and click and playend actions are posted through
 * UserActionRepo. onStateChanged dispatches on the state code and stores it in lastState, which
 * state 0 checks so that a click is reported only right after state 3. Timing starts in
 * onPlayStart on state 3. It is flushed by reportElapsed on states 1 and 2, and each report resets
 * the start time.
 */
package com.seldatra.ilisten.story.play

import android.os.SystemClock
import com.seldatra.android.player.PlayerListener
import com.seldatra.android.player.model.Media
import com.seldatra.ilisten.story.repo.UserActionRepo
import app.trace.EventBuilder

class PlayTimeTracker : PlayerListener {

    /**
     * A value of -1 means timing has not started, and reportElapsed does nothing until onPlayStart
     * sets a real clock value.
     */
    private var lastElapsedRealtime: Long = -1

    /**
     * 之前的状态
     */
    private var lastState: Int = 0

    /**
     * 当前播放的节目
     */
    private var currentMedia: Media? = null

    /**
     * 上报收听时长
     * @param objId 需要上报的监听的资源id
     * @param durationUnit 秒
     */
    fun reportListenedDuration(objId: String, durationUnit: Long) {
        EventBuilder.Builder()
            .eventWithType("listened_duration", "4")
            .putString("obj_type", "audio")
            .putString("obj_id", objId)
            .putLong("ext1", durationUnit)
            .sendImmediately()
    }

    /**
     * 上报点击行为
     */
    fun reportClick(media: Media?, position: Long) {
        if (media != null) {
            UserActionRepo().postAction(media, "click", position)
        }
    }

    /**
     * 上报收听时长和点击行为
     */
    fun onPlayClick(mediaId: String?, position: Long) {
        val media = PlayerManager.getMediaById(mediaId)
        if (media != null) {
            // Forces a duration report before the click is posted, so the time since the last
            // report is never dropped.
            reportElapsed(media.chapterName, true)
            UserActionRepo().postAction(media, "click", position)
        }
    }

    /**
     * 播放开始时需要上报
     */
    fun onPlayStart(mediaId: String?, position: Long) {
        lastElapsedRealtime = SystemClock.elapsedRealtime()

        val media = PlayerManager.getMediaById(mediaId)
        if (media != null) {
            UserActionRepo().postAction(media, "click", position)
        }
    }

    fun onPlayEnd(mediaId: String?) {
        val media = PlayerManager.getMediaById(mediaId)
        if (media != null) {
            UserActionRepo().postAction(media, "playend", media.duration)
        }
    }

    /**
     * state
     * @param position 位置，单位毫秒
     */
    override fun onStateChanged(mediaId: String, state: Int, position: Long, speed: Int) {
        when (state) {
            //如果停止播放，同时开始上次状态是播放状态，则上报点击行为
            0 -> {
                if (lastState == 3) {
                    // Reports the full length from PlayerManager.duration as the position, against
                    // the media captured at the last state 3.
                    reportClick(currentMedia, PlayerManager.duration)
                }
            }

            1 -> {
                onStop(mediaId, position)
            }

            //开始播放 需要上报点击
            3 -> {
                onPlayStart(mediaId, position)
                // Captured after the start so that a later state 0 can report a click for this
                // media.
                currentMedia = PlayerManager.currentMedia
            }

            2 -> {
                onPlayClick(mediaId, position)
            }
        }
        // Updated only after the switch, so the state 0 branch compares against the previous
        // state.
        this.lastState = state
    }

    /**
     * 上报收听时长，
     */
    fun reportElapsed(objId: String?, force: Boolean) {
        if (objId == null || lastElapsedRealtime <= 0) {
            return
        }

        val now = SystemClock.elapsedRealtime()
        // Truncates to whole seconds. For example, 125400 ms elapsed gives 125.
        val duration = (now - lastElapsedRealtime) / 1000
        // Without force, only 60 seconds or more is sent, so 59999 ms gives 59 and nothing is
        // reported. When a report is sent, the clock is reset so the next one covers only the time
        // after it.
        if (force || duration >= 60) {
            //把时长上报数服务端
            reportListenedDuration(
                objId,
                duration
            )
            //重置计时
            lastElapsedRealtime = now
        }
    }

    /**
     *停止播放
     */
    fun onStop(mediaId: String?, duration: Long) {
        val media = PlayerManager.getMediaById(mediaId)
        if (media != null) {
            //给接口上报数据
            reportElapsed(media.chapterName, true)
        }
    }

    override fun onCompletion(mediaId: String) {
        onPlayEnd(mediaId)
    }
}
