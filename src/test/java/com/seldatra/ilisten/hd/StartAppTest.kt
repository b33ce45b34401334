package com.seldatra.ilisten.hd

import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.startup.AppInitializer
import com.seldatra.android.AppConfig
import com.seldatra.android.facade.initializer.InitHelper
import com.seldatra.android.facade.initializer._C_Initializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** The app starts as the system starts it and reaches its main screen. */
@RunWith(RobolectricTestRunner::class)
class StartAppTest {
    @Test
    fun launcherGoesThroughConsentToTheMainScreen() {
        // the manifest's initializers ran for this process, ZeroInitializer with this application
        val app = RuntimeEnvironment.getApplication()
        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(_C_Initializer::class.java))
        assertSame(app, AppConfig.application)

        val server = BackendStandIn.start()
        try {
            val err = System.err
            val log = ByteArrayOutputStream()
            System.setErr(PrintStream(log, true))
            val screen = try { StartApp.launch(server) } finally { System.setErr(err) }
            assertEquals(StartApp.MAIN, screen.javaClass.name)
            assertTrue(InitHelper.isPrivacyAccepted())
            // the welcome tone and the rest of the start find their resources
            assertFalse(log.toString(), log.toString().contains("Resources\$NotFoundException"))

            // each tab shows its word, and the checked one is told apart from the others
            val tabs = screen.findViewById<RadioGroup>(R.id.tabRadioGroup)!!.children.filter { it.isVisible }.map { it as RadioButton }.toList()
            assertTrue(tabs.all { it.text.isNotBlank() })
            val checked = tabs.single { it.isChecked }
            assertEquals("story", checked.text.toString())
            assertNotEquals(checked.currentTextColor, tabs.first { !it.isChecked }.currentTextColor)
            // the reading-stage tip over the tab bar reads as plain text
            val tip = shadowOf(app).latestPopupWindow!!
            val text = ((tip.contentView as ViewGroup).getChildAt(0) as TextView).text.toString()
            assertTrue(tip.isShowing && text.isNotBlank() && !text.contains("%"))
        } finally {
            server.stop()
        }
    }
}
