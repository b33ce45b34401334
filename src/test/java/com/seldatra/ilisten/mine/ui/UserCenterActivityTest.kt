package com.seldatra.ilisten.mine.ui

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.seldatra.ilisten.mine.MineTestEnv
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.viewmodel.UserCenterVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import resource.Resource
import standin.backend.BackendStandIn

/** The user center drawer: the signed-in profile, the parent page's modules and the recent plays. */
@RunWith(RobolectricTestRunner::class)
class UserCenterActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = MineTestEnv.start()
    }

    @After
    fun tearDown() = MineTestEnv.stop(server)

    @Test
    fun showsProfileModulesAndRecentPlays() {
        MineTestEnv.signIn(server, "13800138000")
        val activity = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[UserCenterVM::class.java]
        // the screen opens its drawer by itself with an animation, which Robolectric never draws to
        // the end; opened at once it reports the same opening, which loads the user center
        activity.findViewById<View>(R.id.drawerContent)!!.let { (it.parent as DrawerLayout).openDrawer(it, false) }
        MineTestEnv.waitFor("user center loaded") { vm.uiFlow.value.status == Resource.Status.SUCCESS }
        val center = vm.uiFlow.value.data!!
        assertEquals("Little Reader", center.userName)
        assertTrue(center.modules.any { group -> group.itemList.orEmpty().any { it.name == "Play history" } })

        val recent = activity.findViewById<RecyclerView>(R.id.pageRecyclerCar)!!
        MineTestEnv.waitFor("recent plays") { recent.adapter?.itemCount == 1 }
    }
}
