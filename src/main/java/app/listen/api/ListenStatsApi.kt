/*
 * Fetches listening statistics grouped by age for one work with a GET to the listening service.
 * The response is decoded through a TypeToken that keeps the generic type.
 */
package app.listen.api

import app.api2.ApiHost
import app.model.response.ListeningStatsResponse
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult

class ListenStatsApi : ApiHost() {

    suspend fun listenByAge(workId: String, workType: String): ResponseResult<ListeningStatsResponse> {
        val apiUrl = getDefaultHost().buildApiUrl("inner4/ilisten/statistics/listen:listByAge")
        val request = HttpRequest(apiUrl)
        // Audio works are identified by audio_id alone; any other type sends work_id together with
        // work_type.
        if (workType == "audio") {
            request.addString("audio_id", workId)
        } else {
            request.addString("work_id", workId)
            request.addString("work_type", workType)
        }
        request.setRetryPolicy(getHost())
        return KRequester.get<ListeningStatsResponse>(
            request,
            ListenByAgeResultType().type
        )
    }

    class ListenByAgeResultType : TypeToken<ResponseResult<ListeningStatsResponse>>()

}
