/*
 * Intercepts URLs whose scheme is not http, https or file, giving the subclass's handleScheme the
 * first chance and otherwise opening the URL with an external ACTION_VIEW intent.
 */
package app.intercept

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.logging.Logger2
import app.web.bridge.UrlInterceptor

abstract class SchemeInterceptor : UrlInterceptor {
    override fun priority(): Int {
        return 1
    }

    override fun shouldOverrideUrl(webView: WebView, url: String): Boolean {
        if (!(url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:"))) {
            if (handleScheme(webView.context, url)) {
                return true
            }
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // NEW_TASK lets the start succeed from a WebView context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                webView.context.startActivity(intent)
                return true
            } catch (_: ActivityNotFoundException) {
                Logger2.warn("WebView", "SchemeInterceptor: ActivityNotFoundException, $url")
            }
            // Returns false when no app can open the URL, so this interceptor does not claim it.
            return false
        }
        return false
    }


    abstract fun handleScheme(context: Context, scheme: String): Boolean
}
