/*
 * Hands a chapter queue from AudioPlayerController to AudioPlayerService and checks how the
 * service plays it inside Robolectric, with the audio files served by BackendStandIn. Setup
 * creates the service directly and registers its binder as the answer to binding the app's media
 * browser component, so a controller's connect reaches this same instance. Tests either drive the
 * service's player directly or, after routeSessionCalls, send commands through the controller's
 * media session. Every controller made by controller() goes into players, so teardown disconnects
 * them all before destroying the service; states collects (mediaId, state) pairs that only feed
 * the timeout message.
 */
package com.seldatra.android.player

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.os.Process
import androidx.media.MediaBrowserServiceCompat
import app.player.MediaQueue
import android.support.v4.media.session.PlaybackStateCompat
import com.seldatra.android.player.analyse.AnalyseLogger
import com.seldatra.android.player.model.Media
import com.seldatra.android.player.service.AbsAudioPlayerService
import com.seldatra.android.player.service.AudioPlayerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.backend.BackendStandIn
import java.time.Duration

/** A chapter list handed by AudioPlayerController to the player service, which plays it with ExoPlayer. */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerControllerTest {
    private lateinit var server: BackendStandIn
    private lateinit var app: Application
    private lateinit var service: AudioPlayerService
    private val states = mutableListOf<Pair<String, Int>>()

    @Before
    fun bindService() {
        app = RuntimeEnvironment.getApplication()
        server = BackendStandIn.start()
        // The media browser the manifest names, bound to a running player service.
        val info = app.packageManager.queryIntentServices(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE), 0)
            .first { it.serviceInfo.packageName == app.packageName }.serviceInfo
        service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(info.packageName, info.name),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        // A package lookup for this process's uid now returns the app's own package name.
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
    }

    @After
    fun stop() {
        // The flag is global, so the value set by one test would otherwise carry into the next.
        AnalyseLogger.debug = false
        // Controllers disconnect before the service is destroyed.
        players.forEach { it.disconnect() }
        service.onDestroy()
        server.stop()
    }

    /**
     * Builds one Media per id: for 100101 that gives mediaId "1001_100101" and a category holding
     * the server URL ending in /media/audio/1001/100101.wav, each 3000 long.
     */
    private fun chapters(vararg ids: Int) = MediaQueue<Media>().apply {
        setMedias(ids.map { id ->
            Media().apply {
                mediaId = "1001_$id"
                title = "chapter $id"
                category = server.baseUrl() + "/media/audio/1001/$id.wav"
                duration = 3000
            }
        })
    }

    /**
     * Each of up to 400 rounds advances the main looper by 25 ms of clock time and sleeps 10 ms so
     * player threads can run; that allows up to 10 s of looper time before the failure, which
     * reports the collected states and each controller's connection.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        repeat(400) {
            if (cond()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what; states=$states, connected=${players.map { it.isConnected() }}")
    }

    private val players = mutableListOf<AudioPlayerController>()

    /**
     * The controller goes into players before setPlayList, so teardown disconnects it even if the
     * later calls throw.
     */
    private fun controller(queue: MediaSource) = AudioPlayerController(app).also { players += it }.apply {
        setPlayList<Media>(queue)
        addPlayerListener(object : PlayerListener {
            override fun onPlaybackUpdate(mediaId: String, state: Int, position: Long, reason: Int) {
                states += mediaId to state
            }
        })
    }

    @Test
    fun handsItsChapterListToTheConnectedPlayerService() {
        val queue = chapters(100101, 100102, 100103)
        val player = controller(queue)

        player.connect()
        waitFor("connected") { player.isConnected() }
        // assertSame: the service's static playlist must be the very queue object the controller
        // was given.
        assertSame(queue, AbsAudioPlayerService.playlist)
        assertEquals(3, AbsAudioPlayerService.playlist.getMediaList().size)
    }

    @Test
    fun theServicePlaysAChapterAndBecomingNoisyPausesIt() {
        val queue = chapters(100101, 100102)
        val exo = service.player
        exo.load(queue.getMediaList()[0], 0)
        waitFor("playing") { exo.isPlaying }
        // Playing alone is not enough: the server must also have seen the GET for the chapter's
        // file.
        waitFor("audio from the backend") { server.requests().any { it.startsWith("GET /media/audio/1001/100101.wav") } }

        exo.setSpeed(1.5f)
        assertEquals(1.5f, exo.speed)
        exo.pause()
        waitFor("paused") { !exo.isPlaying }
        exo.seekTo(1500)
        // Paused, the position stays exactly where the seek put it.
        assertEquals(1500L, exo.position)

        exo.play()
        waitFor("playing again") { exo.isPlaying }
        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        waitFor("paused by noise") { !exo.isPlaying }
    }

    @Test
    fun theControllerDrivesTheServiceThroughItsMediaSession() {
        // Must run before controller() makes the controller, since only controllers made from the
        // session token afterwards reach the session.
        routeSessionCalls(service)
        AnalyseLogger.debug = true
        val queue = chapters(100101, 100102)
        val player = controller(queue)
        val exo = service.player

        player.playMedia("1001_100101", 0)
        waitFor("the chosen chapter playing") { exo.isPlaying && exo.media?.mediaId == "1001_100101" }
        waitFor("playing reported to the controller") { player.isPlaying() }
        player.setSpeed(1.5f)
        player.setPlayMode(11)
        player.seekTo(1500)
        // A range, not 1500 exactly: playback continues after the seek, and the chapter lasts
        // 3000.
        waitFor("seeked") { exo.position in 1500L until 3000L }
        assertEquals(1.5f, exo.speed)
        // The play mode lands in the queue, not in the player.
        assertEquals(11, queue.getPlayModeType())
        player.pause()
        // Waits on both sides: the player stopped and the controller reports STATE_PAUSED.
        waitFor("paused") { !exo.isPlaying && player.getPlayState() == PlaybackStateCompat.STATE_PAUSED }

        player.play()
        waitFor("resumed") { exo.isPlaying }
        assertTrue(ShadowLog.getLogsForTag("DD_PLY_SERVICE").any { it.msg.startsWith("MSessionCbk::onPlay, resume, lastReason=REASON_") })
        player.skipToNext()
        // skipToNext follows queue order, so 100101 is followed by 100102.
        waitFor("next chapter") { exo.media?.mediaId == "1001_100102" && player.isPlaying() }
        player.skipToPrevious()
        waitFor("previous chapter") { exo.media?.mediaId == "1001_100101" }
    }

    @Test
    fun theSleepTimerFinishesOnceItsTimeIsUp() {
        val player = AudioPlayerController(app)
        // Starts at -1 so a timer that never calls onFinish fails the check below.
        var finished = -1
        player.startPlayerTask(1, 3000, object : PlayerTaskListener {
            override fun onTick(progress: Int, currentMs: Int) {}
            override fun onFinish(progress: Int) { finished = progress }
            override fun onCancel() {}
        })
        assertTrue(player.currentPlayerTask().isRunning())
        // Four seconds of looper time runs past the task's 3000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(1, finished)
        assertFalse(player.currentPlayerTask().isRunning())
    }
}
