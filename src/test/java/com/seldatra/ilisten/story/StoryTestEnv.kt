package com.seldatra.ilisten.story

import android.os.Looper
import com.seldatra.android.AppConfig
import com.seldatra.android.network.ApiHosts
import com.seldatra.android.network.HttpManager
import com.seldatra.android.network.RequestConfig
import httpclient.OkHttpClientHolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import routerinit.RouterBootstrap
import standin.backend.BackendStandIn
import java.time.Duration

/** What the app's initializers set up before a story screen opens: HTTP client, API host on the backend stand-in, app config, ARouter. */
object StoryTestEnv {
    fun start(): BackendStandIn {
        HttpManager.setClient(OkHttpClientHolder(RequestConfig.Builder().setTimeouts(5000, 5000, 5000).setSync(true).build()))
        val server = BackendStandIn.start()
        ApiHosts.environment = ApiHosts.ENV_LOCAL
        ApiHosts.localBaseUrl = server.baseUrl()
        val app = RuntimeEnvironment.getApplication()
        AppConfig.init(app, "ilisten-hd-test-caller-signing-key-0123456789", "test", "test")
        RouterBootstrap.init(app)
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
