package com.seldatra.ilisten.mine

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.seldatra.android.network.ApiHosts
import com.seldatra.ilisten.mine.notification.ActivityTracker as NotificationLifecycleCallbacks
import com.seldatra.ilisten.mine.repo.MineRepo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowNetworkCapabilities
import session.UserSession
import standin.backend.BackendStandIn

/**
 * What the mine tests add to the app's own start (the test application runs its initializers):
 * the API host on this test's backend stand-in and a device that is online.
 */
object MineTestEnv {
    fun start(): BackendStandIn {
        val server = BackendStandIn.start()
        ApiHosts.environment = ApiHosts.ENV_LOCAL
        ApiHosts.localBaseUrl = server.baseUrl()
        // the device is online, as the sign-in screen checks before it asks for a code
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        // AccountInitializer loads the account on an IO thread and registers these callbacks last
        waitFor("account loaded") { accountCallbacksRegistered() }
        return server
    }

    /** Signs the phone in through the app's own sign-in (code from the stand-in) and waits for the profile. */
    fun signIn(server: BackendStandIn, phone: String) = runBlocking {
        MineRepo().postUserAction(phone)
        AccountManager.loginByMobileVerifyCode(phone, server.lastCodeFor(phone)!!).collect()
        waitFor("signed in") { UserSession.isLoggedIn && UserSession.userName.isNotEmpty() }
    }

    fun stop(server: BackendStandIn) {
        if (UserSession.isLoggedIn) {
            AccountManager.logout()
            waitFor("signed out") { !UserSession.isLoggedIn }
        }
        server.stop()
    }

    private fun accountCallbacksRegistered(): Boolean {
        val field = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks").apply { isAccessible = true }
        val callbacks = field.get(RuntimeEnvironment.getApplication()) as List<*>
        return synchronized(callbacks) { callbacks.any { it is NotificationLifecycleCallbacks } }
    }

    fun waitFor(what: String, condition: () -> Boolean) = testing.waitFor(what, condition = condition)
}
