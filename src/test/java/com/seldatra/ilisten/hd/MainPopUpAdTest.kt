package com.seldatra.ilisten.hd

import android.os.Looper
import com.seldatra.android.ad.view.ImageAdDialog
import com.seldatra.android.tracer.trace.db.TraceDatabase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendStandIn
import java.time.Duration
import testing.waitFor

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
            // showing it traces a show of its slot; only a tap on it would trace a click
            waitFor("the pop-up's show traced") { "show" in popUpEvents(server) }
            assertFalse("click" in popUpEvents(server))
        } finally {
            server.stop()
        }
    }

    /** The events traced for the pop-up's slot, still stored in the tracer's database or uploaded. */
    private fun popUpEvents(server: BackendStandIn): List<String> {
        val stored = TraceDatabase.getInstance(RuntimeEnvironment.getApplication())
            .query(status = -1, maxActual = 1000, retries = 1000).map { it.getParams() }
            .filter { it["position"] == "hd_homepagescreen" }.map { it["event"].toString() }
        val uploaded = server.uploadedEvents("v2/event").filter { it.get("position")?.asString == "hd_homepagescreen" }
            .map { it.get("event").asString }
        return stored + uploaded
    }
}
