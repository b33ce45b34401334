package com.seldatra.ilisten.story

import android.os.Looper
import com.seldatra.android.network.ApiHosts
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import java.time.Duration

/** Points the started app (its initializers ran) at the backend stand-in, for the story tests. */
object StoryTestEnv {
    fun start(): BackendStandIn {
        val server = BackendStandIn.start()
        ApiHosts.environment = ApiHosts.ENV_LOCAL
        ApiHosts.localBaseUrl = server.baseUrl()
        return server
    }

    /** Runs the main looper, its clock moving on, until the condition holds (work on the IO dispatcher ends in between). */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}
