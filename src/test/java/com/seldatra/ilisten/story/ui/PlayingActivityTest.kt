/*
 * Drives the story playing screens end to end under Robolectric, against a backend server started
 * by StoryTestEnv. Each test either launches PreparePlayActivity or PrepareSearchActivity and
 * follows the intent it starts into a PlayingActivity, as the system would, or taps rows and
 * buttons on that screen. PlayerManager is initialised before every test. Its play list and state
 * are polled with StoryTestEnv.waitFor, because loading and playback finish asynchronously.
 * Assertions check the views, the dialogs opened, the intents started and the requests the server
 * recorded.
 */
package com.seldatra.ilisten.story.ui

import android.content.Intent
import android.net.Uri
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import app.event.EventParams
import bus.EventBus
import androidx.core.widget.doAfterTextChanged
import com.seldatra.android.ActivityTracker
import com.seldatra.ilisten.hd.viewmodel.MainViewModel
import com.seldatra.ilisten.mine.MineTestEnv
import com.seldatra.ilisten.mine.ui.LoginActivity
import com.seldatra.ilisten.order.R as OrderR
import com.seldatra.ilisten.story.R
import kotlinx.coroutines.runBlocking
import com.seldatra.ilisten.story.StoryTestEnv
import com.seldatra.ilisten.story.play.PlayerManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendStandIn

