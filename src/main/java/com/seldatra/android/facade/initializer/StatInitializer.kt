/*
 * Sets up analytics once WorkManager is initialized. It swaps a logcat logger for UmengLogger,
 * registers the trace parameter supplier, sets the upload batch size, and, when the feature flag
 * allows, initializes the Umeng SDK with automatic page collection. TraceParams builds each trace
 * event's extra fields from the base backend's values plus user session data.
 */
package com.seldatra.android.facade.initializer

import android.content.Context
import androidx.startup.Initializer
import androidx.work.WorkManagerInitializer
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.android.tracer.trace.upload.TraceUploader
import com.seldatra.android.tracer.trace.upload.UploadConfig
import com.seldatra.ilisten.service.IMemberService
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import app.feature.FeatureGate
import app.logging.LogcatLogger
import app.logging.Logger2
import app.buying.Router
import session.UserSession
import app.trace.TraceManager
import app.tracelog.DefaultTraceBackend
import app.log.UmengLogger

class StatInitializer : BaseInitializer() {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf(WorkManagerInitializer::class.java)
    }

    override fun onInitialize(context: Context) {
        // The delegate is replaced only when it is still a LogcatLogger, so a different delegate
        // set earlier is kept.
        if (Logger2.delegate is LogcatLogger) {
            Logger2.delegate = UmengLogger(true)
        }
        initTracer()
        initUmeng(context)

        super.onInitialize(context)
    }

    private fun initTracer() {
        TraceManager.setTrace(TraceParams())
        // Uploads are grouped in batches of 20 trace records.
        UploadConfig.Builder().withBatchSize(20).build().apply {
            TraceUploader.setConfig(this)
        }
    }

    /**
     * TraceHandler
     */
    private class TraceParams : DefaultTraceBackend() {
        /**
         * Starts from the base parameters, then adds or overrides fields. A non-numeric user ID
         * becomes 0. Trace class "5" gets version and kid fields, with kid_age formatted to two
         * decimals (3.456 becomes "3.46") and a missing kid ID reported as "0". Other classes add
         * age and sex only for logged-in users.
         */
        override fun getTraceParams(traceClass: String): Map<String, Any> {
            val params: MutableMap<String, Any> = mutableMapOf()
            params.putAll(super.getTraceParams(traceClass))

            val userId: Int = UserSession.userId.toIntOrNull() ?: 0
            params["user_id"] = userId

            if ("5" == traceClass) {
                params["ver"] = "2"
                params["kid_id"] = Router.getService(IMemberService::class.java).getKidId() ?: "0"
                params["kid_age"] = String.format("%.2f", UserSession.kidAge)
                params["kid_gender"] = UserSession.userGender
            } else {
                if (UserSession.isLoggedIn()) {
                    params["user_age"] = UserSession.userAge
                    params["user_sex"] = UserSession.userGender
                }
            }

            // The timestamp is taken each time parameters are built, not when the trace was
            // created elsewhere.
            params["create_ts"] = DateTimeUtils.getNow().toString()

            return params
        }
    }

    private fun initUmeng(context: Context) {
        // Uses the same feature key as ZeroInitializer's preInit, so both Umeng steps are enabled
        // or skipped together.
        if (!FeatureGate.isFeatureEnabled("init_umeng_sdk")) {
            return
        }
        //自动模式下，SDK会在后台根据生命周期来统计页面。
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.init(context, null, AppConfig.channel, UMConfigure.DEVICE_TYPE_PHONE, "")
    }
}
