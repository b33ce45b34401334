/*
 * Opens the user info editor through Router routes and links under Robolectric, against a local
 * backend server. The signed-in test navigates by the /mine/user/edit route with type profile,
 * takes the UserInfoActivity that starts, and finds the UserInfoEditFragment among its fragments;
 * it then drives the gender and nickname dialogs and checks the session, the shown text and the
 * server's request log, and ends with the same route with type tag, which must resume a
 * UserTagEditFragment. The second test opens the tag link signed out and waits for the page's
 * failure hint.
 */
package com.seldatra.ilisten.mine.ui.fragment

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.seldatra.ilisten.mine.ui.UserInfoActivity
import app.buying.Router
import com.seldatra.android.ActivityTracker
import com.seldatra.ilisten.mine.MineTestEnv
import com.seldatra.ilisten.mine.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import session.UserSession
import standin.backend.BackendStandIn

/** The user info editor, opened by its route: the profile shown, and edits saved to the server and the account. */
@RunWith(RobolectricTestRunner::class)
class UserInfoEditFragmentTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = MineTestEnv.start()
    }

    @After
    fun tearDown() = MineTestEnv.stop(server)

    @Test
    fun profileIsShownAndTheGenderSaved() {
        MineTestEnv.signIn(server, "13800138000")
        // the route of the profile's edit action and of its tags
        val app = RuntimeEnvironment.getApplication()
        // Navigation starts from the application, so the started activity is picked up with
        // MineTestEnv.follow rather than returned by the call.
        Router.buildPostcard("/mine/user/edit").withString("type", "profile").navigation(app)
        val activity = MineTestEnv.follow() as UserInfoActivity
        // The fragment appears after the activity starts, so it is waited for before first, which
        // throws when nothing matches.
        MineTestEnv.waitFor("profile edit shown") { activity.supportFragmentManager.fragments.any { it is UserInfoEditFragment } }
        val fragment = activity.supportFragmentManager.fragments.first { it is UserInfoEditFragment } as UserInfoEditFragment
        val nick = fragment.requireView().findViewById<TextView>(R.id.mNickName)!!
        MineTestEnv.waitFor("profile shown") { nick.text.toString() == "Little Reader" }

        // The dialogs are opened by calling the fragment's methods directly rather than by
        // clicking its rows.
        fragment.showGenderDialog()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.femaleText)!!.performClick()
        // Picking the female option stores gender 2 in the session, and the text shown is the
        // array item at index 1.
        MineTestEnv.waitFor("gender saved") { UserSession.gender == 2 }
        val genders = activity.resources.getStringArray(R.array.dialog_kid_sex_items)
        MineTestEnv.waitFor("gender shown") { fragment.requireView().findViewById<TextView>(R.id.mGender)!!.text == genders[1] }
        // The exact POST line in the server's log shows the change was sent to the server, not
        // only kept locally.
        assertTrue(server.requests().contains("POST /inner4/ilisten/user/user:set"))

        // a new nickname is sent as the nickname and shown
        fragment.showNickDialog()
        val nickDialog = ShadowDialog.getLatestDialog()
        nickDialog.findViewById<EditText>(R.id.etInput)!!.setText("Lily")
        // Confirm submits the typed text, which the nickname view must then show.
        nickDialog.findViewById<View>(R.id.btnConfirm)!!.performClick()
        MineTestEnv.waitFor("nickname shown") { nick.text.toString() == "Lily" }

        Router.buildPostcard("/mine/user/edit").withString("type", "tag").navigation(app)
        val tags = MineTestEnv.follow() as UserInfoActivity
        // isResumed is checked as well as presence, so the tag fragment must be running, not only
        // added.
        MineTestEnv.waitFor("tag edit shown") { tags.supportFragmentManager.fragments.any { it is UserTagEditFragment && it.isResumed } }
    }

    @Test
    fun theTagLinkOpensSignedOut() {
        ActivityTracker.locked = true // the app has reached its main screen
        // The link must resolve to UserInfoActivity, or the cast on the next line throws.
        Router.navigate(RuntimeEnvironment.getApplication(), "ilisten:///user/tag/edit")
        val tags = MineTestEnv.follow() as UserInfoActivity
        // signed out the tags don't load: the page shows its failed hint with its image
        MineTestEnv.waitFor("the failed hint") {
            // The hint view comes from the base module's resources; the ?. call and the comparison
            // with true make a missing view count as not yet shown.
            tags.findViewById<ImageView>(com.seldatra.ilisten.base.R.id.hintIcon)?.let { it.isShown && it.drawable != null } == true
        }
    }
}
