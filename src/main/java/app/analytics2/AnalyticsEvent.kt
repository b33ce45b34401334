/*
 * Collects key-value parameters for one named analytics event and passes them to MobclickAgent
 * when sent, guarded by a feature gate that is read at most once per event. The nested builder
 * fixes the context and event id before construction, and the companion's Builder function is
 * another name for creating that builder.
 */
package app.analytics2

import android.content.Context
import android.util.Log
import app.feature.FeatureGate
import com.seldatra.android.common.util.AppInfoUtils
import com.umeng.analytics.MobclickAgent

class AnalyticsEvent(val context: Context, val eventId: String) {
    /**
     * Starts with the app version under "ver"; if a caller sets this to null, later put calls are
     * silently dropped and send passes null.
     */
    var params: MutableMap<String, Any>? = mutableMapOf("ver" to AppInfoUtils.getVersionName())

    private val enabled: Boolean by lazy {
        FeatureGate.isEnabled("init_umeng_sdk")
    }

    /**
     * set key-value
     */
    fun putString(key: String, value: String): AnalyticsEvent {
        // Empty keys are skipped while the chain still continues.
        if (key.isNotEmpty()){
            params?.put(key,value)
        }
        return this
    }

    fun putInt(key: String, value: Int): AnalyticsEvent {
        if (key.isNotEmpty()) {
            params?.put(key, value)
        }
        return this
    }

    fun send() {
        if (!isEnabled()) {
            return
        }
        Log.d("UMDot-Log","eventId:$eventId"+" ,map: $params")
        MobclickAgent.onEventObject(context, eventId, params)
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    class AnalyticsEventBuilder(private val context: Context) {
        private var eventId: String? = null

        fun setEventId(eventId: String): AnalyticsEventBuilder {
            this.eventId = eventId
            return this
        }

        /** A page view: the event is named after the page. */
        fun setPage(page: String): AnalyticsEventBuilder = setEventId(page)

        fun build(): AnalyticsEvent {
            // Throws a NullPointerException if neither setEventId nor setPage was called first.
            return AnalyticsEvent(context, eventId!!)
        }
    }

    companion object {
        /**
         * The builder under the name some callers use.
         */
        @Suppress("FunctionName")
        fun Builder(context: Context): AnalyticsEventBuilder = AnalyticsEventBuilder(context)
    }
}
