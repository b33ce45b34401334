package com.seldatra.ilisten.mine.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.buying.Router
import app.model.PlayRecordEntry
import com.seldatra.ilisten.mine.MineTestEnv
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.record.repo.PlayRecordRepo
import com.seldatra.ilisten.mine.viewmodel.PlayHistoryByWeekVM
import resource.Resource
import com.seldatra.ilisten.service.ISyncPlayRecordService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import session.UserSession
import standin.backend.BackendStandIn

/** Play history: the signed-in user's records synced with the server, kept by the DAO and shown. */
@RunWith(RobolectricTestRunner::class)
class PlayHistoryActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = MineTestEnv.start()
    }

    @After
    fun tearDown() = MineTestEnv.stop(server)

    @Test
    fun serverHistoryIsSyncedKeptAndShown() {
        // the stand-in's reader listened to a chapter of audio 1002 yesterday
        MineTestEnv.signIn(server, "13800138000")
        val activity = Robolectric.buildActivity(PlayHistoryActivity::class.java).setup().get()
        MineTestEnv.waitFor("history shown") {
            activity.findViewById<RecyclerView>(R.id.mRecyclerView)?.let { it.childCount == 1 && it.getChildAt(0).height > 0 } == true
        }
        // the tile is its cover and title, its VIP badge loaded, and no loading line stays under the grid
        val tile = activity.findViewById<RecyclerView>(R.id.mRecyclerView)!!.getChildAt(0)
        MineTestEnv.waitFor("badge shown") { tile.findViewById<ImageView>(R.id.accessIcon)!!.drawable != null && !tile.isLayoutRequested }
        assertEquals(tile.findViewById<View>(R.id.titleText)!!.bottom, tile.height)
        assertFalse(activity.getString(com.seldatra.ilisten.hd.R.string.cmm_loading) in MineTestEnv.texts(activity.window.decorView))
        // kept by the DAO once the sync has run
        MineTestEnv.waitFor("history kept") { runBlocking { PlayRecordRepo().findRecord(UserSession.userId, "A", "1002") } != null }
    }

    @Test
    fun weekReportCountsTheLastSevenDays() {
        // the stand-in's reader listened to stories for 30 minutes yesterday
        MineTestEnv.signIn(server, "13800138000")
        val vm = PlayHistoryByWeekVM()
        vm.loadData()
        MineTestEnv.waitFor("week loaded") { vm.state.value.status != Resource.Status.LOADING }
        val week = vm.state.value.data!!
        assertEquals(7, week.getDates().size)
        assertEquals(30L, week.getStoryMinutes().last())
    }

    @Test
    fun localRecordIsUploadedBySync() {
        MineTestEnv.signIn(server, "13800004444")
        val now = System.currentTimeMillis()
        runBlocking {
            PlayRecordRepo().saveRecord(PlayRecordEntry().apply {
                userId = UserSession.userId; conType = "A"; conId = "1001"; conItemId = "100101"
                lastPos = 12_000L; updatedAt = now; conKind = "A"; conName = "The Moon Rabbit"
            })
        }
        var synced: Boolean? = null
        Router.getService(ISyncPlayRecordService::class.java).syncRecords("test") { synced = it }
        MineTestEnv.waitFor("sync done") { synced != null }
        assertTrue(synced!!)
        // the upload follows the download; the record is then marked as uploaded (no longer pending)
        MineTestEnv.waitFor("record uploaded") { runBlocking { PlayRecordRepo().fetchRecords(UserSession.userId, "A") }.isEmpty() }
        assertTrue(server.requests().any { it.startsWith("POST /inner4/ilisten/history/audio") })
    }
}
