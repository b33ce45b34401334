/*
 * Sends any URL that is not http, https or file to an external app through an ACTION_VIEW intent,
 * with debug logging when the browser logger is on, at priority 10000.
 */
package app.intercept

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.core.content.ContextCompat
import app.web.bridge.UrlInterceptor
import browser.log.BrowserLogger

open class UnknownUrlInterceptor : UrlInterceptor {
    override fun priority(): Int {
        return 10000
    }

    /**
     * 非http(s),非file,拉起第三方处理
     */
    override fun shouldOverrideUrl(webView: WebView, url: String): Boolean {
        if (!(url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:"))) {
            if (BrowserLogger.isEnabled()) {
                BrowserLogger.logDebug("UnknownUrlInterceptor, $url")
            }
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ContextCompat.startActivity(webView.context, intent, null)
                return true
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                // With no app able to handle the URL it is still reported as handled; any other
                // exception falls through to return false instead.
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
        return false
    }
}
