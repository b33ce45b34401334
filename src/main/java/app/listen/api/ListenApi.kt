/*
 * Builds requests to the listening service: a GET for the play count of a work or series, and a
 * POST that adds a work to a blacklist. Each call builds its URL from the default host and applies
 * the host's retry policy. It decodes the response through a TypeToken subclass that keeps the
 * generic response type available at runtime for Gson.
 */
package app.listen.api

import app.api2.ApiHost
import app.model.response.PlayCountResponse
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import network.result.ResultStatus

class ListenApi: ApiHost() {
    suspend fun getSeriesCount(workId: String?, workType: String, seriesId: String?): ResponseResult<PlayCountResponse> {
        val apiUrl = getDefaultHost().buildApiUrl("inner4/ilisten/series:count")
        val request = HttpRequest(apiUrl)
        request.setRetryPolicy(getHost())

        // 有作品 id 时按作品查询，否则按系列查询
        workId?.let {
            request.addString("work_id", it)
            request.addString("work_type", workType)
        } ?: seriesId?.let {
            request.addString("series_id", it)
        }
        return KRequester.get<PlayCountResponse>(request, SeriesCountResultType().type)
    }

    class SeriesCountResultType: TypeToken<ResponseResult<PlayCountResponse>>()

    suspend fun addBlacklist(workId: String, workType: String, reason: String, isSeries: Int): ResponseResult<ResultStatus> {
        val apiUrl = getDefaultHost().buildApiUrl("inner4/ilisten/blacklist:add")
        val request = HttpRequest(apiUrl)
        request.setRetryPolicy(getHost())

        /**
         * The nested also blocks only add the four fields in order; they use nothing from their
         * receivers.
         */
        request.addString("work_id", workId).also {
            request.addString("work_type", workType).also {
                request.addString("reason", reason).also {
                    request.addInt("is_series", isSeries)
                }
            }
        }
        return KRequester.post(request, AddBlacklistResultType().type)
    }

    class AddBlacklistResultType: TypeToken<ResponseResult<ResultStatus>>()

}
