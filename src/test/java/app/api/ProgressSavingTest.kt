/*
 * Robolectric tests that run the main looper by hand to check when LastRecordSaver saves, and what
 * event PlayTracker reports for a play.
 */
package app.api

import android.content.Context
import android.os.Looper
import app.trace.TraceBackend
import app.trace.TraceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Progress of a play: the last position saved while playing, and the play reported. */
@RunWith(RobolectricTestRunner::class)
class ProgressSavingTest {
    @Test
    fun lastRecordSaverSavesAtOnceThenEveryFiveSecondsAndOnceMoreOnStop() {
        var saves = 0
        val saver = LastRecordSaver(object : LastRecordSaver.SaveListener {
            override fun onSave() { saves++ }
        })
        saver.startSaving()
        // Running only the tasks already due shows that one save comes at once on start.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, saves)
        // Ten seconds at a five-second period add two saves, so the count goes from 1 to 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(3, saves)
        saver.stopSaving()
        // After stop, one final save comes and then no more: ten further seconds leave the count
        // at 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(4, saves)
    }

    @Test
    fun playTrackerReportsThePlayInWholeSecondsWithItsRefer() {
        val events = mutableListOf<Pair<String, Map<String, Any>>>()
        // The app's trace backend is set again by the initializers before the next test.
        TraceManager.setTrace(object : TraceBackend {
            override fun track(context: Context?, event: String, map: Map<String, Any>, immediate: Boolean) {
                // The copy keeps the values as they were when tracked.
                events += event to HashMap(map)
            }
            override fun getTraceParams(traceClass: String): Map<String, Any> = emptyMap()
            override fun getCommonParams(): Map<String, Any> = emptyMap()
        })
        PlayTracker.setRefer("course_list")
        // 61999 ms must be reported as 61 seconds, so the time is cut down to whole seconds, not
        // rounded to 62.
        PlayTracker.reportPlay("v1", "c2", 61999)
        PlayTracker.setRefer(null)

        // single() fails the test unless exactly one event was tracked.
        val (event, data) = events.single()
        assertEquals("media_play", event)
        assertEquals(61L, data["total_time"])
        assertEquals("c2", data["chapter_id"])
        assertEquals("course_list", data["refer"])
    }
}
