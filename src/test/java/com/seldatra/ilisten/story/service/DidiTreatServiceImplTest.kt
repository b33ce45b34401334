/*
 * Checks, under Robolectric, that the treat service looked up through the router is a
 * DidiTreatServiceImpl and that its startTreat shows a dialog over the current activity. The
 * application is first handed to ActivityTracker and RouterBootstrap. A themed AppCompatActivity
 * is then set up, so there is a screen in front to host the dialog. A tap on the content text must
 * run only the first of the three callbacks and close the dialog.
 */
package com.seldatra.ilisten.story.service

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.buying.Router
import com.seldatra.android.ActivityTracker
import com.seldatra.ilisten.service.IDidiTreatService
import com.seldatra.ilisten.story.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import routerinit.RouterBootstrap

/** The treat service found through the router shows its dialog on the screen in front. */
@RunWith(RobolectricTestRunner::class)
class DidiTreatServiceImplTest {

    @Test
    fun theTreatDialogGoesOnWithItsButtonRunnable() {
        val app = RuntimeEnvironment.getApplication()
        ActivityTracker.init(app)
        RouterBootstrap.init(app)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // AppCompat views need an AppCompat theme, so the theme is set on the activity before
        // setup() inflates anything.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        controller.setup()

        val service = Router.getServiceInstance(IDidiTreatService::class.java)!!
        assertTrue(service is DidiTreatServiceImpl)
        // Each callback appends its own label, so the list records which of the three ran and in
        // what order.
        val ran = mutableListOf<String>()
        service.startTreat("A treat from daddy", "Go and listen", false,
            { ran += "treat" }, { ran += "login" }, { ran += "close" })
        // Idling the main looper runs any work startTreat posted, before the latest dialog is
        // looked up.
        ShadowLooper.idleMainLooper()

        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(dialog.isShowing)
        assertEquals("A treat from daddy", dialog.findViewById<TextView>(R.id.title_text)!!.text.toString())
        // The content text acts as the treat button: its click must run the first callback alone,
        // so the list must be exactly listOf("treat"), and the dialog must close.
        dialog.findViewById<TextView>(R.id.content_text)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("treat"), ran)
        assertFalse(dialog.isShowing)
    }
}
