package com.seldatra.ilisten.story

import com.seldatra.android.network.ApiHosts
import standin.backend.BackendStandIn

/** Points the started app (its initializers ran) at the backend stand-in, for the story tests. */
object StoryTestEnv {
    fun start(): BackendStandIn {
        val server = BackendStandIn.start()
        ApiHosts.environment = ApiHosts.ENV_LOCAL
        ApiHosts.localBaseUrl = server.baseUrl()
        return server
    }

    fun waitFor(what: String, condition: () -> Boolean) = testing.waitFor(what, condition = condition)
}
