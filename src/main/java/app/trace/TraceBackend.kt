/*
 * Defines what a tracking backend must supply: event delivery, per-class and common parameters,
 * and optional headers that default to an empty map.
 */
package app.trace

import android.content.Context

/**
 * TRACE 后台（追踪数据收集）接口
 */
interface TraceBackend {
    /**
     * 追踪普通事件
     */
    fun track(context: Context?, event: String, map: Map<String, Any>, immediate: Boolean)

    /**
     * 获取事件的通用参数
     */
    fun getTraceParams(traceClass: String): Map<String, Any>

    /**
     * 获取 TRACE 头
     */
    fun getTraceHeaders(): Map<String, String> {
        return LinkedHashMap()
    }

    /**
     * 获取通用参数
     */
    fun getCommonParams(): Map<String, Any>
}
