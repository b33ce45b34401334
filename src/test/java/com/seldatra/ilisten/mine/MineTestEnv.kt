package com.seldatra.ilisten.mine

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.seldatra.android.network.ApiHosts
import com.seldatra.ilisten.mine.notification.ActivityTracker as NotificationLifecycleCallbacks
import com.seldatra.ilisten.mine.repo.MineRepo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit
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

    /** Starts the screen that the app asked the system for last, as the system would, and returns it. */
    fun follow(): Activity {
        val app = Shadows.shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        waitFor("a screen started") { intent = app.nextStartedActivity; intent != null }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The texts that the shown views under view hold, in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Clicks the shown view under view whose text is text (or the row holding it), a second after
     * the last step, as a user's tap comes (rows drop taps too close to the one before).
     */
    fun clickText(view: View, text: String): Boolean {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return clickIn(view, text)
    }

    private fun clickIn(view: View, text: String): Boolean = when {
        !view.isShown -> false
        view is TextView && view.text.toString() == text -> clickable(view).performClick().let { true }
        view is ViewGroup -> (0 until view.childCount).any { clickIn(view.getChildAt(it), text) }
        else -> false
    }

    private fun clickable(view: View): View = if (view.hasOnClickListeners() || view.parent !is View) view else clickable(view.parent as View)
}
