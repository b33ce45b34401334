package com.seldatra.ilisten.story.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.StoryTestEnv
import com.seldatra.ilisten.story.ui.fragment.DetailChaptersFragment
import com.seldatra.ilisten.story.ui.fragment.StoryDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendStandIn

/** The story detail drawer: the story's info from the backend and its chapter list. */
@RunWith(RobolectricTestRunner::class)
class StoryDetailActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = StoryTestEnv.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun open(storyId: String?): StoryDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), StoryDetailActivity::class.java).putExtra("story_id", storyId)
        return Robolectric.buildActivity(StoryDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheStoryAndItsChapters() {
        val activity = open("1002")
        StoryTestEnv.waitFor("the detail") {
            activity.supportFragmentManager.findFragmentByTag("frgStyDetail")?.view
                ?.findViewById<TextView>(R.id.txtTitle)?.text?.toString() == "Little Dragon Learns to Fly"
        }
        val detail = activity.supportFragmentManager.findFragmentByTag("frgStyDetail") as StoryDetailFragment
        detail.binding.tabLayout.getTabAt(1)!!.select()
        StoryTestEnv.waitFor("the chapters") {
            val chapters = detail.childFragmentManager.fragments.filterIsInstance<DetailChaptersFragment>().firstOrNull()
            (chapters?.view as? RecyclerView)?.adapter?.itemCount == 4
        }
        assertTrue(server.requests().any { it.startsWith("GET /inner4/ilisten/audio2") })
    }

    @Test
    fun noStoryIdClosesThePage() {
        assertEquals(true, open(null).isFinishing)
    }

    @Test
    fun favouriteNeedsASignedInUser() {
        val activity = open("1001")
        StoryTestEnv.waitFor("the detail") {
            activity.supportFragmentManager.findFragmentByTag("frgStyDetail")?.view?.findViewById<View>(R.id.btnFav) != null
        }
        val fav = activity.supportFragmentManager.findFragmentByTag("frgStyDetail")!!.requireView().findViewById<View>(R.id.btnFav)!!
        fav.performClick()
        StoryTestEnv.waitFor("the answer") { fav.isEnabled }
        assertFalse(fav.isSelected)
        assertEquals("Favourite failed", ShadowToast.getTextOfLatestToast())
    }
}
