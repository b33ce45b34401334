/*
 * Hosts the follow list fragments in a bare FragmentActivity under Robolectric and checks them
 * against a local backend server, signed in as one user. open adds the fragment and returns its
 * RecyclerView for the tests to poll. The following test checks the toolbar count, unfollows
 * through the row's button and confirms the DELETE request; the follower test checks the list and
 * its GET request to the fans path.
 */
package com.seldatra.ilisten.mine.ui.fragment

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.seldatra.ilisten.mine.MineTestEnv
import com.seldatra.ilisten.mine.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import session.UserSession
import standin.backend.BackendStandIn

/** The follow lists of a profile: whom the user follows and who follows them, and unfollowing. */
@RunWith(RobolectricTestRunner::class)
class FollowFragmentTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = MineTestEnv.start()
    }

    @After
    fun tearDown() = MineTestEnv.stop(server)

    /**
     * commitNow rather than commit: the fragment's view must exist when requireView is called on
     * the next line, or that call throws.
     */
    private fun open(fragment: FollowFragment): RecyclerView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView().findViewById(R.id.recyclerView)!!
    }

    @Test
    fun followingListShowsTheFriendAndUnfollows() {
        // the stand-in's reader follows Ann's Mum, who follows back
        MineTestEnv.signIn(server, "13800138000")
        // Opened for the signed-in user's own id; the toolbar checked below shows this is the
        // following list.
        val fragment = FollowFragment.newInstance(UserSession.userId, false)
        val list = open(fragment)
        MineTestEnv.waitFor("following listed") { list.adapter?.itemCount == 1 }
        val toolbar = fragment.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        // The title is the following label plus the count in brackets, so one friend gives the
        // label followed by " (1)".
        assertEquals(fragment.getString(R.string.mine_follow_title_following) + " (1)", toolbar.title)

        // The row must be laid out with a height before its button is clicked, since a child of
        // zero height has not been laid out yet.
        MineTestEnv.waitFor("the friend's row on screen") { list.childCount == 1 && list.getChildAt(0).height > 0 }
        list.getChildAt(0).findViewById<View>(R.id.btnFollow)!!.performClick()
        // After unfollowing, the title drops the bracketed count altogether instead of showing
        // (0).
        MineTestEnv.waitFor("unfollowed") { toolbar.title == fragment.getString(R.string.mine_follow_title_following) }
        // The exact method and path in the server's request log show the unfollow reached the
        // server.
        assertTrue(server.requests().contains("DELETE /inner4/ilisten/friend/userFriend"))
    }

    @Test
    fun followerListAsksTheServerForFans() {
        MineTestEnv.signIn(server, "13800138000")
        val list = open(FollowerFragment.newInstance(UserSession.userId))
        MineTestEnv.waitFor("followers listed") { list.adapter?.itemCount == 1 }
        // Matched by prefix, so whatever follows the path in the request line does not matter.
        assertTrue(server.requests().any { it.startsWith("GET /inner4/ilisten/friend/userFans") })
    }
}
