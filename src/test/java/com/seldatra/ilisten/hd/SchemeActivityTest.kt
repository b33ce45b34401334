package com.seldatra.ilisten.hd

import android.content.Intent
import android.net.Uri
import com.seldatra.android.ActivityTracker
import com.seldatra.android.browser.WebViewActivity
import com.seldatra.android.common.util.SpStore
import com.seldatra.ilisten.story.ui.PreparePlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendStandIn
import com.seldatra.android.facade.SchemeActivity as FacadeSchemeActivity
import com.seldatra.ilisten.order.R as OrderR
import com.seldatra.ilisten.order.OrderTestEnv
import com.seldatra.ilisten.order.RechargeActivity
import com.seldatra.ilisten.order.usecase.OrderUC
import kotlinx.coroutines.runBlocking

/** A link opens the screen it names; an unknown link tells so and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartupTestApplication::class)
class SchemeActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        // ShellTestEnv.start points the API hosts at this server.
        server = ShellTestEnv.start()
        // the privacy consent was given, and the app has reached its main screen
        SpStore.default.putBoolean("accetp_privacy", true)
        ActivityTracker.locked = true
    }

    @After
    fun tearDown() {
        OrderTestEnv.stop(server)
    }

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    /** Opens the link as a VIEW intent and returns the screen it starts. */
    private fun open(uri: String): Intent {
        Robolectric.buildActivity(SchemeActivity::class.java, link(uri)).setup()
        var next: Intent? = null
        // The started intent is polled for instead of read once after setup. nextStartedActivity
        // removes the intent it returns, so the first one seen is returned.
        ShellTestEnv.waitFor("the screen of $uri") { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun theRootLinkOpensTheMainScreen() {
        assertEquals(MainActivity::class.java.name, open("ilisten:///").component!!.className)
    }

    @Test
    fun aWebLinkOpensTheWebPageOfItsUrl() {
        // The url parameter is percent-encoded, and the web page must receive it decoded.
        val started = open("ilisten:///webLink?url=https%3A%2F%2Fpages.test%2Fhelp.html")
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals("https://pages.test/help.html", started.getStringExtra("url"))
    }

    @Test
    fun theWalletLinkShowsTheBalanceAndTheTopUps() {
        OrderTestEnv.signIn(server, "13900000021")
        // An order is created and marked paid on the server so the wallet has a balance. Its
        // amount 600 shows as 6.00 in the balance text checked below.
        server.markPaid(runBlocking { OrderUC().createOrder("5010", "1", "600", false) }.data!!.orderId!!)
        // The intent started by the wallet link is used to build RechargeActivity here, since
        // Robolectric only records started activities.
        val wallet = Robolectric.buildActivity(RechargeActivity::class.java, open("ilisten:///user/wallet")).setup().get()
        ShellTestEnv.waitFor("the balance and the top-ups") {
            // The formatted balance and the top-up entry must both be shown before the wait ends.
            ShellTestEnv.findText(wallet.window.decorView, wallet.getString(OrderR.string.order_balance, "6.00")) != null &&
                ShellTestEnv.findText(wallet.window.decorView, "Top up 30.00·30.00") != null
        }
    }

    @Test
    fun anAudioLinkOpensPreparePlayWithItsStory() {
        val prepare = open("ilisten:///audio/play?id=1001")
        assertEquals(PreparePlayActivity::class.java.name, prepare.component!!.className)
        // The link's id query parameter reaches PreparePlayActivity as the storyId extra.
        assertEquals("1001", prepare.getStringExtra("storyId"))
    }

    @Test
    fun aWebLinkOpensTheWebPage() {
        // Unlike webLink, webopen is expected to start WebActivity. The started intent is read
        // straight after setup, without polling.
        val activity = Robolectric.buildActivity(SchemeActivity::class.java,
            link("ilisten:///webopen?url=https%3A%2F%2Fpages.test%2Fhelp.html")).setup().get()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        assertEquals("https://pages.test/help.html", started.getStringExtra("url"))
        // Finishing is checked only after 300 ms of main-looper time have run.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anUnknownLinkTellsThePageDoesNotExist() {
        val activity = Robolectric.buildActivity(SchemeActivity::class.java, link("ilisten:///no/such/page")).setup().get()
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        // An unknown path must show scheme_page_not_exists and finish the activity.
        assertEquals(activity.getString(R.string.scheme_page_not_exists), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theInnerSchemePageOpensTheWebPageOfAWebLink() {
        // The facade's SchemeActivity takes a plain https link and must start WebActivity for it.
        Robolectric.buildActivity(FacadeSchemeActivity::class.java, link("https://pages.test/help.html")).setup()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun theInnerSchemePageTellsALinkIsUnsupported() {
        val activity = Robolectric.buildActivity(FacadeSchemeActivity::class.java, link("ilisten:///no/such/page")).setup().get()
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        // For a link it cannot handle, the facade shows dispatch_unsupported, not this package's
        // page-not-exists text.
        assertEquals(activity.getString(R.string.dispatch_unsupported), ShadowToast.getTextOfLatestToast())
    }
}
