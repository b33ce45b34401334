package com.seldatra.android.course.ui

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.video.ChapterItem
import app.video.toContentKey
import com.seldatra.android.course.CourseTestEnv
import com.seldatra.android.course.CourseTestEnv.waitFor
import com.seldatra.android.course.R
import com.seldatra.android.vplayer.exo.TRVideoView
import com.seldatra.ilisten.order.BuyingVipDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendStandIn

/** A video course's page: its chapters from the backend; a free chapter plays in the player, a paid one only once paid. */
@RunWith(RobolectricTestRunner::class)
class VideoDetailActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = CourseTestEnv.start()
    }

    @After
    fun stop() = CourseTestEnv.stop(server)

    /** Opens course 3002 ("Paper Boats and Planes": a free chapter, then one for Knowledge VIP). */
    private fun open(): Pair<VideoDetailActivity, List<ChapterItem>> {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity::class.java).putExtra("courseId", "3002")
        val activity = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        val vm = VideoDetailActivity.getVideoDetailVMStatic(activity)
        // the page takes the chapters into its player when it shows the detail (and its pages)
        val pages = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        waitFor { vm.chapterListFlow.value.any { it.type != 0 } && pages.adapter != null }
        return activity to vm.chapterListFlow.value.filter { it.type != 0 }
    }

    private fun playing(activity: VideoDetailActivity) =
        activity.findViewById<TRVideoView>(R.id.video_view)!!.getCurrentPlayVideoMedia()?.mediaId

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    fun listsTheChaptersAndPlaysAFreeOne() {
        val (activity, chapters) = open()
        assertEquals(listOf("The Paper Boat", "The Paper Plane"), chapters.map { it.chapterName })
        // the chapter list has room under the player
        val player = activity.findViewById<TRVideoView>(R.id.video_view)!!
        assertTrue(activity.findViewById<ViewPager2>(R.id.view_pager)!!.height > player.height / 2)

        activity.onItemClick(chapters[0], 0)
        waitFor { playing(activity) != null }
        assertEquals(chapters[0].toContentKey(), playing(activity))
        // the list marks the chapter playing
        val vm = VideoDetailActivity.getVideoDetailVMStatic(activity)
        waitFor { vm.chapterListFlow.value.any { it.isCurrent && it.chapterName == "The Paper Boat" } }
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    fun aPaidChapterStaysLockedUnlessPaid() {
        val (locked, chapters) = open()
        locked.onItemClick(chapters[1], 1)
        ShadowLooper.idleMainLooper()
        assertNull(playing(locked))
        // the buying guide of VIP content shows
        waitFor { locked.supportFragmentManager.findFragmentByTag("BuyingVipDialog") is BuyingVipDialog }
        // at its width, not squeezed by its window
        val guide = locked.supportFragmentManager.findFragmentByTag("BuyingVipDialog")!!.requireView()
        waitFor { guide.width >= (300 * locked.resources.displayMetrics.density).toInt() }

        CourseTestEnv.signInWithKnowledgeVip(server)
        val (paid, again) = open()
        paid.onItemClick(again[1], 1)
        waitFor { playing(paid) != null }
        assertEquals(again[1].toContentKey(), playing(paid))
    }
}
