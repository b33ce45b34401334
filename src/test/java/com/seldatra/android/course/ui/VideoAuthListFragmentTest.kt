package com.seldatra.android.course.ui

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.seldatra.android.course.CourseTestEnv
import com.seldatra.android.course.CourseTestEnv.waitFor
import com.seldatra.android.course.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn

/** The list of the video courses the user holds (bought or through VIP). */
@RunWith(RobolectricTestRunner::class)
class VideoAuthListFragmentTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = CourseTestEnv.start()
    }

    @After
    fun stop() = CourseTestEnv.stop(server)

    @Test
    fun listsTheCoursesTheUserHolds() {
        CourseTestEnv.signInWithKnowledgeVip(server)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = VideoAuthListFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rcv_list)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Knowledge VIP holds course 3002; the free course 3001 is not listed
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(true, server.requests().any { it.startsWith("GET /inner4/ilisten/auth/video") })

        // a pull to refresh loads the list again in place of the one shown
        val srl = fragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl)!!
        srl.autoRefresh()
        // Waiting for the second auth/video request and for the refresh layout to return to None
        // means the refreshed answer has been applied; a count that is still 1 shows it replaced
        // the list rather than adding to it.
        waitFor { server.requests().count { it.startsWith("GET /inner4/ilisten/auth/video") } == 2 && srl.state == RefreshState.None }
        assertEquals(1, list.adapter!!.itemCount)
    }
}
