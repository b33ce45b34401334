package com.seldatra.ilisten.story.ui

import android.content.ComponentName
import android.content.Intent
import android.os.Process
import androidx.media.MediaBrowserServiceCompat
import com.seldatra.android.player.service.AudioPlayerService
import android.widget.TextView
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.StoryTestEnv
import com.seldatra.ilisten.story.play.PlayerManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/** Prepare play hands a story to the player and opens the playing screen, which shows what the player holds. */
@RunWith(RobolectricTestRunner::class)
class PlayingActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = StoryTestEnv.start()
        // the media browser the manifest names, bound to a running player service, as the system does
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.queryIntentServices(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE), 0)
            .first { it.serviceInfo.packageName == app.packageName }.serviceInfo
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(info.packageName, info.name), service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        PlayerManager.init()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun preparePlayPutsTheStoryInThePlayerAndOpensThePlayingScreen() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PreparePlayActivity::class.java).putExtra("storyId", "1001")
        Robolectric.buildActivity(PreparePlayActivity::class.java, intent).setup()
        var next: Intent? = null
        StoryTestEnv.waitFor("the playing screen") {
            next = next ?: shadowOf(app).nextStartedActivity
            next?.component?.className == PlayingActivity::class.java.name
        }
        // Robolectric's media session passes no commands to the service, so the player's queue is checked
        StoryTestEnv.waitFor("the story in the player") {
            PlayerManager.getPlayList().map { it.mediaId } == listOf("1001_100101", "1001_100102", "1001_100103")
        }

        val playing = Robolectric.buildActivity(PlayingActivity::class.java, next).setup().get()
        StoryTestEnv.waitFor("the story on the playing screen") {
            playing.findViewById<TextView>(R.id.sty_title)!!.text.toString() == "The Moon Rabbit"
        }
        assertEquals(playing.getString(R.string.sty_play_chp_total, 3), playing.findViewById<TextView>(R.id.sty_chapter_total)!!.text.toString())
        assertTrue(server.requests().any { it.startsWith("GET /inner4/ilisten/audio2") })
    }
}
