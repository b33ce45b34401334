/*
 * Sends one UploadRequest to the trace server and wraps the reply. post merges the common params,
 * the JSON-encoded logs and a timestamp into a sorted map. It signs that map with sign and posts
 * it as JSON to the path chosen by pathFor, under the base URL from hosts. execute runs post
 * synchronously on a worker thread. It always returns an UploadResult tagged with the request's
 * requestId and ids, so the caller can match the reply to the records sent.
 */
package com.seldatra.android.tracer.trace.upload

import androidx.annotation.WorkerThread
import app.trace.TraceManager
import com.google.gson.reflect.TypeToken
import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.android.common.util.Md5Digest
import com.seldatra.android.network.ApiHosts
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.ResponseResult
import com.seldatra.android.network.SyncHttp
import java.util.TreeMap

class UploadRequestTask(val request: UploadRequest) {

    var hosts: TraceHosts = TraceHosts()

    @WorkerThread
    fun execute(): UploadResult {
        val result = post(request)
        // Both branches build the same result; a null reply becomes code -1, so callers never see
        // null.
        return if (null != result && result.isSuccess) {
            UploadResult(request.requestId, request.ids, result)
        } else {
            UploadResult(request.requestId, request.ids, result ?: ResponseResult(-1, ""))
        }
    }

    fun pathFor(request: UploadRequest): String {
        // Types "2" to "5" get their own paths; "1" and any other type go to v2/event.
        return when (request.type) {
            "2" -> "v2/activity"
            "3" -> "v2/system"
            "4" -> "v2/task"
            "5" -> "v2/core"
            else -> "v2/event"
        }
    }

    /**
     * TreeMap iterates keys in sorted order, so the string is stable: {ts=5, a=1} gives "a=1&ts=5"
     * followed by the salt, and then its MD5.
     */
    fun sign(salt: String, data: TreeMap<String, Any>): String {
        val sb = StringBuffer()
        data.forEach {
            val key = it.key
            if (key.isEmpty() || key.startsWith("_") || "sign" == key || "sign_type" == key) return@forEach
            sb.append(key).append("=").append(it.value).append("&")
        }
        // Drops the trailing "&"; post always supplies logs and ts, so at least one pair is
        // present.
        sb.deleteCharAt(sb.length - 1).append(salt)
        return Md5Digest.md5(sb.toString())
    }

    fun post(request: UploadRequest): ResponseResult<Any>? {
        val traceManager = TraceManager.instance
        val data = TreeMap<String, Any>().apply {
            putAll(traceManager.getCommonParams())
            put("logs", JSONUtils.toJson(request.params))
            // Server time in milliseconds, cut to whole seconds.
            put("ts", (DateTimeUtils.serverNow() / 1000).toString())
        }
        // The sign is computed before it is inserted, and its key would be skipped by sign anyway.
        val sign = sign("SIGN_SALT_PLACEHOLDER", data)
        data["sign"] = sign

        val req = HttpRequest(hosts.getBaseUrl(), pathFor(request)).apply {
            addParams(traceManager.getTraceHeaders())
            setJsonBody(JSONUtils.toJson(data))
        }
        return SyncHttp.postSync<Any>(req, object : TypeToken<ResponseResult<Any>>() {}.type)
    }

    class UploadResult(
        val tag: String,
        val ids: ArrayList<String>,
        val response: ResponseResult<Any>,
    ) {
        override fun toString(): String {
            return "code=${response.code}:${response.httpStatus}, ids=$ids, size=${ids.size}"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UploadResult) return false
            if (tag != other.tag) return false
            if (ids != other.ids) return false
            if (response != other.response) return false
            return true
        }

        override fun hashCode(): Int {
            var result = tag.hashCode()
            result = 31 * result + ids.hashCode()
            result = 31 * result + response.hashCode()
            return result
        }
    }

    class TraceHosts : ApiHosts() {
        override fun getDevHost(): String {
            return "https://dev-tr.tracer.example"
        }

        override fun getProdHost(): String {
            return "https://tr.tracer.example"
        }

        override fun getPreHost(): String {
            return "https://wt2-tr.tracer.example"
        }

        override fun getTestHost(): String {
            return "https://wt1-tr.tracer.example"
        }
    }
}
