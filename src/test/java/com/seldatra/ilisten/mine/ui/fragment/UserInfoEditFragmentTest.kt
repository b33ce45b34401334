package com.seldatra.ilisten.mine.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.buying.Router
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
import org.robolectric.shadows.ShadowDialog
import session.UserSession
import standin.backend.BackendStandIn

/** The user info editor, found by its route: the profile shown, and an edit saved to the server and the account. */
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
        val fragment = Router.buildFragment("/mine/user/profile/edit").navigation() as UserInfoEditFragment
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val nick = fragment.requireView().findViewById<TextView>(R.id.mNickName)!!
        MineTestEnv.waitFor("profile shown") { nick.text.toString() == "Little Reader" }

        fragment.showGenderDialog()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.femaleText)!!.performClick()
        MineTestEnv.waitFor("gender saved") { UserSession.gender == 2 }
        val genders = activity.resources.getStringArray(R.array.dialog_kid_sex_items)
        MineTestEnv.waitFor("gender shown") { fragment.requireView().findViewById<TextView>(R.id.mGender)!!.text == genders[1] }
        assertTrue(server.requests().contains("POST /inner4/ilisten/user/user:set"))
    }
}
