/*
 * Receives a deep-link intent, shows no UI of its own, and closes once the link has been routed.
 * handleScheme decides how the page closes. If privacy terms are not yet accepted, the raw link
 * goes to the splash route as "__after_action" and the navigation callback finishes the page.
 * Otherwise the component is initialized and the link is handed to Dispatcher, with a toast shown
 * when a link that has a path cannot be routed. Every other outcome, including logged exceptions,
 * returns true, and onCreate then finishes the page after 200 ms.
 */
package com.seldatra.android.facade

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.seldatra.android.NonDisplayActivity
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.facade.dispatch.Dispatcher
import com.seldatra.android.facade.initializer.InitHelper
import com.seldatra.android.facade.initializer._C_Initializer
import com.seldatra.ilisten.base.router.ISchemeDispatch
import com.seldatra.ilisten.base.router.dispatch
import app.logging.Logger2

/**
 * Scheme 处理页
 * 使用：
 *
 *   appName://host/path/...?a=111&b=222
 */

class SchemeActivity : AppCompatActivity(), NonDisplayActivity {

    private val tag = "SchemeActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // false: 已跳转 Splash，由导航回调关闭页面
        if (!handleScheme()) return
        // A true result means nothing else will close the page, so it is closed here on the main
        // looper after 200 ms.
        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 200)
    }

    private fun handleScheme(): Boolean {
        return try {
            // An intent with no data string counts as handled, and the page simply closes.
            val scheme = extractScheme(intent) ?: return true
            if (!InitHelper.isPrivacyAccepted()) {
                openSplash(scheme)
            } else {
                // This must run before Dispatcher.create below, because that call is evaluated as
                // an argument before dispatchScheme runs.
                InitHelper.initComponent(this, _C_Initializer::class.java) // 确保模块初始化
                dispatchScheme(scheme, Dispatcher.create(scheme))
            }
        } catch (e: Exception) {
            Logger2.logError(tag, e)
            true
        }
    }

    fun extractScheme(intent: Intent): String? {
        return intent.dataString
    }

    private fun dispatchScheme(scheme: String, dispatch: ISchemeDispatch?): Boolean {
        return try {
            if (dispatch != null) {
                dispatch.dispatch(this)
                true
            } else {
                val path = Uri.parse(scheme).path
                if (!path.isNullOrEmpty()) {
                    ToastUtils.showResId(this, R.string.dispatch_unsupported)
                }
                true
            }
        } catch (e: Exception) {
            Logger2.logError(tag, e)
            true
        }
    }

    private fun openSplash(scheme: String): Boolean {
        return try {
            val postcard = ARouter.getInstance().build("/app/splash")
            postcard.withString("__after_action", scheme)
            postcard.withTransition(R.anim.slide_silent, R.anim.slide_silent)
            postcard.navigation(this, object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    finish()
                }
            })
            // false tells onCreate not to schedule its own finish, because onArrival does it.
            false
        } catch (e: Exception) {
            Logger2.logError(tag, e)
            true
        }
    }
}
