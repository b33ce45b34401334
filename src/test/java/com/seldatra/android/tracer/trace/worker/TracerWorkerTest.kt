package com.seldatra.android.tracer.trace.worker

import android.content.Context
import androidx.work.WorkManager
import app.trace.EventBuilder
import app.trace.TraceManager
import app.tracelog.DefaultTraceBackend
import com.seldatra.android.network.ApiHosts
import com.seldatra.android.network.HttpManager
import com.seldatra.android.network.RequestConfig
import com.seldatra.android.tracer.trace.db.TraceDatabase
import com.seldatra.android.tracer.trace.upload.TraceUploader
import com.seldatra.ilisten.hd.StartApp
import httpclient.OkHttpClientHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn
import java.util.UUID
import testing.waitFor

/**
 * Events built with EventBuilder are stored in the tracer's database; TracerWorker, which the app
 * schedules and WorkManager runs, uploads them to the tracer host (set to the backend stand-in) and
 * drops them only once the upload succeeded.
 */
@RunWith(RobolectricTestRunner::class)
class TracerWorkerTest {
    private lateinit var server: BackendStandIn
    private lateinit var app: Context

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        StartApp.online(RuntimeEnvironment.getApplication())
        HttpManager.setClient(OkHttpClientHolder(RequestConfig.Builder().setTimeouts(5000, 5000, 5000).setSync(true).build()))
        server = BackendStandIn.start()
        ApiHosts.environment = ApiHosts.ENV_LOCAL
        ApiHosts.localBaseUrl = server.baseUrl()
        TraceManager.setTrace(DefaultTraceBackend())
        // the start queued one upload run, which WorkManager runs by itself
        waitFor("the start's upload run done") { work().isNotEmpty() && work().all { it.state.isFinished } }
    }

    private fun work() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(TraceUploader.WORK_NAME).get()

    @After
    fun stop() = server.stop()

    /** The retry count of each stored event whose trace id is id. */
    private fun stored(id: String): List<Int> {
        val db = TraceDatabase.getInstance(app).readableDatabase
        db.rawQuery("select retry_count from tb_trace where _id = ?", arrayOf(id)).use { c ->
            val out = mutableListOf<Int>()
            while (c.moveToNext()) out.add(c.getInt(0))
            return out
        }
    }

    private fun sendEvent(): String {
        val id = UUID.randomUUID().toString()
        EventBuilder.Builder(app).event("video_play").putString("trace_id", id).putString("video_id", "3001").send()
        waitFor("the event stored") { stored(id).isNotEmpty() }
        assertEquals(listOf(0), stored(id))
        return id
    }

    @Test
    fun theWorkerUploadsStoredEventsToTheTracerHost() {
        val id = sendEvent()
        TraceUploader.schedule()

        waitFor("the event uploaded") { stored(id).isEmpty() }
        val uploaded = server.uploadedEvents("v2/event").single { it.get("trace_id")?.asString == id }
        assertEquals("video_play", uploaded.get("event").asString)
        assertEquals("3001", uploaded.get("video_id").asString)
        assertTrue(stored(id).isEmpty())
    }

    @Test
    fun aFailedUploadKeepsTheEvents() {
        val id = sendEvent()
        server.stop()
        TraceUploader.schedule()

        // the failed attempt counts a retry and keeps the event for the next run
        waitFor("the event kept for a retry") { stored(id) == listOf(1) }
        assertEquals(listOf(1), stored(id))
    }
}
