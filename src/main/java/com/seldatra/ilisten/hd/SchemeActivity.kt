/*
 * Receives an external scheme link or a widget launch and routes it without showing its own UI.
 * openScheme checks that SplashActivity can be resolved and records two query parameters in
 * AppConfig. Once privacy is accepted it dispatches the scheme directly; otherwise it passes the
 * scheme to the splash route as an after-action. onCreate returns early when openScheme reports
 * that finishing is already arranged, and otherwise finishes after 200 ms.
 */
package com.seldatra.ilisten.hd

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.seldatra.android.NonDisplayActivity
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.facade.dispatch.Dispatcher
import com.seldatra.android.facade.initializer.InitHelper
import com.seldatra.android.facade.initializer._C_Initializer
import com.seldatra.android.AppConfig
import com.seldatra.ilisten.base.router.dispatch
import com.seldatra.ilisten.base.utils.ActivityUtils
import app.logging.Logger2
import com.seldatra.android.ActivityTracker

/**
 * 外部 Scheme 调用 Activity
 */
class SchemeActivity : Activity(), NonDisplayActivity {
    val logTag = "SchemeActivity"

    private fun parseScheme(intent: Intent): String? {
        // widget:
        val hasScheme = intent.hasExtra("appWidgetId")
        return if (hasScheme) {
            intent.getStringExtra("scheme")
        } else {
            intent.dataString
        }
    }

    private fun restrictApp(): Boolean {
        try {
            Logger2.error(logTag, "APP RESTRICTED!!!")
            ToastUtils.showResId(this, R.string.app_restricted)
            finish()
            // Returning true stops onCreate from scheduling its delayed finish, since finish was
            // already called here.
            return true
        } catch (e: Exception) {
            Logger2.logError(logTag, e)
        }
        return false
    }

    /**
     * @return true:继续流程；false:结束流程
     */
    private fun openScheme(): Boolean {
        try {
            val scheme = parseScheme(intent) ?: return false

            if (!ActivityUtils.canResolveActivity(this, SplashActivity::class.java)) {
                return restrictApp()
            }

            // Both values are overwritten on every launch and become null when the data URI or the
            // parameter is missing.
            AppConfig.talDeviceSn = intent?.data?.getQueryParameter("talDeviceSn")
            AppConfig.talId = intent?.data?.getQueryParameter("talId")

            if (InitHelper.isPrivacyAccepted()) {
                InitHelper.initComponent(this, _C_Initializer::class.java)

                val dispatcher = Dispatcher.create(scheme)
                var needToast = false
                if (dispatcher != null) {
                    dispatcher.dispatch(this)
                } else {
                    needToast = true
                }
                // The toast shows only when no dispatcher matched and the scheme has a non-empty
                // path.
                if (needToast) {
                    val path = Uri.parse(scheme).path
                    if (!path.isNullOrEmpty()) {
                        ToastUtils.showResId(this, R.string.scheme_page_not_exists)
                    }
                }
            } else {
                ActivityTracker.getInstance().build("/app/splash").apply {
                    withString("__after_action", scheme)
                    withTransition(R.anim.tran_anim_stable, R.anim.tran_anim_stable)
                }.navigation(this, object : NavCallback() {
                    override fun onArrival(postcard: Postcard?) {
                        finish()
                    }
                })
                // The splash navigation callback finishes this activity on arrival, so onCreate
                // must not also finish it.
                return true
            }

            return false
        } catch (e: Exception) {
            Logger2.logError(logTag, e)
        }
        return false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (openScheme()) {
            return
        }

        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 200)
    }
}
