package com.seldatra.ilisten.hd

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.content.model.ReadingStage
import com.seldatra.ilisten.mine.usercase.ReadingStageUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import java.time.Duration

/** The main screen: its pages stay when the reading stage's save rebinds them. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun theSameReadingStageSavedTwiceKeepsThePages() {
        val server = BackendStandIn.start()
        try {
            val main = StartApp.launch(server)
            assertEquals(StartApp.MAIN, main.javaClass.name)
            // the save that the stage picker runs, twice with one stage: each rebinds the pages
            val stage = ReadingStage("3", "3-6", "", 3, 6)
            repeat(2) {
                ReadingStageUseCase().saveReadingStage(stage, true)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
            val pages = main.findViewById<ViewPager2>(R.id.mHomeViewpager)!!.getChildAt(0) as RecyclerView
            assertTrue(pages.childCount > 0 && pages.getChildAt(0).isShown)
        } finally {
            server.stop()
        }
    }
}
