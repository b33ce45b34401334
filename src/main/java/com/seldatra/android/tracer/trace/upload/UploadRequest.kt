/*
 * Builds the request body for uploading trace records. Each record's params map becomes one entry
 * of params, and its id joins ids. A reserved key in the map, if present, sets the upload type,
 * which later picks the endpoint path. The factory methods strip that key before adding the map
 * and give each request a random UUID as requestId. Requests compare and hash by type alone.
 */
package com.seldatra.android.tracer.trace.upload

import com.seldatra.android.tracer.trace.db.TraceDto
import java.util.TreeMap
import java.util.UUID

/**
 * 用户数据收集
 * 上传日志
 * 请求参数
 *
 * @param type 上传类型，默认 "1"
 */
class UploadRequest(
    var type: String = "1"
) {
    var requestId: String = ""
    var ids: ArrayList<String> = ArrayList()
    var params: ArrayList<TreeMap<String, Any>> = ArrayList()

    /**
     * Empty maps are dropped, so params may be shorter than ids.
     */
    fun addParams(params: TreeMap<String, Any>) {
        if (params.isEmpty()) {
            return
        }
        this.params.add(params)
    }

    /**
     * Returns a fresh request with only the type carried over; ids, params and requestId start
     * empty.
     */
    fun withType(type: String = this.type): UploadRequest {
        return UploadRequest(type)
    }

    /**
     * A new request of the same type, for the caller to fill.
     */
    fun copy(): UploadRequest = withType()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadRequest) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String {
        return "Request(type=$type)"
    }

    companion object RequestFactory {
        val factory: RequestFactory get() = this

        fun fromRecord(dto: TraceDto): UploadRequest {
            val request = UploadRequest()
            request.ids.add(dto.id)
            dto.params["__t_cie_"]?.let {
                request.type = it.toString()
            }
            dto.params.apply {
                // The key is removed from the record's own map, and that same map object is then
                // added to params.
                remove("__t_cie_")
                request.addParams(this)
            }
            request.requestId = UUID.randomUUID().toString()
            return request
        }

        fun fromRecords(records: List<TraceDto>): UploadRequest {
            val request = UploadRequest()
            records.forEach {
                request.ids.add(it.id)
                // With several records, the last one carrying the key wins: types "2" then "3"
                // give type "3".
                it.params["__t_cie_"]?.let { t ->
                    request.type = t.toString()
                }
                it.params.apply {
                    remove("__t_cie_")
                    request.addParams(this)
                }
            }
            request.requestId = UUID.randomUUID().toString()
            return request
        }
    }
}
