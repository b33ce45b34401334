package com.seldatra.ilisten.mine

import app.api2.ApiHost
import app.api2.ApiRequestInterceptor
import app.auth.AuthHost
import app.auth.BaseAuthInterceptor
import com.seldatra.android.AppConfig
import com.seldatra.android.network.ApiHosts
import com.seldatra.android.network.HttpManager
import com.seldatra.android.network.RequestConfig
import com.seldatra.ilisten.mine.repo.MineRepo
import httpclient.OkHttpClientHolder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import routerinit.RouterBootstrap
import session.UserSession
import standin.backend.BackendStandIn

/**
 * What the app's initializers set up before a mine screen opens (HTTP client, API host on the
 * backend stand-in, app config and the auth interceptor that reads the session, as IDDInitializer
 * does; the account as AccountInitializer does), for the mine tests.
 */
object MineTestEnv {
    fun start(): BackendStandIn {
        HttpManager.setClient(OkHttpClientHolder(RequestConfig.Builder().setTimeouts(5000, 5000, 5000).setSync(true).build()))
        val server = BackendStandIn.start()
        ApiHosts.environment = ApiHosts.ENV_LOCAL
        ApiHosts.localBaseUrl = server.baseUrl()
        AppConfig.init(RuntimeEnvironment.getApplication(), "hd", "test", "test")
        AppConfig.deviceId = "test-device"
        RouterBootstrap.init(RuntimeEnvironment.getApplication())
        AuthHost.currentAuth = object : BaseAuthInterceptor() {
            override fun getSecret(): String = "stand-in signing key of 32 bytes or more"
            override fun getUserToken(): String = UserSession.authToken
            override fun getUserAge(): String = UserSession.userAge.toString()
            override fun getUserGender(): Int = UserSession.userGender
        }
        ApiHost.interceptor = object : ApiRequestInterceptor() {
            override fun getUserToken(): String = UserSession.authToken
            override fun getSigningKey(): String = "stand-in signing key of 32 bytes or more"
            override fun getAppId(): String = UserSession.userId
        }
        // the device is online, as the sign-in screen checks before it asks for a code
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        UserSession.setAccount(AccountManager.repository)
        return server
    }

    /** Signs the phone in through the app's own sign-in (code from the stand-in) and waits for the profile. */
    fun signIn(server: BackendStandIn, phone: String) = runBlocking {
        MineRepo().postUserAction(phone)
        AccountManager.loginByMobileVerifyCode(phone, server.lastCodeFor(phone)!!).collect()
        waitFor("signed in") { UserSession.isLoggedIn && UserSession.userName.isNotEmpty() }
    }

    fun stop(server: BackendStandIn) {
        AuthHost.currentAuth = null
        ApiHost.interceptor = null
        server.stop()
    }

    /** Runs the main looper until the condition holds (work on the IO dispatcher ends in between). */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // lets the main looper's delayed work come due as time passes
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}
