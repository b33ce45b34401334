package com.seldatra.ilisten.hd

import android.os.Looper
import com.seldatra.android.ad.view.ImageAdDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendStandIn
import java.time.Duration

/** The main screen's pop-up ad, from its slot, once the start has reached the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class MainPopUpAdTest {
    @Test
    fun theMainScreenShowsItsPopUpAd() {
        val server = BackendStandIn.start()
        try {
            StartApp.launch(server)
            var shown = false
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                Thread.sleep(20)
                shown = shown || ShadowDialog.getShownDialogs().any { it is ImageAdDialog && it.isShowing }
            }
            assertTrue(shown)
        } finally {
            server.stop()
        }
    }
}
