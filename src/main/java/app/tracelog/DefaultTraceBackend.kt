/*
 * Sends events to the upload TraceManager imported here, not app.trace.TraceManager, and serves a
 * common-parameter map built once and then reused.
 */
package app.tracelog

import android.content.Context
import app.trace.TraceBackend
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.DeviceUtils
import com.seldatra.android.tracer.trace.upload.TraceManager
import java.util.TreeMap

open class DefaultTraceBackend : TraceBackend {
    private val cache = TreeMap<String, Any>()

    override fun track(
        context: Context?,
        event: String,
        map: Map<String, Any>,
        immediate: Boolean
    ) {
        TraceManager.sendEvent(context, event, map, immediate)
    }

    /**
     * traceClass is not read; both getters return the same cache instance.
     */
    override fun getTraceParams(traceClass: String): Map<String, Any> {
        fillCommonParams()
        return cache
    }


    override fun getCommonParams(): Map<String, Any> {
        fillCommonParams()
        return cache
    }

    /**
     * Synchronized so concurrent first calls fill the map only once; a non-empty cache returns at
     * once.
     */
    @Synchronized
    fun fillCommonParams() {
        // 公共参数包括: caller, prd_ver, app_id, channel, device_id, model, os_ver
        if (cache.isNotEmpty()) return
        // If a getter throws, keys set before it stay and, the map being non-empty, it is not
        // filled again; if the first one throws, the next call retries.
        try {
            cache["caller"] = AppConfig.caller
            cache["app_id"] = AppConfig.hirer
            cache["prd_ver"] = AppConfig.verName
            cache["device_id"] = com.seldatra.android.AppConfig.deviceId
            cache["channel"] = AppConfig.channel
            cache["model"] = com.seldatra.android.common.util.DeviceUtils.getDeviceName()
            cache["os_ver"] = com.seldatra.android.common.util.DeviceUtils.getSystemVersion()
        } catch (_: Exception) {
        }

    }
}
