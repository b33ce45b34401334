/*
 * Tests the story list screens that open from ilisten: links: a category list with its ad banner,
 * a topic list below its banner, and the newest stories, all against a server from StoryTestEnv.
 * Rows count as stories when they have a size and an AudioItem tag. find searches the view tree
 * for a view of a given class. The link tests set ActivityTracker.locked first, marking the app as
 * past its main screen.
 */
package com.seldatra.ilisten.story.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.story.model.AudioItem
import com.seldatra.android.ActivityTracker
import com.seldatra.android.ad.view.ADBannerView
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.StoryTestEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn

/** The story list of a category, a sort or a topic, as a link opens it. */
@RunWith(RobolectricTestRunner::class)
class StoryListActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = StoryTestEnv.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The list's rows as laid out on screen: each with a size, each a story. */
    private fun rows(list: RecyclerView): List<View> =
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.width > 0 && it.height > 0 && it.tag is AudioItem }

    /**
     * Depth-first search: returns the view itself if it is an instance of type, otherwise the
     * first match among a ViewGroup's children in order, otherwise null.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun showsTheStoriesOfACategoryAndItsBannerAndATapOpensAStory() {
        // the list opens from the main screen, once the app has been entered
        ActivityTracker.locked = true
        val intent = Intent(RuntimeEnvironment.getApplication(), StoryListActivity::class.java)
            .putExtra("schemeUri", "ilisten:///category/info?id=11&title=Bedtime")
        val activity = Robolectric.buildActivity(StoryListActivity::class.java, intent).setup().get()
        // The title comes from the link's title parameter and is shown at once, before any data
        // loads.
        assertEquals("Bedtime", activity.findViewById<TextView>(R.id.m_title)!!.text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.m_recycler_view)!!
        StoryTestEnv.waitFor("the rows") { rows(list).size == 2 }
        // Titles are sorted, so the check does not depend on the order the server returns.
        assertEquals(listOf("The Moon Rabbit", "The Moon Rabbit's Garden"), rows(list).mapNotNull { (it.tag as AudioItem).audioName }.sorted())
        // the category's banner, requested once it is on screen
        StoryTestEnv.waitFor("the banner") {
            // The banner is found as an ADBannerView inside the list. Its own RecyclerView must
            // have laid out at least one child and have a height.
            find(list, ADBannerView::class.java)?.let { find(it, RecyclerView::class.java) }?.let { it.childCount > 0 && it.height > 0 } == true
        }

        // Runs main-looper work due within the next second before the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        rows(list).first().performClick()
        StoryTestEnv.waitFor("the story's play dialog") {
            // The tap opens a PreparePlayDialog, added with its class name as tag.
            activity.supportFragmentManager.findFragmentByTag(PreparePlayDialog::class.java.name) != null
        }
    }

    @Test
    fun aTopicListsItsStoriesUnderItsBanner() {
        ActivityTracker.locked = true
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicListActivity::class.java)
            .putExtra("schemeUri", "ilisten:///story/topic/list?id=21&title=Bedtime")
        val activity = Robolectric.buildActivity(TopicListActivity::class.java, intent).setup().get()
        val banner = activity.findViewById<View>(R.id.m_topic_ad)!!
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        StoryTestEnv.waitFor("the banner and the stories") { banner.isShown && banner.height > 0 && rows(list).isNotEmpty() }
        // Screen y of the banner's bottom; the list's top must be at or below it. For example, a
        // banner at 0 with height 200 needs the list at 200 or lower.
        val bannerBottom = IntArray(2).also { banner.getLocationOnScreen(it) }[1] + banner.height
        assertTrue(IntArray(2).also { list.getLocationOnScreen(it) }[1] >= bannerBottom)
    }

    @Test
    fun listsTheNewestStories() {
        val activity = Robolectric.buildActivity(NewestActivity::class.java).setup().get()
        val stories = activity.supportFragmentManager.findFragmentById(R.id.frgStory)!!
        StoryTestEnv.waitFor("the newest stories") {
            stories.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { list ->
                (0 until list.childCount).any { list.getChildAt(it).height > 0 }
            } == true
        }
        // The newest stories come from the listByUpdateWeek request.
        assertEquals(true, server.requests().any { it.startsWith("GET /inner4/ilisten/work:listByUpdateWeek") })
    }
}
