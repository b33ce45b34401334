package com.seldatra.android.player

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.os.Process
import androidx.media.MediaBrowserServiceCompat
import app.player.MediaQueue
import com.seldatra.android.AppConfig
import com.seldatra.android.player.model.Media
import com.seldatra.android.player.service.AbsAudioPlayerService
import com.seldatra.android.player.service.AudioPlayerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        AppConfig.init(app, "hd", "test", "test")
        server = BackendStandIn.start()
        // The media browser the manifest names, bound to a running player service.
        val info = app.packageManager.queryIntentServices(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE), 0)
            .first { it.serviceInfo.packageName == app.packageName }.serviceInfo
        service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(info.packageName, info.name),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
    }

    @After
    fun stop() {
        server.stop()
    }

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

    private fun waitFor(what: String, cond: () -> Boolean) {
        repeat(400) {
            if (cond()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what; states=$states, connected=${players.map { it.isConnected() }}")
    }

    private val players = mutableListOf<AudioPlayerController>()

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
        assertSame(queue, AbsAudioPlayerService.playlist)
        assertEquals(3, AbsAudioPlayerService.playlist.getMediaList().size)
    }

    @Test
    fun theServicePlaysAChapterAndBecomingNoisyPausesIt() {
        val queue = chapters(100101, 100102)
        val exo = service.player
        exo.load(queue.getMediaList()[0], 0)
        waitFor("playing") { exo.isPlaying }
        waitFor("audio from the backend") { server.requests().any { it.startsWith("GET /media/audio/1001/100101.wav") } }

        exo.setSpeed(1.5f)
        assertEquals(1.5f, exo.speed)
        exo.pause()
        waitFor("paused") { !exo.isPlaying }
        exo.seekTo(1500)
        assertEquals(1500L, exo.position)

        exo.play()
        waitFor("playing again") { exo.isPlaying }
        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        waitFor("paused by noise") { !exo.isPlaying }
    }
}