/** Prepare play hands a story to the player and opens the playing screen, which shows what the player holds. */
@RunWith(RobolectricTestRunner::class)
class PlayingActivityTest {
    /**
     * Started fresh in setUp and stopped through MineTestEnv in tearDown; several tests read the
     * requests it recorded.
     */
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = StoryTestEnv.start()
        // The player is initialised after the server starts and before any screen hands it a
        // story.
        PlayerManager.init()
    }

    @After
    fun tearDown() {
        MineTestEnv.stop(server)
    }

    private fun openPlayingScreen(storyId: String = "1001", chapterId: String? = null): PlayingActivity {
        val app = RuntimeEnvironment.getApplication()
        // A null chapterId is still put as an extra, with a null value.
        val intent = Intent(app, PreparePlayActivity::class.java).putExtra("storyId", storyId).putExtra("chapterId", chapterId)
        Robolectric.buildActivity(PreparePlayActivity::class.java, intent).setup()
        return followToPlayingScreen()
    }

    /** Starts the playing screen that the app asked the system for, as the system would. */
    private fun followToPlayingScreen(): PlayingActivity {
        var next: Intent? = null
        StoryTestEnv.waitFor("the playing screen") {
            // Robolectric's nextStartedActivity removes the intent it returns from the queue, so
            // the first non-null one is kept in next. Later polls then neither lose it to null nor
            // replace it with a later start.
            next = next ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next?.component?.className == PlayingActivity::class.java.name
        }
        // The captured intent feeds a fresh controller, so the playing screen gets exactly the
        // extras PreparePlayActivity sent.
        return Robolectric.buildActivity(PlayingActivity::class.java, next).setup().get()
    }

    /** Taps a chapter in the playing screen's chapter list. */
    private fun tapChapter(playing: PlayingActivity, title: String) {
        val list = playing.findViewById<ViewGroup>(R.id.sty_list)!!
        var row: View? = null
        StoryTestEnv.waitFor("the chapter $title in the list") {
            // The list's first child is taken as the container of rows. Until it is laid out, rv
            // is null and the count falls back to 0, so the wait simply polls again.
            val rv = list.getChildAt(0) as? ViewGroup
            row = (0 until (rv?.childCount ?: 0)).map { rv!!.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.chp_title)?.text?.toString() == title }
            row != null
        }
        // Once the wait has passed, row holds the matching row from its last poll.
        row!!.performClick()
    }

    /**
     * Depth-first search: returns the view itself if it is a WebView, otherwise the first WebView
     * found among a ViewGroup's children in order, otherwise null.
     */
    private fun webViewIn(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }

    @Test
    fun preparePlayPutsTheStoryInThePlayerAndOpensThePlayingScreen() {
        val playing = openPlayingScreen()
        StoryTestEnv.waitFor("the story in the player") {
            // Each media id joins the story id and a chapter id with an underscore, in chapter
            // order: story 1001 gives 1001_100101 through 1001_100103.
            PlayerManager.getPlayList().map { it.mediaId } == listOf("1001_100101", "1001_100102", "1001_100103")
        }
        StoryTestEnv.waitFor("the story on the playing screen") {
            playing.findViewById<TextView>(R.id.sty_title)!!.text.toString() == "The Moon Rabbit"
        }
        assertNotNull(playing.findViewById<ImageView>(R.id.sty_cover)!!.drawable)
        // The expected text is built from the same format string with 3, the chapter count, so the
        // check does not depend on the string's wording.
        assertEquals(playing.getString(R.string.sty_play_chp_total, 3), playing.findViewById<TextView>(R.id.sty_chapter_total)!!.text.toString())
        // The story's chapters come from the server, so the audio2 request must be among the
        // recorded ones.
        assertTrue(server.requests().any { it.startsWith("GET /inner4/ilisten/audio2") })
    }

    @Test
    fun voiceSearchPlaysTheStoryItFound() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PrepareSearchActivity::class.java).putStringArrayListExtra("keywords", arrayListOf("dragon"))
        Robolectric.buildActivity(PrepareSearchActivity::class.java, intent).setup()
        val playing = followToPlayingScreen()
        StoryTestEnv.waitFor("the story found") {
            playing.findViewById<TextView>(R.id.sty_title)!!.text.toString() == "Little Dragon Learns to Fly"
        }
    }

    @Test
    fun anAuthChangePreparesTheLoadedStoryAgain() {
        openPlayingScreen()
        StoryTestEnv.waitFor("the story in the player") { PlayerManager.getPlayList().size == 3 }
        // A snapshot of the item objects the player holds now.
        val before = PlayerManager.getPlayList()
        // a payment or a grant went through: the player service fetches the story again and hands it to the player
        EventBus.authChanged().post(EventParams())
        // Identity comparison (!==) pairs the new play list with the snapshot item by item. Any
        // item that is a different object shows the story was handed to the player again, even
        // when its ids are equal.
        StoryTestEnv.waitFor("the story prepared again") { PlayerManager.getPlayList().zip(before).any { (a, b) -> a !== b } }
    }

    @Test
    fun theControlsPlaySkipFavouriteAndOpenSpeedAndTimer() {
        // The favourite step at the end expects success, and favouriteNeedsASignedInUser in the
        // detail tests shows that a signed-out favourite fails.
        MineTestEnv.signIn(server, "13800000018")
        val playing = openPlayingScreen()
        val play = playing.findViewById<View>(R.id.sty_play_state)!!
        val title = playing.findViewById<TextView>(R.id.sty_chapter_title)!!
        // prepare play starts the first chapter; the chapters' short tones end at once, one after the other
        StoryTestEnv.waitFor("the last chapter played") {
            title.text.toString() == "Back to Sleep" && PlayerManager.getPlayState() == PlaybackStateCompat.STATE_PAUSED
        }
        // the chapter before plays, and then the last again
        val shown = mutableListOf<String>().also { s -> title.doAfterTextChanged { s += it.toString() } }
        playing.findViewById<View>(R.id.sty_play_previous)!!.performClick()
        StoryTestEnv.waitFor("the chapter before") { "Cakes for the Stars" in shown }
        StoryTestEnv.waitFor("the last chapter again") {
            title.text.toString() == "Back to Sleep" && PlayerManager.getPlayState() == PlaybackStateCompat.STATE_PAUSED
        }
        // a tap plays the chapter again and a tap while it starts (the clock held, since a tone
        // plays out at once here) pauses it: the play icon shows over the paused player
        play.performClick()
        // With stepMs = 0 the poll lets no time pass, so the playing state is caught before the
        // second tap.
        testing.waitFor("the chapter starting", stepMs = 0) { PlayerManager.isPlaying() }
        play.performClick()
        StoryTestEnv.waitFor("the play icon of the paused player") { !play.isSelected && PlayerManager.getPlayState() == PlaybackStateCompat.STATE_PAUSED }
        assertFalse(PlayerManager.isPlaying())

        playing.findViewById<View>(R.id.txt_speed_val)!!.performClick()
        val speed = ShadowDialog.getLatestDialog()!!
        assertEquals(playing.getString(R.string.str_play_speed), speed.findViewById<TextView>(R.id.timer_title)!!.text.toString())
        // the current speed's row stands apart
        val list = speed.findViewById<ViewGroup>(R.id.timer_list)!!
        // Six speed rows are expected; the wait lets the dialog's list lay them out.
        StoryTestEnv.waitFor("the speeds") { list.childCount == 6 }
        val rows = (0 until 6).map { list.getChildAt(it).findViewById<TextView>(R.id.item_title)!! }
        // Rows are compared with the first row's text colour, and the only differing row must be
        // 1.0x. That holds only while 1.0x is not the first row; otherwise the other five rows
        // would differ.
        assertEquals(listOf("1.0x"), rows.filter { it.currentTextColor != rows[0].currentTextColor }.map { it.text.toString() })
        playing.findViewById<View>(R.id.sty_clock)!!.performClick()
        val timer = ShadowDialog.getLatestDialog()!!
        // The clock opens a second dialog, a different object from the speed dialog, which also
        // holds a timer_list.
        assertTrue(timer !== speed && timer.isShowing && timer.findViewById<View>(R.id.timer_list) != null)
        val favorite = playing.findViewById<View>(R.id.sty_favorite)!!
        favorite.performClick()
        // Enabled again marks the end of the request, as in the detail tests, so the wait cannot
        // pass while the favourite is still being sent.
        StoryTestEnv.waitFor("the story favourited") { favorite.isSelected && favorite.isEnabled }
    }

    @Test
    fun theChaptersPlayInTurn() {
        val title = openPlayingScreen().findViewById<TextView>(R.id.sty_chapter_title)!!
        // prepare play starts the first chapter; each chapter's short tone ends at once and the next one starts
        StoryTestEnv.waitFor("the last chapter") { title.text.toString() == "Back to Sleep" }
        // Audio file requests under /media/audio/1001/ are reduced to their file name without the
        // extension, and repeats are dropped. For example, a path ending in 100102 plus an
        // extension gives 100102. Each chapter must therefore have been fetched, first fetches in
        // chapter order.
        assertEquals(listOf("100101", "100102", "100103"),
            server.requests().filter { it.startsWith("GET /media/audio/1001/") }.map { it.substringAfterLast('/').substringBefore('.') }.distinct())
    }

    @Test
    fun aLockedVipChapterOffersStoryVipToTheSignedOutUser() {
        // Story 1002 holds the locked VIP chapter tapped below.
        val playing = openPlayingScreen("1002")
        tapChapter(playing, "Over the River")
        StoryTestEnv.waitFor("the story VIP offer") {
            // takeIf drops a dialog that has been closed. The title must match the order module's
            // VIP buying title.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(OrderR.id.tv_buying_title)?.text?.toString() ==
                playing.getString(OrderR.string.ord_buying_vip_title)
        }
    }

    @Test
    fun theSignedOutVipBuyGoesThroughSignIn() {
        ActivityTracker.locked = true // the app has reached its main screen
        val playing = openPlayingScreen("1002")
        val vip = playing.findViewById<TextView>(R.id.sty_buy_vip_desc)!!
        StoryTestEnv.waitFor("the story VIP offer") { vip.isShown && vip.text.toString() == "Story VIP" }
        vip.performClick()
        var login: Intent? = null
        StoryTestEnv.waitFor("the sign-in page") {
            // Unlike followToPlayingScreen, each poll lets a newer started intent replace login,
            // while a null poll keeps the last one. The wait ends once the latest intent is the
            // sign-in page.
            login = shadowOf(playing.application).nextStartedActivity ?: login
            login?.component?.className == LoginActivity::class.java.name
        }
        // The after-sign-in action is decoded before the check and must lead to the VIP purchase
        // route.
        assertTrue(Uri.decode(login!!.getStringExtra("__after_action")).startsWith("ilisten:///user/vip/pur"))
    }

    @Test
    fun afterThePreloadALockedChapterOffersDaddysTreatPage() {
        // The preload is loaded to completion first. With it, the same locked chapter offers the
        // treat dialog instead of the VIP offer of the earlier test.
        runBlocking { MainViewModel().loadPreload() }
        // signed out, with the treat's draws left
        val playing = openPlayingScreen("1002")
        tapChapter(playing, "Over the River")
        StoryTestEnv.waitFor("the treat dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.primary_button)?.isShown == true }
        val dialog = ShadowDialog.getLatestDialog()!!
        // A width above 0 shows the primary button was laid out, not just marked visible.
        assertTrue(dialog.findViewById<TextView>(R.id.primary_button)!!.width > 0)
        assertEquals(playing.getString(R.string.story_treat_go_play), dialog.findViewById<TextView>(R.id.content_text)!!.text.toString())
        dialog.findViewById<View>(R.id.content_text)!!.performClick()
        var next: Intent? = null
        // The first activity started after the tap is taken as the treat page and built as
        // H5TreatActivity.
        StoryTestEnv.waitFor("the treat page") { next = next ?: shadowOf(playing.application).nextStartedActivity; next != null }
        val page = Robolectric.buildActivity(H5TreatActivity::class.java, next).setup().get()
        // The web view is searched for anywhere under the decor view. Its last loaded URL must
        // start with the server's treat page path, carrying the locked chapter's audio id
        // 1002_100202.
        assertTrue(shadowOf(webViewIn(page.window.decorView)!!).lastLoadedUrl.startsWith(server.baseUrl() + "/h5/hd/fingerguess?&audio_ids=1002_100202&"))
    }
}
