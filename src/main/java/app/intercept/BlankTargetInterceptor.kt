/*
 * Injects a script that rewrites new-window links so they load in the same view through
 * openWebScheme, claiming every URL at priority 10.
 */
package app.intercept

import android.webkit.WebView
import app.web.bridge.JsBridgeHelper
import app.web.bridge.UrlInterceptor

open class BlankTargetInterceptor(private val openWebScheme: String) : UrlInterceptor {

    override fun shouldOverrideUrl(webView: WebView, url: String): Boolean {
        // rewrite target="_blank" links so they open through openWebScheme
        val js = "var s=\"" + openWebScheme +
            "?url=\";var ls=document.getElementsByTagName(\"a\");if(ls){for(var i=0;i<ls.length;i++){var a=ls[i];if(!a.href.startsWith(\"http:\")&&!a.href.startsWith(\"https:\")){continue;};var t=a.getAttribute(\"target\");if(t&&t==\"_blank\"){var f=a.getAttribute(\"fullscreen\"),t=a.getAttribute(\"title\");a.setAttribute(\"target\",\"_self\");a.href=s+encodeURIComponent(a.href)+(f!=null?(\"&fullscreen=\"+f):\"\")+(t!=null?(\"&title=\"+encodeURIComponent(t)):\"\");}}};"
        // For each http or https anchor with target _blank, the script sets target to _self and
        // points href at openWebScheme?url= plus the encoded link, appending fullscreen and title
        // attributes when present.
        JsBridgeHelper.evaluateScript(webView, js)
        return true
    }

    override fun priority(): Int {
        return 10
    }
}
