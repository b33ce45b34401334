/*
 * Provides static helpers for the JavaScript bridge. One group reads a script from the app assets,
 * drops its comment lines and evaluates it in a WebView. The other group takes apart bridge-scheme
 * URLs to get the call name, callback segment or queued message text, and removes three named
 * JavaScript interfaces on API levels below 17.
 */
package app.web.bridge

import android.content.Context
import android.os.Build
import android.webkit.WebView
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

object JsBridgeHelper {

    fun injectAssetScript(view: WebView, assetPath: String) {
        // If the asset is missing or cannot be read, the helper returns null and nothing is
        // evaluated.
        val code = readAssetText(view.context, assetPath) ?: return
        evaluateScript(view, code)
    }

    fun evaluateScript(view: WebView, script: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // If evaluateJavascript throws, the script is run as a javascript: URL instead.
                view.evaluateJavascript(script, null)
            } catch (e: Exception) {
                view.loadUrl("javascript:$script")
            }
        } else {
            view.loadUrl("javascript:$script")
        }
    }

    fun readAssetText(ctx: Context, urlStr: String): String? {
        var inputStream: InputStream? = null
        return try {
            inputStream = ctx.assets.open(urlStr)
            val reader = BufferedReader(InputStreamReader(inputStream))
            var line: String?
            val buffer = StringBuilder()
            // A line is skipped when its first non-blank characters are //; the kept lines are
            // joined without newline characters.
            val commentRegex = Regex("^\\s*//.*")
            while (null != reader.readLine().also { line = it }) {
                if (!commentRegex.containsMatchIn(line!!)) {
                    buffer.append(line)
                }
            }
            reader.close()
            inputStream.close()
            buffer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
            }
        }
    }

    fun extractJsArgs(jsUrl: String): String {
        // For example, "javascript:IDDApp.share(1);" becomes "share(1);" and then "share".
        return jsUrl.replace("javascript:IDDApp.", "").replace(Regex("\\(.*\\);"), "")
    }

    fun removeUnsafeInterfaces(view: WebView) {
        try {
            // These interface names are removed only below API 17; a failure is printed and
            // ignored.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                view.removeJavascriptInterface("searchBoxJavaBridge_")
                view.removeJavascriptInterface("accessibility")
                view.removeJavascriptInterface("accessibilityTraversal")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun extractFirstSegment(url: String): String? {
        val parts = url.replace("idaddyjs://return/", "").split("/")
        return if (parts.isNotEmpty()) parts[0] else null
    }

    fun logToPage(view: WebView, msg: String) {
        // Logs msg together with the page's IDDApp object to the page console.
        view.loadUrl("javascript:console.log('$msg',IDDApp)")
    }

    fun extractFetchQueueMessage(url: String): String? {
        val prefix = "idaddyjs://return/_fetchQueue/"
        if (url.startsWith(prefix)) {
            return url.replace(prefix, "")
        }
        val parts = url.replace("idaddyjs://return/", "").split("/")
        if (parts.size >= 2) {
            val messageJson = StringBuilder()
            for (i in 1 until parts.size) messageJson.append(parts[i])
            return messageJson.toString()
        }
        return null
    }
}
