/*
 * Holds one trace record in memory: an id, a sorted parameter map, a retry count, a millisecond
 * timestamp and an optional status. TraceDatabase serializes only the map into its data column and
 * stores the other fields in separate columns.
 */
package com.seldatra.android.tracer.trace.db

import android.text.TextUtils
import java.io.Serializable
import java.util.TreeMap

class TraceDto : Serializable {
    companion object
    internal var id = ""
    /**
     * A TreeMap keeps keys sorted, so both toString and the serialized map list the entries in key
     * order.
     */
    private var params: TreeMap<String, Any> = TreeMap()
    private var retryCount: Int = 0
    private var timestampMs: Long = 0
    /**
     * Null means unset, so save leaves the column to its default.
     */
    private var status: Int? = null

    internal fun getParams(): TreeMap<String, Any> {
        return params
    }

    internal fun putParam(key: String?, value: Any?) {
        // An empty or null key, or a null value, is silently dropped.
        if (!TextUtils.isEmpty(key) && value != null) {
            this.params[key!!] = value
        }
    }

    internal fun putAllParams(params: Map<String, Any>) {
        // Entries with an existing key overwrite the current value.
        if (params.isNotEmpty()) {
            this.params.putAll(params!!)
        }
    }


    internal fun getRetryCount(): Int {
        return retryCount
    }

    internal fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }

    internal fun getTimestampMs(): Long {
        return timestampMs
    }

    internal fun setTimestampMs(uploadTimestamp: Long) {
        this.timestampMs = uploadTimestamp
    }

    internal fun getStatus(): Int? {
        return status
    }

    internal fun setStatus(status: Int?) {
        this.status = status
    }

    override fun toString(): String {
        return "DTOTrace{" +
                "id='" + id + '\'' +
                ", params=" + params +
                ", retryCount=" + retryCount +
                ", timestamp=" + timestampMs +
                '}'
    }

}
