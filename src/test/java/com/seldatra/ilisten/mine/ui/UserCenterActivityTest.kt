package com.seldatra.ilisten.mine.ui

import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.seldatra.android.ActivityTracker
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

/** The user center drawer: the account header, the parent page's modules and the recent plays. */
@RunWith(RobolectricTestRunner::class)
class UserCenterActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = MineTestEnv.start()
    }

    @After
    fun tearDown() = MineTestEnv.stop(server)

    // the screen opens its drawer by itself with an animation, which Robolectric never draws to
    // the end; opened at once it reports the same opening, which loads the user center
    private fun openDrawer(activity: UserCenterActivity) =
        activity.findViewById<View>(R.id.drawerContent)!!.let { (it.parent as DrawerLayout).openDrawer(it, false) }

    @Test
    fun showsProfileModulesAndRecentPlaysAndOpensProfileAndFavourites() {
        MineTestEnv.signIn(server, "13800138000")
        val activity = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()
        openDrawer(activity)
        val header = activity.findViewById<TextView>(R.id.txtUserName)!!
        MineTestEnv.waitFor("account header") { header.text.toString() == "Little Reader" }
        val modules = activity.findViewById<RecyclerView>(R.id.rvModule)!!
        MineTestEnv.waitFor("the server's modules") { "Play history" in MineTestEnv.texts(modules) }
        val recent = activity.findViewById<RecyclerView>(R.id.pageRecyclerCar)!!
        MineTestEnv.waitFor("recent plays") { recent.adapter?.itemCount == 1 }

        // the header opens the own profile
        activity.findViewById<View>(R.id.llUserName)!!.performClick()
        val profile = MineTestEnv.follow()
        assertTrue(profile is ProfileActivity)
        MineTestEnv.waitFor("own profile") { "Little Reader" in MineTestEnv.texts(profile.window.decorView) }

        // the Favourites module opens the favourites list through its link, in an app that has
        // reached its main screen (a link otherwise goes through the splash first)
        ActivityTracker.locked = true
        assertTrue(MineTestEnv.clickText(modules, "Favourites"))
        val favourites = MineTestEnv.follow()
        assertTrue("$favourites", favourites is FavoriteActivity)
        val list = favourites.findViewById<RecyclerView>(R.id.mRecyclerView)!!
        MineTestEnv.waitFor("the favourite story") { list.adapter?.itemCount == 1 }
    }

    @Test
    fun signedOutShowsTheShippedModulesAndSignInByCodeShowsTheUser() {
        val activity = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()
        val modules = activity.findViewById<RecyclerView>(R.id.rvModule)!!
        // before the drawer opens and asks the server, the two modules shipped with the app
        MineTestEnv.waitFor("shipped modules") { modules.adapter?.itemCount == 2 }

        val header = activity.findViewById<TextView>(R.id.txtUserName)!!
        openDrawer(activity)
        MineTestEnv.waitFor("sign-in prompt") { header.text.toString() == "Sign in" }
        MineTestEnv.signIn(server, "13800138000")
        MineTestEnv.waitFor("the user shown") { header.text.toString() == "Little Reader" }
    }
}
