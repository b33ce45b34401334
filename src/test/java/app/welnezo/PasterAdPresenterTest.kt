package app.welnezo

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.seldatra.android.ad.R
import com.seldatra.android.ad.view.ImageAdDialog
import com.seldatra.android.player.AudioPlayer
import com.seldatra.ilisten.story.play.PlayerManager
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The player's paster ad: the story module's start-up adds the presenter to the player, which shows the slot's ad when the chapter changes. */
@RunWith(RobolectricTestRunner::class)
class PasterAdPresenterTest {
    private fun shownAd() = ShadowDialog.getLatestDialog() as? ImageAdDialog

    private fun idle(until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 5000
        while (!until() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @After
    fun closeAd() {
        shownAd()?.dismiss()
        AudioPlayer.stopAll()
    }

    @Test
    fun aChapterChangeShowsTheSlotsPasterAd() {
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // the player's media-id changes, as the player service reports them to PlayerManager
        val player = PlayerManager.StoryPlayerListener()

        // the story's first chapter: the slot's ads are fetched from the ad service into the cache
        player.onMediaIdChanged("7001_700101", null)
        idle()

        // the next chapter shows the fetched ad: the ad service's image in the ad dialog
        player.onMediaIdChanged("7001_700102", "7001_700101")
        idle { shownAd()?.isShowing == true }
        val dialog = shownAd()
        assertTrue(dialog?.isShowing == true)
        assertNotNull(dialog!!.findViewById<AppCompatImageView>(R.id.ivCover)!!.drawable)
    }
}
