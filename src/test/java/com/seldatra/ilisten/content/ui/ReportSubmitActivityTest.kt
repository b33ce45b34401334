/*
 * Exercises ReportSubmitActivity and BlackListSubmitActivity against a local server. Each submit
 * test picks a reason checkbox with tick, presses submit, then checks what the server recorded and
 * the success toast. Another test routes to /report/submit while signed out and follows the
 * started screens to LoginActivity and, after sign-in, to the report screen. A report with no
 * content_id must finish straight away.
 */
package com.seldatra.ilisten.content.ui

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.view.children
import app.buying.Router
import com.seldatra.android.ActivityTracker
import com.seldatra.ilisten.comment.CommentTestEnv
import com.seldatra.ilisten.mine.MineTestEnv
import com.seldatra.ilisten.mine.ui.LoginActivity
import com.seldatra.ilisten.content.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendStandIn

/** The report and black-list drawers: a reason picked and sent for the content; the report asked for signed out opens after sign-in. */
@RunWith(RobolectricTestRunner::class)
class ReportSubmitActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = CommentTestEnv.start()
    }

    @After
    fun tearDown() {
        CommentTestEnv.stop(server)
    }

    /**
     * The reason checkboxes appear only once the reasons are in place, so this first waits for at
     * least one CheckBox child. It then clicks the first whose text equals reason exactly; first()
     * throws if no reason matches.
     */
    private fun tick(activity: android.app.Activity, listId: Int, reason: String) {
        CommentTestEnv.waitFor("the reasons") {
            activity.findViewById<LinearLayout>(listId)?.children?.any { it is CheckBox } == true
        }
        activity.requireViewById<LinearLayout>(listId).children.filterIsInstance<CheckBox>()
            .first { it.text == reason }.performClick()
    }

    @Test
    fun reportIsSentWithItsReason() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportSubmitActivity::class.java)
            .putExtra("content_id", "c2").putExtra("report_kind", 7).putExtra("report_res_type", "audio")
        val activity = Robolectric.buildActivity(ReportSubmitActivity::class.java, intent).setup().get()
        tick(activity, R.id.layoutReportItems, "Not suitable for children")
        activity.requireViewById<View>(R.id.btnReportSubmit).performClick()

        // Both the recorded report and the toast are awaited, because one can arrive before the
        // other.
        CommentTestEnv.waitFor("the report") { server.reports().isNotEmpty() && ShadowToast.getTextOfLatestToast() != null }
        // single() fails if more than one report was recorded, so a double submit would fail here.
        val report = server.reports().single()
        assertEquals("c2", report["obj_id"])
        // The intent's report_kind 7 is sent as obj_type, and report_res_type as resource_type.
        assertEquals(7, report["obj_type"])
        assertEquals("audio", report["resource_type"])
        // The reason only has to appear inside content, which may hold more text; on failure, the
        // message shows the actual content.
        assertTrue(report["content"].toString(), report["content"].toString().contains("Not suitable for children"))
        assertEquals(activity.getString(R.string.ctt_report_submit_suc), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reportAskedSignedOutOpensAfterSignIn() {
        // in an app that has reached its main screen (a link otherwise goes through the splash first)
        ActivityTracker.locked = true
        // Opening the route signed out must bring up LoginActivity first. After signIn, the next
        // screen followed is the report screen, and its reasons still load, so the content extras
        // came through the detour.
        Router.buildPostcard("/report/submit").withString("content_id", "c2").withInt("report_kind", 7)
            .navigation(RuntimeEnvironment.getApplication())
        assertTrue(MineTestEnv.follow() is LoginActivity)
        CommentTestEnv.signIn(server, "13800138000")
        val report = MineTestEnv.follow()
        assertTrue("$report", report is ReportSubmitActivity)
        tick(report, R.id.layoutReportItems, "Not suitable for children")
    }

    @Test
    fun reportWithoutContentIdCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportSubmitActivity::class.java).putExtra("report_kind", 7)
        val activity = Robolectric.buildActivity(ReportSubmitActivity::class.java, intent).setup().get()
        // With no content_id, the activity is already finishing once setup returns.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun blackListAddsTheContentForTheSignedInUser() {
        CommentTestEnv.signIn(server, "13800138000")
        val intent = Intent(RuntimeEnvironment.getApplication(), BlackListSubmitActivity::class.java)
            .putExtra("content_id", "1001").putExtra("content_type", "A")
        val activity = Robolectric.buildActivity(BlackListSubmitActivity::class.java, intent).setup().get()
        tick(activity, R.id.layoutBlacklistReasons, "Too scary")
        activity.requireViewById<View>(R.id.btnBlacklistSubmit).performClick()

        CommentTestEnv.waitFor("the answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.story_blacklist_add_succeed), ShadowToast.getTextOfLatestToast())
        // contains needs the exact method and path string, so a query part on the request would
        // make this fail.
        assertTrue(server.requests().contains("POST /inner4/ilisten/blacklist:add"))
    }
}
