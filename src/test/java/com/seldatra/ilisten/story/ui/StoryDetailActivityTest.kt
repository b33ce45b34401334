/*
 * Tests StoryDetailActivity under Robolectric against a server from StoryTestEnv, opened by the
 * open helper with a story_id extra. Most checks wait for the StoryDetailFragment tagged
 * frgStyDetail to fill its views, then use its tabs, buying bar, More button and favourite button.
 * The buying and VIP checks sign in through OrderTestEnv, create orders with OrderUC and have the
 * server mark them paid. One test restarts NotificationCenter's message loop to see a paid order
 * unlock the story. tearDown stops that loop before the server.
 */
package com.seldatra.ilisten.story.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldatra.android.ActivityTracker
import com.seldatra.ilisten.content.ui.BlackListSubmitActivity
import com.seldatra.ilisten.mine.AccountManager
import com.seldatra.ilisten.mine.notification.NotificationCenter
import com.seldatra.ilisten.mine.ui.LoginActivity
import com.seldatra.ilisten.order.OrderTestEnv
import com.seldatra.ilisten.order.usecase.OrderUC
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
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import session.UserSession
import standin.backend.BackendStandIn

/** The story detail drawer: the story's info from the backend, its chapter list, its buying bar and its More actions. */
@RunWith(RobolectricTestRunner::class)
class StoryDetailActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = StoryTestEnv.start()
    }

    @After
    fun tearDown() {
        // The loop is stopped before the server, since a test may have started it.
        NotificationCenter.stopLoop()
        OrderTestEnv.stop(server)
    }

    private fun open(storyId: String?): StoryDetailActivity {
        // A null storyId still puts the extra, with a null value, which noStoryIdClosesThePage
        // expects to close the page.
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
        // Tab 1 holds the chapter list, shown in a DetailChaptersFragment child.
        detail.binding.tabLayout.getTabAt(1)!!.select()
        StoryTestEnv.waitFor("the chapters") {
            val chapters = detail.childFragmentManager.fragments.filterIsInstance<DetailChaptersFragment>().firstOrNull()
            (chapters?.view as? RecyclerView)?.adapter?.itemCount == 4
        }
        assertTrue(server.requests().any { it.startsWith("GET /inner4/ilisten/audio2") })
        // a VIP story offers the VIP under its name
        val vip = { detail.requireView().findViewById<TextView>(com.seldatra.ilisten.order.R.id.btn_buying_bar_great) }
        StoryTestEnv.waitFor("the VIP entry") { vip()?.isShown == true }
        assertEquals("Join Story VIP to listen", vip()!!.text.toString())
    }

    /**
     * Looks the buying bar's button up afresh on each call, giving null until the fragment has a
     * view.
     */
    private fun buyButton(activity: StoryDetailActivity) = activity.supportFragmentManager.findFragmentByTag("frgStyDetail")
        ?.view?.findViewById<TextView>(com.seldatra.ilisten.order.R.id.btn_buying_bar_vip)

    @Test
    fun buyingSignedOutAsksToSignInAndThePaidStoryNoLongerOffersBuying() {
        ActivityTracker.locked = true // the app has reached its main screen
        val activity = open("1004")
        StoryTestEnv.waitFor("the Buy button") { buyButton(activity)?.isShown == true }
        buyButton(activity)!!.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        StoryTestEnv.waitFor("the sign-in page") { app.peekNextStartedActivity() != null }
        val login = app.nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Decoded, the after-sign-in action must lead to payment for 5004, the id ordered below
        // for this story.
        assertTrue(Uri.decode(login.getStringExtra("__after_action")).contains("/order/payment?id=5004"))

        // signed in and ordered, the story is for sale until the server has the order paid
        OrderTestEnv.signIn(server, "13800000051")
        // The order is created as the signed-in user, and its orderId is kept so the server can
        // mark it paid later.
        val order = runBlocking { OrderUC().createOrder("5004", "1", "990", false) }.data!!.orderId!!
        NotificationCenter.stopLoop() // the app's message loop, as a new process starts it
        // Restarts the loop with a 1000 ms period. The wait below needs at least two message
        // requests, so the loop has polled while the order was still unpaid.
        NotificationCenter.startLoop(1_000, "test")
        OrderTestEnv.waitFor("a message poll") { server.requests().count { it.startsWith("GET /inside/api/v1/inner/message") } >= 2 }
        // After those polls the order is still unpaid, so the Buy button must still show.
        assertTrue(buyButton(activity)!!.isShown)
        server.markPaid(order)
        // Once the server marks the order paid, a later poll must hide the button; a missing
        // button counts as hidden.
        OrderTestEnv.waitFor("the story unlocked") { buyButton(activity)?.isShown != true }
    }

    @Test
    fun moreOffersTheBlackListForm() {
        OrderTestEnv.signIn(server, "13800000052")
        val activity = open("1001")
        // More shows before the detail has loaded, and it offers nothing until then
        StoryTestEnv.waitFor("the loaded detail") {
            activity.supportFragmentManager.findFragmentByTag("frgStyDetail")?.view
                ?.findViewById<TextView>(R.id.txtTitle)?.text?.toString() == "The Moon Rabbit"
        }
        val detail = activity.supportFragmentManager.findFragmentByTag("frgStyDetail") as StoryDetailFragment
        StoryTestEnv.waitFor("the More button") { detail.binding.btnMore.isShown }
        detail.binding.btnMore.performClick()
        // The More actions are the latest dialog, listed as TextViews in a RecyclerView.
        val actions = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(com.seldatra.ilisten.content.R.id.recycler_action)!!
        StoryTestEnv.waitFor("the actions") { actions.childCount > 0 }
        val block = activity.getString(com.seldatra.ilisten.content.R.string.ctt_action_block)
        (0 until actions.childCount).map { actions.getChildAt(it) as TextView }.single { it.text == block }.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        StoryTestEnv.waitFor("the form") { app.peekNextStartedActivity() != null }
        assertEquals(BlackListSubmitActivity::class.java.name, app.nextStartedActivity.component!!.className)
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
        // Enabled again marks the end of the request. Signed out, the button must stay unselected
        // and the failure toast must show.
        StoryTestEnv.waitFor("the answer") { fav.isEnabled }
        assertFalse(fav.isSelected)
        assertEquals("Favourite failed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aStoryVipIsNotOfferedTheVip() {
        OrderTestEnv.signIn(server, "13800000053")
        // A paid order for 5001 makes the user a story VIP once the user info is fetched again
        // below.
        server.markPaid(runBlocking { OrderUC().createOrder("5001", "1", "1800", false) }.data!!.orderId!!)
        runBlocking { AccountManager.fetchUserInfoQuiet("test") }
        StoryTestEnv.waitFor("the story VIP") { UserSession.isStoryVip() }
        val activity = open("1002")
        val detail = { activity.supportFragmentManager.findFragmentByTag("frgStyDetail")?.view }
        StoryTestEnv.waitFor("the detail") { detail()?.findViewById<TextView>(R.id.txtTitle)?.text?.toString() == "Little Dragon Learns to Fly" }
        // With ?., a missing button passes the check just as a hidden one does.
        assertFalse(detail()!!.findViewById<TextView>(com.seldatra.ilisten.order.R.id.btn_buying_bar_great)?.isShown == true)
    }
}
