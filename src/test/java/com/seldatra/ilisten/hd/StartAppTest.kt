package com.seldatra.ilisten.hd

import androidx.startup.AppInitializer
import com.seldatra.android.AppConfig
import com.seldatra.android.facade.initializer.InitHelper
import com.seldatra.android.facade.initializer._C_Initializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn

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
            val screen = StartApp.launch(server)
            assertEquals(StartApp.MAIN, screen.javaClass.name)
            assertTrue(InitHelper.isPrivacyAccepted())
        } finally {
            server.stop()
        }
    }
}
