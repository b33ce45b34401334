/*
 * Signs in, opens MyAuthListActivity and checks that its first tab is the story purchases tab. It
 * also checks that the shown page is an AudioAuthListFragment and that the pager starts on index
 * 0. The page fragment is added after setup returns, so the test polls the activity's fragment
 * manager for it.
 */
package com.seldatra.ilisten.mine.ui

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.seldatra.ilisten.mine.MineTestEnv
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.story.ui.AudioAuthListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn

/** My purchases: the bought stories and the video courses, each a page found by its route. */
@RunWith(RobolectricTestRunner::class)
class MyAuthListActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = MineTestEnv.start()
    }

    @After
    fun tearDown() = MineTestEnv.stop(server)

    @Test
    fun showsTheStoryPurchasesFirst() {
        MineTestEnv.signIn(server, "13800138000")
        val activity = Robolectric.buildActivity(MyAuthListActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.contentTl)!!
        // the video tab follows only in the HD package (FeatureGate.isHdPackage)
        assertEquals(activity.getString(R.string.mine_auth_story), tabs.getTabAt(0)!!.text.toString())
        // The fragment shows up in the activity's fragment manager only once the pager has created
        // its first page.
        MineTestEnv.waitFor("story purchases page") {
            activity.supportFragmentManager.fragments.any { it is AudioAuthListFragment }
        }
        // Index 0 is the story tab checked above, so the pager opens on the story purchases.
        assertEquals(0, activity.findViewById<ViewPager2>(R.id.contentVp)!!.currentItem)
    }
}
