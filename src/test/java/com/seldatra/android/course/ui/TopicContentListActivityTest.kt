package com.seldatra.android.course.ui

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldatra.android.course.CourseTestEnv
import com.seldatra.android.course.CourseTestEnv.waitFor
import com.seldatra.android.course.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendStandIn

/** The topic content page lists the topic's courses and stories from the backend. */
@RunWith(RobolectricTestRunner::class)
class TopicContentListActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = CourseTestEnv.start()
    }

    @After
    fun stop() = CourseTestEnv.stop(server)

    /**
     * Builds the activity through setup, so create, start and resume have all run before it is
     * returned.
     */
    private fun open(topicId: String): TopicContentListActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicContentListActivity::class.java)
            .putExtra("topicId", topicId).putExtra("title", "Curious Minds")
        return Robolectric.buildActivity(TopicContentListActivity::class.java, intent).setup().get()
    }

    @Test
    fun listsTheTopicsContent() {
        val activity = open("22")
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The first wait is on the adapter and the second on a laid-out first child, because the
        // item views exist only after layout.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(3, list.adapter!!.itemCount)
        waitFor { list.childCount > 0 && list.getChildAt(0).height > 0 }
        val first = list.getChildAt(0)
        assertEquals("Why Is the Sky Blue?", first.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertTrue(server.requests().any { it.startsWith("GET /inner4/ilisten/topic/content") })
    }

    @Test
    fun anUnknownTopicListsNothing() {
        val activity = open("99")
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor { server.requests().any { it.startsWith("GET /inner4/ilisten/topic/content") } }
        ShadowLooper.idleMainLooper()
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun withoutATopicThePageCloses() {
        val activity = open("")
        assertTrue(activity.isFinishing)
    }
}
