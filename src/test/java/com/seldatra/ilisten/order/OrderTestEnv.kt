package com.seldatra.ilisten.order

import com.seldatra.android.network.ApiHosts
import com.seldatra.ilisten.mine.AccountManager
import com.seldatra.ilisten.mine.repo.MineRepo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import session.UserSession
import standin.backend.BackendStandIn

/**
 * The pay pages on the backend stand-in (the app's initializers have run) and a sign-in through the
 * app's own AccountManager.
 */
object OrderTestEnv {
    fun start(): BackendStandIn {
        val server = BackendStandIn.start()
        ApiHosts.environment = ApiHosts.ENV_LOCAL
        ApiHosts.localBaseUrl = server.baseUrl()
        return server
    }

    fun signIn(server: BackendStandIn, phone: String) = runBlocking {
        MineRepo().postUserAction(phone)
        AccountManager.loginByMobileVerifyCode(phone, server.lastCodeFor(phone)!!).collect()
        waitFor("signed in") { UserSession.isLoggedIn }
    }

    fun stop(server: BackendStandIn) {
        if (UserSession.isLoggedIn) {
            AccountManager.logout()
            waitFor("signed out") { !UserSession.isLoggedIn }
        }
        server.stop()
    }

    /** Runs the main looper, its clock half a second further each step, until the condition holds. */
    fun waitFor(what: String, condition: () -> Boolean) = testing.waitFor(what, stepMs = 500, timeoutMs = 15_000, condition = condition)
}
