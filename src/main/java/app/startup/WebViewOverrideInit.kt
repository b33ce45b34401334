/*
 * Replaces the browser's SSL error handling with a handler that cancels every request whose
 * certificate check fails, so such pages do not load. It is set in attach and is not limited to
 * the main process.
 */
package app.startup

import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import ssl.SslErrorListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.browser.WebViewConfig
import com.seldatra.android.router.ILifecycle

/**
 * Overrides web view default settings.
 */
@Route(
    group = "__MODULE_app",
    path = "/appInit/override",
    priority = Int.MAX_VALUE
)
class WebViewOverrideInit : ILifecycle {

    override fun attach(context: Context) {
        // Assigning sslHandler replaces any handler set earlier on the shared WebViewConfig
        // instance.
        WebViewConfig.instance.sslHandler = StrictSslHandler()
    }

    override fun init(context: Context) {
    }

    internal class StrictSslHandler : SslErrorListener {

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError): Boolean {
            // pages with certificate errors are not loaded
            handler.cancel()
            // The request is cancelled for every SslError kind, and true is returned to the
            // listener's caller.
            return true
        }
    }
}
