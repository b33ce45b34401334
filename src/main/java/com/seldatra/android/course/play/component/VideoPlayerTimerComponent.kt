/*
 * Enforces parental playback limits around the video player. State 3 starts the parental-control
 * timer, and -1, 0, 4 and 8 stop it. Every progress update runs checkPlayDuration, which is
 * throttled by elapsed realtime and queries the service on an IO coroutine. Depending on the
 * result it pauses the player or calls finishActivity. The wrapper from attach is nullable, so a
 * pause before attach does nothing.
 */
package com.seldatra.android.course.play.component

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.seldatra.android.ActivityTracker
import com.seldatra.ilisten.service.IParentalControlService
import xyz.doikki.videoplayer.controller.ControlWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.player3.VideoPlayerListener
import app.video.model.VideoMedia
import app.buying.Router
import session.UserSession

class VideoPlayerTimerComponent(val finishActivity: () -> Unit) : VideoPlayerListener {

    private var wrapper: ControlWrapper? = null
    private val parentalControlService: IParentalControlService? by lazy {
        Router.getServiceInstance(
            IParentalControlService::class.java
        )
    }

    override fun onPlayStateChanged(playerState: Int) {
        when (playerState) {
            -1, 0 -> parentalControlService?.stopTiming()
            4, 8 -> parentalControlService?.stopTiming()
            3 -> parentalControlService?.startTiming()
        }
    }

    /**
     * Each progress update triggers a limit check, throttled by checkPlayDuration's default 5 s interval.
     */
    override fun setProgress(duration: Int, position: Int) {
        checkPlayDuration()
    }

    override fun attach(player: ControlWrapper) {
        this.wrapper = player
    }

    override fun onVideoInfo(videoInfo: VideoMedia?) {
    }

    /**
     * Starting at 0, the first check passes the throttle unless the device booted less than the
     * interval ago.
     */
    private var lastCheckTime: Long = 0
    fun checkPlayDuration(intervalSecond: Int = 5) {
        if (!UserSession.isSessionActive()) {
            return
        }
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val duration = elapsedRealtime - lastCheckTime
        // An interval of 0 turns the throttle off. With 5, a check 3200 ms after the last one
        // returns because 3200 < 5000, while one at 5100 ms proceeds.
        if ((if (intervalSecond == 0) 0 else duration) < intervalSecond * 1000) {
            return
        }
        // Set before the async work, so the interval counts from when a check starts, not from
        // when it finishes.
        lastCheckTime = elapsedRealtime

        CoroutineScope(Dispatchers.IO).launch {
            val parentalControlService =
                parentalControlService
                    ?: return@launch

            // Only the first element of the returned pair is used.
            val (mun, _) = parentalControlService.getContentRated("V", "")
            // Value 9 (guard mode blocks videos) only pauses playback and skips checkAccess.
            if (mun == 9) {
                withContext(Dispatchers.Main) {
                    wrapper?.pause()
                }
                return@launch
            }
            // A callback result of -1 closes the screen through finishActivity, and 1 pauses via a
            // Handler post on the main looper; any other value leaves playback alone.
            parentalControlService.checkAccess(ActivityTracker.topActivity) {
                if (it == -1) {
                    finishActivity()
                } else if (it == 1) {
                    Handler(Looper.getMainLooper()).post {
                        wrapper?.pause()
                    }
                }
            }
        }
    }
}
