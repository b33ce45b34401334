package com.seldatra.ilisten.comment

import com.seldatra.android.network.ApiHosts
import com.seldatra.ilisten.mine.MineTestEnv
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendStandIn
import java.util.concurrent.TimeUnit

/**
 * Points the started app (its initializers ran) at the backend stand-in, for the comment and
 * content tests.
 */
object CommentTestEnv {
    fun start(): BackendStandIn {
        val server = BackendStandIn.start()
        ApiHosts.environment = ApiHosts.ENV_LOCAL
        ApiHosts.localBaseUrl = server.baseUrl()
        // the clock starts at 100 ms, and the app's click throttles drop clicks within their first 200 ms
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return server
    }

    /** Signs the phone in through the app's own sign-in. */
    fun signIn(server: BackendStandIn, phone: String) = MineTestEnv.signIn(server, phone)

    fun stop(server: BackendStandIn) = MineTestEnv.stop(server)

    fun waitFor(what: String, condition: () -> Boolean) = testing.waitFor(what, condition = condition)
}
