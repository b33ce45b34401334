/*
 * Wraps blocking SyncHttp calls in suspend functions that run each call on the IO dispatcher and
 * then return to the caller's context. When SyncHttp yields null, the caller gets a ResponseResult
 * with code -99 and a fixed message, so no method returns null.
 */
package com.seldatra.android.network

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.reflect.Type

@Suppress("unused")
object KRequester {

    /**
     * This object, for callers that reach it as KRequester.instance.
     */
    val instance: KRequester get() = this

    /**
     * The type argument tells SyncHttp how to read the body into T. rtn starts as an empty result
     * and is replaced inside withContext before it is returned.
     */
    suspend fun <T> get(request: HttpRequest, type: Type): ResponseResult<T> {
        var rtn = ResponseResult<T>()
        withContext(Dispatchers.IO) {
            rtn = SyncHttp.getSync<T>(request, type)
                ?: ResponseResult(-99, "ResponseResult null")
        }
        rtn.data
        // This runs after withContext returns, so the logged thread is the caller's, not an IO
        // thread.
        Log.e("REQUEST", "get, SUC, th=${Thread.currentThread()}-${Thread.currentThread().id}")
        return rtn
    }

    suspend fun <T> post(request: HttpRequest, type: Type): ResponseResult<T> {
        var rtn = ResponseResult<T>()
        withContext(Dispatchers.IO) {
            rtn = SyncHttp.postSync<T>(request, type)
                ?: ResponseResult(-99, "ResponseResult null")
        }
        return rtn
    }

    suspend fun <T> delete(request: HttpRequest, type: Type): ResponseResult<T> {
        var rtn = ResponseResult<T>()
        withContext(Dispatchers.IO) {
            rtn = SyncHttp.deleteSync<T>(request, type)
                ?: ResponseResult(-99, "ResponseResult null")
        }
        return rtn
    }

    /**
     * saveAs may be null and is passed to downloadFileSync unchanged.
     */
    suspend fun file(request: HttpRequest, saveAs: String?): ResponseResult<File> {
        var rtn = ResponseResult<File>()
        withContext(Dispatchers.IO) {
            rtn = SyncHttp.downloadFileSync(request, saveAs)
                ?: ResponseResult(-99, "ResponseResult null")
        }
        return rtn
    }
}
