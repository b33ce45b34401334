/*
 * Drives LoginActivity by setting its fields and clicking its buttons, while the backend server
 * records the codes it sends so the test can type one in. Before each test MineTestEnv starts the
 * server and waits for the account to load; after each test it signs out and stops the server.
 * Tests that expect no request check that the server holds no code for the phone. The privacy
 * tests check the consent answer, either through the dialog's callback or by its absence.
 */
package com.seldatra.ilisten.mine.ui

import com.seldatra.ilisten.mine.AccountManager
import com.seldatra.ilisten.mine.MineTestEnv
import com.seldatra.ilisten.mine.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import android.content.DialogInterface
import com.seldatra.android.common.util.SpStore
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.view.View
import session.UserSession
import standin.backend.BackendStandIn

/** Sign-in by phone and code on the login screen, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = MineTestEnv.start()
    }

    @After
    fun tearDown() = MineTestEnv.stop(server)

    private fun open() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    @Test
    fun phoneAndCodeSignInStoresTheSession() {
        val activity = open()
        // the QR code to sign in by phone, asked for while nobody is signed in
        val qr = activity.findViewById<ImageView>(R.id.mQrCodeIv)!!
        MineTestEnv.waitFor("the sign-in QR code") { qr.drawable != null }
        val phone = "13800001111"
        // The privacy box is ticked first; the last test shows that without it no code is
        // requested.
        activity.findViewById<CheckBox>(R.id.mPrivacyChk)!!.isChecked = true
        activity.findViewById<EditText>(R.id.mMobileEt)!!.setText(phone)
        activity.findViewById<View>(R.id.mBindMobileGetCodeBtn)!!.performClick()
        // The request completes asynchronously, so the server is polled rather than the looper
        // idled once.
        MineTestEnv.waitFor("the code sent") { server.lastCodeFor(phone) != null }

        // The code typed is whatever the server last issued for this phone.
        activity.findViewById<EditText>(R.id.mCodeEt)!!.setText(server.lastCodeFor(phone))
        activity.findViewById<View>(R.id.mLoginBtn)!!.performClick()
        MineTestEnv.waitFor("signed in") { UserSession.isLoggedIn && UserSession.userName.isNotEmpty() }

        assertEquals(AccountManager.authToken, UserSession.authToken)
        // The stored user name ends with the phone's last four digits, 1111 here.
        assertTrue(UserSession.userName.endsWith("1111"))
    }

    @Test
    fun malformedOrEmptyPhoneIsRefusedWithoutACode() {
        val activity = open()
        activity.findViewById<CheckBox>(R.id.mPrivacyChk)!!.isChecked = true
        // Both an empty number and a five-digit number fail the screen's check, so each click
        // should show the validation toast and send nothing.
        for (phone in listOf("", "12345")) {
            activity.findViewById<EditText>(R.id.mMobileEt)!!.setText(phone)
            activity.findViewById<View>(R.id.mBindMobileGetCodeBtn)!!.performClick()
            // Runs the posted toast before the assertion reads it.
            ShadowLooper.idleMainLooper()
            // not the latest toast: the QR sign-in on the same screen may toast its own failure
            assertTrue(ShadowToast.showedToast(activity.getString(R.string.mine_mobile_validate_error)))
            assertNull(server.lastCodeFor(phone))
        }
        assertFalse(UserSession.isLoggedIn)
    }

    @Test
    fun privacyConsentDialogRecordsTheAnswer() {
        val activity = open()
        var accepted: Boolean? = null
        // showByConfig reports the user's answer through this callback.
        PrivacyDialogHelper(activity).showByConfig { accepted = it }
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog may be an AppCompat or a platform AlertDialog, so the positive button is
        // looked up on whichever it is.
        val positive = (dialog as? androidx.appcompat.app.AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)
            ?: (dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        positive.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(true, accepted)
        // The accepted answer is also kept under this key in the default SpStore.
        assertTrue(SpStore.default.getBoolean("accetp_privacy", false))
    }

    @Test
    fun nothingIsSentBeforeThePrivacyTermsAreAccepted() {
        val activity = open()
        // The privacy box is left unticked, so the click below must be refused.
        activity.findViewById<EditText>(R.id.mMobileEt)!!.setText("13800002222")
        activity.findViewById<View>(R.id.mBindMobileGetCodeBtn)!!.performClick()
        ShadowLooper.idleMainLooper()
        // Only checks that some toast was shown, not its text.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().isNotEmpty())
        assertNull(server.lastCodeFor("13800002222"))
    }
}
