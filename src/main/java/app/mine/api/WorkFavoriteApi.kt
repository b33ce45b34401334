/*
 * Adds, removes and checks a favorite on a work, which is identified by work_id and work_type.
 * Adding and removing are POST requests that parse a ResultStatus. The check is a GET that parses
 * a FavoriteResult. Each method builds a fresh HttpRequest with the host retry policy, so calls
 * share no state.
 */
package app.mine.api

import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.repo.api.result.FavoriteResult
import network.result.ResultStatus

class WorkFavoriteApi : app.api2.ApiHost() {
    /**
     * Returns the argument unchanged. All three requests pass work_type through it, so the value
     * sent is exactly the caller's string.
     */
    fun toWorkType(workType: String) = workType

    suspend fun addFavorite(workId: String, workType: String): ResponseResult<ResultStatus> {
        val url = ApiHost.defaultHost.path("inner4/ilisten/work:favorite")
        val req = HttpRequest(url)
        req.setRetryPolicy(ApiHost.host)
        req.addString("work_id", workId)
        req.addString("work_type", toWorkType(workType))
        val rType = object : TypeToken<ResponseResult<ResultStatus>>() {}.type
        return KRequester.post(req, rType)
    }

    suspend fun removeFavorite(workId: String, workType: String): ResponseResult<ResultStatus> {
        val url = ApiHost.defaultHost.path("inner4/ilisten/work:unFavorite")
        val req = HttpRequest(url)
        req.setRetryPolicy(ApiHost.host)
        req.addString("work_id", workId)
        req.addString("work_type", toWorkType(workType))
        val rType = object : TypeToken<ResponseResult<ResultStatus>>() {}.type
        return KRequester.post(req, rType)
    }

    suspend fun isFavorite(workId: String, workType: String): ResponseResult<FavoriteResult> {
        val url = ApiHost.defaultHost.path("inner4/ilisten/work:isFavorite")
        val req = HttpRequest(url)
        req.setRetryPolicy(ApiHost.host)
        req.addString("work_id", workId)
        req.addString("work_type", toWorkType(workType))
        val rType = object : TypeToken<ResponseResult<FavoriteResult>>() {}.type
        return KRequester.get(req, rType)
    }
}
