/*
 * Plays a video through a TRVideoView placed in a live activity, with the file served by
 * BackendStandIn, and records every play state the view reports. The test passes the first time
 * STATE_PLAYING shows up, provided the view then holds the same media and the server saw a GET for
 * the video's path.
 */
package com.seldatra.android.vplayer.exo

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import app.video.model.VideoMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import java.time.Duration

/** The course's video view plays a video URL through its ExoPlayer engine. */
@RunWith(RobolectricTestRunner::class)
class TRVideoViewTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = BackendStandIn.start()
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun playsTheVideoUrlOfItsMedia() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = TRVideoView(activity)
        // Adding the view to the activity's content attaches it to a window.
        activity.setContentView(FrameLayout(activity).apply { addView(view) })

        val states = mutableListOf<Int>()
        view.addOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                states += playState
            }
        })
        val media = VideoMedia("Lesson 1", server.baseUrl() + "/media/video/3001/300101.wav", "3001_300101")
        view.playMedia(media)
        // Up to 400 rounds, each advancing the main looper by 25 ms and sleeping 10 ms; return
        // ends the test on success, and running out throws with every state seen.
        repeat(400) {
            if (states.contains(VideoView.STATE_PLAYING)) {
                assertEquals(media, view.getCurrentPlayVideoMedia())
                assertTrue(server.requests().any { it.startsWith("GET /media/video/3001/300101.wav") })
                return
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            Thread.sleep(10)
        }
        throw AssertionError("video not playing, states=$states")
    }
}
