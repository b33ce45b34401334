package com.seldatra.ilisten.order

import app.api2.ApiHost
import app.api2.ApiRequestInterceptor
import app.auth.AuthHost
import app.auth.BaseAuthInterceptor
import com.seldatra.android.AppConfig
import com.seldatra.android.network.ApiHosts
import com.seldatra.android.network.HttpManager
import com.seldatra.android.network.RequestConfig
import com.seldatra.ilisten.mine.AccountManager
import com.seldatra.ilisten.mine.repo.MineRepo
import httpclient.OkHttpClientHolder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import routerinit.RouterBootstrap
import session.UserSession
import standin.backend.BackendStandIn
import java.util.concurrent.TimeUnit

/**
 * What the app's initializers set up before a pay page opens (HTTP client, API hosts on the backend
 * stand-in, app config, ARouter, the request signers that read the session, as IDDInitializer does;
 * the account as AccountInitializer does), and a sign-in through the app's own AccountManager.
 */
object OrderTestEnv {
    fun start(): BackendStandIn {
        HttpManager.setClient(OkHttpClientHolder(RequestConfig.Builder().setTimeouts(5000, 5000, 5000).setSync(true).build()))
        val server = BackendStandIn.start()
        ApiHosts.environment = ApiHosts.ENV_LOCAL
        ApiHosts.localBaseUrl = server.baseUrl()
        val app = RuntimeEnvironment.getApplication()
        // the caller id signs the inner4 requests (HS256 wants 32 bytes)
        AppConfig.init(app, "stand-in caller key of 32 bytes+", "hd", "test")
        AppConfig.deviceId = "test-device"
        RouterBootstrap.init(app)
        // as IDDInitializer's ApiConfig, with the session's authorization token (its userToken is empty)
        ApiHost.interceptor = object : ApiRequestInterceptor() {
            override fun getSigningKey(): String = AppConfig.caller
            override fun getUserToken(): String = UserSession.authToken
            override fun getAppId(): String = UserSession.userId
        }
        AuthHost.currentAuth = object : BaseAuthInterceptor() {
            override fun getSecret(): String = AppConfig.caller
            override fun getUserToken(): String = UserSession.authToken
            override fun getUserAge(): String = UserSession.userAge.toString()
            override fun getUserGender(): Int = UserSession.userGender
        }
        UserSession.setAccount(AccountManager.repository)
        return server
    }

    fun signIn(server: BackendStandIn, phone: String) = runBlocking {
        MineRepo().postUserAction(phone)
        AccountManager.loginByMobileVerifyCode(phone, server.lastCodeFor(phone)!!).collect()
        waitFor("signed in") { UserSession.isLoggedIn }
    }

    fun stop(server: BackendStandIn) {
        ApiHost.interceptor = null
        AuthHost.currentAuth = null
        server.stop()
    }

    /** Runs the main looper (its clock a little further each time) until the condition holds. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}
