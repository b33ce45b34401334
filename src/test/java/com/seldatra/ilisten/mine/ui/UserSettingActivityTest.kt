/*
 * Drives the settings screens under Robolectric against a local backend server that MineTestEnv
 * starts before each test and stops after it. Each test builds its screen with Robolectric, clicks
 * views by id, and then either polls with MineTestEnv.waitFor for work that finishes later on the
 * looper or takes the newly started activity with MineTestEnv.follow. The app options test reads
 * the switches back through two separate readers, the ISettingService from Router and the
 * UserAppSettingVM of a second screen, so a change must reach shared storage and not stay inside
 * the first screen. The other two tests sign in first through MineTestEnv.signIn.
 */
package com.seldatra.ilisten.mine.ui

import android.content.DialogInterface
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.buying.Router
import com.seldatra.android.ActivityTracker
import com.seldatra.ilisten.mine.viewmodel.UserAppSettingVM
import com.seldatra.ilisten.hd.viewmodel.MainViewModel
import kotlinx.coroutines.runBlocking
import com.seldatra.ilisten.mine.MineTestEnv
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.service.ISettingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.widget.TextView
import session.UserSession
import standin.backend.BackendStandIn

/** The settings screens: app options saved and read back, and sign-out. */
@RunWith(RobolectricTestRunner::class)
class UserSettingActivityTest {
    /**
     * Set anew in setUp before each test and handed to MineTestEnv.stop in tearDown; being
     * lateinit, reading it before setUp throws.
     */
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = MineTestEnv.start()
    }

    @After
    fun tearDown() = MineTestEnv.stop(server)

    /**
     * Each call builds a new activity through its full lifecycle, so the second call in the
     * options test gets a screen that must load the saved options itself.
     */
    private fun openAppSettings() = Robolectric.buildActivity(UserSettingAppActivity::class.java).setup().get()

    @Test
    fun appOptionsAreSavedAndReadBack() {
        var screen = openAppSettings()
        var audio = screen.findViewById<SwitchCompat>(R.id.swListenAudio)!!
        // Waiting until the audio switch is checked ensures the clicks below act on loaded
        // options, whose audio setting starts on.
        MineTestEnv.waitFor("options bound") { audio.isChecked }
        // A click toggles the switch, so audio goes from checked to unchecked, which both the
        // service and the new screen must then report.
        audio.performClick()
        screen.findViewById<SwitchCompat>(R.id.swListenBuyVoice)!!.performClick()

        // read back by the setting service the player asks, and by a new settings screen
        val service = Router.getService(ISettingService::class.java)
        // Read straight after the clicks with no wait, so the saved value must already be visible
        // to the service.
        assertFalse(service.isListenAudioEnabled())
        assertFalse(service.isListenBuyVoiceEnabled())
        screen = openAppSettings()
        audio = screen.findViewById<SwitchCompat>(R.id.swListenAudio)!!
        val buyVoice = screen.findViewById<SwitchCompat>(R.id.swListenBuyVoice)!!
        val vm = ViewModelProvider(screen)[UserAppSettingVM::class.java]
        // Waiting for non-empty flags keeps the unchecked asserts from passing on a second screen
        // whose options have not been loaded yet.
        MineTestEnv.waitFor("options loaded again") { vm.flagsState.value.isNotEmpty() }
        assertFalse(audio.isChecked)
        assertFalse(buyVoice.isChecked)
    }

    @Test
    fun signOutEndsTheSession() {
        MineTestEnv.signIn(server, "13800003333")
        val screen = Robolectric.buildActivity(UserSettingActivity::class.java).setup().get()
        // The logout button must be shown for a signed-in user before it is clicked.
        assertTrue(screen.findViewById<View>(R.id.mLogoutBtn)!!.isShown)
        screen.findViewById<View>(R.id.mLogoutBtn)!!.performClick()
        // The click only opens a confirmation; the cast throws if the latest dialog is not an
        // AlertDialog, and its positive button confirms.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Sign-out finishes later on the looper, so the session flag is polled before the token is
        // checked as cleared.
        MineTestEnv.waitFor("signed out") { !UserSession.isLoggedIn }
        assertEquals("", UserSession.authToken)
    }

    @Test
    fun rowsOpenPrivacyGeneralAndAboutAndCheckForUpdates() {
        MineTestEnv.signIn(server, "13800003333")
        // the preload that the main screen loads at the app's start
        runBlocking { MainViewModel().loadPreload() }
        val screen = Robolectric.buildActivity(UserSettingActivity::class.java).setup().get()
        // Each row click starts an activity, which MineTestEnv.follow returns for the type check.
        screen.findViewById<View>(R.id.mSeldatraUserPrivacy)!!.performClick()
        assertTrue(MineTestEnv.follow() is UserPrivacyActivity)
        screen.findViewById<View>(R.id.mSoftware)!!.performClick()
        assertTrue(MineTestEnv.follow() is UserSettingAppActivity)
        // The update check answers with a toast, so the test waits until the toast with the
        // newest-version text has been shown.
        screen.findViewById<View>(R.id.mCheckUpdate)!!.performClick()
        MineTestEnv.waitFor("told it is the newest version") { ShadowToast.showedToast(screen.getString(R.string.mine_update_newest_tips)) }

        screen.findViewById<View>(R.id.mAbout)!!.performClick()
        val about = MineTestEnv.follow()
        // The about page's texts are matched with contains, so other wording in the same TextView
        // does not matter.
        assertTrue(about.findViewById<TextView>(R.id.tvTel)!!.text.contains("400-100-2000"))
        assertTrue(about.findViewById<TextView>(R.id.tvIcp)!!.text.contains("ICP 2000"))

        // the record's page stays shown when only an image on it fails to load
        ActivityTracker.locked = true // the app has reached its main screen
        // Clicking the record text starts a web page activity; its WebView is found by id in the
        // followed activity.
        about.findViewById<View>(R.id.tvIcp)!!.performClick()
        val web = MineTestEnv.follow().findViewById<WebView>(R.id.webView)!!
        val client = shadowOf(web).webViewClient
        // The error is reported for a sub-resource: isForMainFrame is false and the URL is the
        // page URL plus a favicon path, so the client must tell it apart from a failure of the
        // page itself.
        client.onReceivedError(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(web.url + "/favicon.ico")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = mapOf<String, String>()
        }, null)
        // onPageFinished follows the error as a real load would, and the WebView must still be
        // VISIBLE afterwards.
        client.onPageFinished(web, web.url)
        assertEquals(View.VISIBLE, web.visibility)
    }
}
