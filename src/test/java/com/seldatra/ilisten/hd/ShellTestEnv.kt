package com.seldatra.ilisten.hd

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.seldatra.android.network.ApiHosts
import standin.backend.BackendStandIn

/**
 * For the shell tests, which run under StartupTestApplication (the app's initializers): the API
 * hosts on the backend stand-in, and waiting for screens that load over the IO dispatcher.
 */
object ShellTestEnv {
    fun start(): BackendStandIn {
        val server = BackendStandIn.start()
        ApiHosts.environment = ApiHosts.ENV_LOCAL
        ApiHosts.localBaseUrl = server.baseUrl()
        return server
    }

    fun waitFor(what: String, condition: () -> Boolean) = testing.waitFor(what, condition = condition)

    /** The shown view with this text under root, or null. */
    fun findText(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
