package com.seldatra.android.tracer.trace.upload

import com.seldatra.android.network.ResponseResult
import com.seldatra.android.tracer.trace.db.TraceDto
import java.util.TreeMap

/**
 * The record fields as the upload code reads and writes them, through TraceDto's accessors.
 */
internal val TraceDto.params: TreeMap<String, Any>
    get() = getParams()

internal var TraceDto.status: Int?
    get() = getStatus()
    set(value) = setStatus(value)

internal var TraceDto.retryCount: Int
    get() = getRetryCount()
    set(value) = setRetryCount(value)

internal var TraceDto.timestampMs: Long
    get() = getTimestampMs()
    set(value) = setTimestampMs(value)

/**
 * The server took the logs: its code is 0.
 */
internal val ResponseResult<*>.isSuccessful: Boolean
    get() = isSuccess

/**
 * The HTTP status of the answer; 0 when none came.
 */
internal val ResponseResult<*>.statusCode: Int
    get() = httpStatus
