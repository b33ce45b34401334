/*
 * Converts an incoming link string or Uri into an ISchemeDispatch through SchemeRouter. parse maps
 * http/https links onto the "/open/web" route, carrying the full URL. It maps "ilisten" links
 * whose path is empty or ends in "/" to the home route "/", and passes all other links through
 * unchanged. check may then replace the parsed scheme with a redirect to splash or login that
 * carries the original link in "__after_action". Null or empty input, and any exception during
 * parse, yield null.
 */
package com.seldatra.android.facade.dispatch

import android.net.Uri
import app.buying.RouteSchema
import app.feature.FeatureGate
import com.seldatra.android.ActivityTracker
import com.seldatra.ilisten.base.router.ISchemeDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.base.router.SchemeRouter
import session.UserSession

object Dispatcher {

    fun create(input: String?): ISchemeDispatch? {
        // Empty input returns null before Uri.parse is reached.
        if (input.isNullOrEmpty()) return null
        val uri = Uri.parse(input)
        return create(uri)
    }

    fun create(scheme: Uri): ISchemeDispatch? {
        // check and createDispatch run only for a scheme that parsed successfully.
        val parsed = parse(scheme) ?: return null
        val fixed = check(parsed)
        return SchemeRouter.createDispatch(fixed)
    }

    /**
     * 解析入参
     */
    fun parse(uri: Uri): Scheme? {
        return try {
            if (isWebLink(uri.scheme)) {
                val builder = RouteSchema.SchemaBuilder("/open/web")
                // login=1 marks the web route as login-required only for a user who is not logged
                // in. A logged-in user gets a plain web route.
                val needLogin = !UserSession.isLogin() && uri.getQueryParameter("login") == "1"
                if (needLogin) {
                    builder.setLoginRequired(true)
                }
                val url = uri.toString()
                // The whole original URL, including its own query, becomes the "url" parameter.
                builder.putString("url", url, true)
                val uriStr = builder.toUrlString()
                Scheme.SchemeFactory.fromUrl(uriStr)
            } else if (uri.scheme == "ilisten") {
                // 首页路由
                val path = uri.path
                if (path.isNullOrEmpty() || path.endsWith("/")) {
                    val builder = RouteSchema.SchemaBuilder("/")
                    val uriStr = builder.toUrlString()
                    Scheme.SchemeFactory.fromUrl(uriStr)
                } else {
                    Scheme.SchemeFactory.fromUri(uri)
                }
            } else {
                Scheme.SchemeFactory.fromUri(uri)
            }
        } catch (e: Exception) {
            // Any exception from parsing or building the route gives null, which create passes on.
            null
        }
    }

    private fun isWebLink(s: String?): Boolean {
        return s == "https" || s == "http"
    }

    /**
     *  1、Splash 未执行：转发到 Splash，并绑定当前Scheme
     *  2、登录校验，如未登录跳转登录页，并绑定当前Scheme
     */
    private fun check(scheme: Scheme): Scheme {
        // The splash redirect takes priority. A new entry without the isInstance or hasFinish
        // marker goes to splash even when login would also be needed.
        return if (isNewEntry() && !isInstance(scheme)) {
            toJumpScheme(scheme, "/splash")
        } else if (needLogin(scheme)) {
            toJumpScheme(scheme, "/user/login")
        } else {
            scheme
        }
    }

    private fun isNewEntry(): Boolean {
        // An entry counts as new whenever ActivityTracker is not locked.
        return !ActivityTracker.instance.isLocked
    }

    private fun needLogin(scheme: Scheme): Boolean {
        // Login is needed when the user is logged out and either the link has login=1 or
        // FeatureGate requires login for all links.
        return !UserSession.isLogin() && (scheme.getQueryParam("login") == "1" || FeatureGate.isLoginRequired())
    }

    private fun isInstance(scheme: Scheme): Boolean {
        // Either marker alone exempts the link from the splash redirect.
        return scheme.getQueryParam("isInstance") == "1"
                || scheme.getQueryParam("hasFinish") == "true"
    }

    private fun toJumpScheme(srcScheme: Scheme, path: String): Scheme {
        val scheme = Scheme.SchemeFactory.fromUrl("ilisten://$path")
        // The original link string is stored under "__after_action", the same key SchemeActivity
        // uses when it opens splash directly.
        scheme.putQueryParam("__after_action", srcScheme.uriString)
        return scheme
    }

}
