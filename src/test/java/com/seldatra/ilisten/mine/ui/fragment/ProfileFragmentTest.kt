/*
 * Hosts ProfileFragment for another user's id in a bare FragmentActivity under Robolectric, signed
 * in against a local backend server. The test polls the view for the loaded name and the count
 * row, checks that the profile request reached the server, then clicks the first count and waits
 * until a FollowFragment among the profile's child fragments has a laid-out list.
 */
package com.seldatra.ilisten.mine.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.flexbox.FlexboxLayout
import com.seldatra.ilisten.mine.MineTestEnv
import com.seldatra.ilisten.mine.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn

/** The profile screen of another user, loaded from the server, with its follow list beside it. */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = MineTestEnv.start()
    }

    @After
    fun tearDown() = MineTestEnv.stop(server)

    @Test
    fun profileOfAnotherUserShowsNameAndCounts() {
        MineTestEnv.signIn(server, "13800138000")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ProfileFragment.newInstance("10002")
        // commitNow makes the fragment's view available to requireView straight away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val name = fragment.requireView().findViewById<TextView>(R.id.txtUserName)!!
        MineTestEnv.waitFor("profile shown") { name.text.toString() == "Ann's Mum" }
        assertTrue(name.isShown)
        val counts = fragment.requireView().findViewById<FlexboxLayout>(R.id.fblCount)!!
        // The count row is filled after loading, so its children are waited for before the first
        // one is clicked.
        MineTestEnv.waitFor("counts shown") { counts.childCount > 0 }
        // Matched by prefix, so whatever follows the path in the request line does not matter.
        assertTrue(server.requests().any { it.startsWith("GET /inner4/ilisten/user/user:infoById") })

        // the following count opens the follow list beside the profile
        counts.getChildAt(0).performClick()
        // The follow list is a child fragment of the profile, not of the activity; a width above
        // zero means its list has been laid out.
        MineTestEnv.waitFor("follow list shown") {
            fragment.childFragmentManager.fragments.any { it is FollowFragment && it.requireView().findViewById<View>(R.id.recyclerView)!!.width > 0 }
        }
    }
}
