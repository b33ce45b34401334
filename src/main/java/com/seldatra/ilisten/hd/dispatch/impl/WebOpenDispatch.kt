/*
 * Opens the scheme's url param in one of three ways: in an external browser, in a drawer-style web
 * page, or in WebActivity. It first checks that the url is non-empty and, when login=1, that the
 * user is logged in. Fullscreen and status color are parsed from query params here and remapped
 * again by WebActivity.start. Guests are sent to login with the full scheme uri.
 */
package com.seldatra.ilisten.hd.dispatch.impl

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import app.buying.Router
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.content.ui.DrawerWebActivity
import com.seldatra.ilisten.hd.R
import com.seldatra.ilisten.hd.WebActivity
import session.UserSession
import java.net.URLDecoder

class WebOpenDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    /**
     * Reads s first and falls back to fullscreen; a missing or non-numeric value gives 0. For
     * example, s=abc with fullscreen=1 gives 0, because s wins.
     */
    private fun getFullScreen(): Int {
        val fs = scheme.getQueryParam("s")
            ?: scheme.getQueryParam("fullscreen")
        if (fs != null) {
            val v = fs.toIntOrNull()
            if (v != null) {
                return v
            }
        }
        return 0
    }

    /**
     * 获取状态栏颜色
     */
    private fun getStatusColor(): Int? {
        // A leading minus is read as a signed int, a leading # goes to Color.parseColor, and
        // anything else gets # prepended, so ff0000 parses as #ff0000. A parse failure leaves
        // null.
        var color: Int? = null
        val tint: String? = scheme.getQueryParam("sc")
        if (tint != null) {
            try {
                color = if (tint.startsWith("-")) {
                    tint.toIntOrNull()
                } else if (tint.startsWith("#")) {
                    Color.parseColor(tint)
                } else {
                    Color.parseColor("#" + tint)
                }
            } catch (t: Throwable) {
            }
        }
        return color
    }

    override fun handle(activity: Context, args: Bundle?, extras: Bundle?) {
        val url = scheme.getQueryParam("url") ?: ""
        if (url.isEmpty()) {
            ToastUtils.showResId(activity, R.string.tip_code_qr_scheme_error)
            return
        }

        //打开外部浏览器
        val pos = scheme.getQueryParam("pos") ?: ""
        // The external path skips the login check and the URL decoding done below.
        if (pos == "out") {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        //根据参数打开 web页
        val title = scheme.getQueryParam("title")
        val fullScreen = getFullScreen()
        val statusColor = getStatusColor()

        val needLogin = scheme.getQueryParam("login") == "1"
        // The login check runs after parsing but before any page opens.
        if (needLogin && !UserSession.isLoggedIn()) {
            Router.openLogin(activity, scheme.uriString)
            return
        }
        var obj = scheme.getQueryParam("_obj")
        // drawer=Help becomes "drawlayout|Help", so _obj wins when both are present.
        if (obj == null) {
            scheme.getQueryParam("drawer")?.run {
                obj = "drawlayout|" + scheme.getQueryParam("drawer")
            }
        }
        // obj is split on |: the second part is the drawer title and the third a float ratio that
        // defaults to 1. For example, drawlayout|Help|0.8 gives title Help and ratio 0.8.
        // fullScreen, statusColor and the title param are unused on this path.
        if (obj != null && obj?.startsWith("drawlayout") == true) {//抽屉式 web页
            val decodeUrl = URLDecoder.decode(url, "UTF-8")
            val optionSplit = obj?.split("|")
            val title = optionSplit?.getOrNull(1)
            val ratio = optionSplit?.getOrNull(2)
            val r = ratio?.toFloatOrNull() ?: 1f
            DrawerWebActivity.start(activity, decodeUrl, title, r)
        } else {
            val decodeUrl = URLDecoder.decode(url, "UTF-8")
            WebActivity.start(activity, decodeUrl, title, fullScreen, statusColor)
        }
    }
}
