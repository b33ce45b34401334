package com.seldatra.ilisten.story.ui

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.StoryTestEnv
import org.junit.After
import org.junit.Assert.assertEquals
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

    @Test
    fun listsTheStoriesOfACategory() {
        val intent = Intent(RuntimeEnvironment.getApplication(), StoryListActivity::class.java)
            .putExtra("schemeUri", "ilisten:///category/info?id=11&title=Bedtime")
        val activity = Robolectric.buildActivity(StoryListActivity::class.java, intent).setup().get()
        assertEquals("Bedtime", activity.findViewById<TextView>(R.id.m_title)!!.text.toString())
        StoryTestEnv.waitFor("the list") { activity.mStoryListAdapter.currentList.isNotEmpty() }
        assertEquals(listOf("The Moon Rabbit", "The Moon Rabbit's Garden"),
            activity.mStoryListAdapter.currentList.mapNotNull { it.audioName }.sorted())
    }

    @Test
    fun listsTheNewestStories() {
        val activity = Robolectric.buildActivity(NewestActivity::class.java).setup().get()
        val stories = activity.supportFragmentManager.findFragmentById(R.id.frgStory)!!
        StoryTestEnv.waitFor("the newest stories") {
            (stories.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0
        }
        assertEquals(true, server.requests().any { it.startsWith("GET /inner4/ilisten/work:listByUpdateWeek") })
    }
}
