/*
 * Reports to the page whether a resource is available. For "wechat" it checks whether that package
 * is installed, and for "screen" it returns display metrics. Inside a WebViewActivity, "screen"
 * also returns theme, style and bar heights. Other actions get a not-supported error. Each branch
 * replies only when a callback was passed.
 */
package com.seldatra.android.browser.handler

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import app.web.bridge.BridgeHandler
import app.web.bridge.JsCallback
import app.web.bridge.PageHost
import com.seldatra.android.browser.WebViewActivity
import com.seldatra.android.browser.handler.utils.R
import com.seldatra.android.common.util.AppInfoUtils
import org.json.JSONObject

/**
 * 资源可用性
 */
class AvailableHandler : BridgeHandler {
    override fun name(): String {
        return "available"
    }

    override fun dispatch(webView: PageHost, action: String?, data: String?, callback: JsCallback?) {
        when(action) {
            "wechat" -> {
                callback?.run {
                    // ResData's first parameter is the code, so the answer travels in code: 1 when
                    // installed, 0 otherwise, with msg "OK".
                    val valid = if (AppInfoUtils.isPackageInstalled("com.tencent.mm")) 1 else 0
                    call(ResData(valid).toString())
                }
            }
            "screen" -> {
                callback?.run {
                    val res = ResData()
                    val obj = JSONObject()

                    val metrics = DisplayMetrics()
                    // runCatching swallows a failure while reading metrics; keys put before the
                    // failure stay in obj and the reply is still sent.
                    runCatching {
                        webView.activity.windowManager.defaultDisplay.getMetrics(metrics)
                        obj.put("width", metrics.widthPixels)
                        obj.put("height", metrics.heightPixels)
                        obj.put("density", metrics.density)
                        obj.put("densityDpi", metrics.densityDpi)
                    }

                    // Only the app's own container activity exposes the style getters and toolbar;
                    // any other host gets isInContainer false and no bar fields.
                    val webViewAc = webView.activity as? WebViewActivity
                    if (webViewAc != null) { // 有标题栏信息
                        obj.put("isInContainer", true)
                        obj.put("isDark", isDarkMode(webViewAc))
                        obj.put("fullscreenStyle", webViewAc.getStyle())
                        obj.put("titleBarStyle", webViewAc.getToolbarStyle())
                        val frame = Rect()
                        runCatching {
                            webView.activity.window.decorView.getWindowVisibleDisplayFrame(frame)
                            // The top of the visible display frame, in pixels, is reported as the
                            // status bar height.
                            obj.put("statusBarHeight", frame.top)
                            val titleBar = webView.activity.findViewById<View?>(R.id.toolbar)
                            // -1 marks a layout without a view of that id; a view that has not
                            // been laid out yet reports 0.
                            obj.put("titleBarHeight", titleBar?.height ?: -1)
                        }
                    } else {
                        obj.put("isInContainer", false)
                    }

                    res.data = obj
                    call(res.toString())
                }
            }
            else -> {
                callback?.run {
                    call(ResData.notSupported(name()).toString())
                }
            }
        }
    }

    /**
     * Masks uiMode down to its night bits, so only an explicit night-yes setting counts as dark;
     * night-no and undefined both give false.
     */
    fun isDarkMode(context: Context): Boolean {
        val configuration = context.resources.configuration
        configuration?.let {
            val mode = it.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return mode == Configuration.UI_MODE_NIGHT_YES
        }
        return false
    }
}
