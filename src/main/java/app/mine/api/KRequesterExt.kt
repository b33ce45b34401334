package app.mine.api

import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult

/**
 * KRequester's calls with the response type taken from the call site, e.g.
 * `val r: ResponseResult<ShutUpResult> = KRequester.get(req)`.
 */
suspend inline fun <reified T> KRequester.get(request: HttpRequest): ResponseResult<T> =
    get(request, object : TypeToken<ResponseResult<T>>() {}.type)

suspend inline fun <reified T> KRequester.post(request: HttpRequest): ResponseResult<T> =
    post(request, object : TypeToken<ResponseResult<T>>() {}.type)

suspend inline fun <reified T> KRequester.delete(request: HttpRequest): ResponseResult<T> =
    delete(request, object : TypeToken<ResponseResult<T>>() {}.type)
