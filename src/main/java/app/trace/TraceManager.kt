/*
 * Forwards tracking and parameter calls to one TraceBackend set through setTrace; until one is
 * set, track does nothing and each getter returns an empty map.
 */
package app.trace

import android.content.Context

/**
 * TRACE 管理类
 */
object TraceManager {
    /**
     * 接入更底层的数据收集平台
     */
    private var trace:TraceBackend? = null

    val instance: TraceManager get() = this

    /**
     * 获取公共属性
     */
    fun getCommonParams(): Map<String, Any> {
        return this.trace?.getCommonParams() ?: LinkedHashMap()
    }

    /**
     * 获取事件的公共属性
     */
    fun getTraceParams(traceClass: String): Map<String, Any> {
        return this.trace?.getTraceParams(traceClass) ?: LinkedHashMap()
    }

    fun getTraceHeaders(): Map<String, String> {
        return this.trace?.getTraceHeaders() ?: hashMapOf()
    }

    /**
     * Replaces any backend set earlier; events tracked before the first call are not kept.
     */
    fun setTrace(trace: TraceBackend) {
        this.trace = trace
    }

    fun track(context: Context?, event: String, map: Map<String, Any>, immediate: Boolean) {
        this.trace?.track(context, event, map, immediate)
    }
}
