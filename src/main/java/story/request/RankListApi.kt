/*
 * Fetches ranked audio and video pages from two parallel listByTop endpoints. Both methods build a
 * GET from buildApiUrl with toplist_type, limit and page_token. Both use ApiHost's host as the
 * retry policy and parse through their own TypeToken subclass into a separate result type.
 */
package story.request

import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.story.repo.api.result.RankAudioListResult
import com.seldatra.ilisten.story.repo.api.result.RankVideoListResult

class RankListApi : ApiHost() {
    suspend fun listAudioByTop(
        topListType: String?,
        pageToken: String?,
        limit: Int
    ): ResponseResult<RankAudioListResult> {
        val request = HttpRequest(
            buildApiUrl("inner4/ilisten/audio:listByTop")
        )
        // Unlike AuthAudioListApi, a null page token is handed straight to addString rather than
        // being skipped.
        request.addString("toplist_type", topListType)
        request.addInt("limit", limit)
        request.addString("page_token", pageToken)
        request.setRetryPolicy(host)
        return KRequester.get(request, RankAudioListType().type)
    }

    suspend fun listVideoByTop(
        topListType: String?,
        pageToken: String?,
        limit: Int
    ): ResponseResult<RankVideoListResult> {
        val request = HttpRequest(
            buildApiUrl("inner4/ilisten/video:listByTop")
        )
        // Identical parameters to the audio variant; only the endpoint path and result type
        // change.
        request.addString("toplist_type", topListType)
        request.addInt("limit", limit)
        request.addString("page_token", pageToken)
        request.setRetryPolicy(host)
        return KRequester.get(request, RankVideoListType().type)
    }

    internal class RankAudioListType :
        TypeToken<ResponseResult<RankAudioListResult>>()

    internal class RankVideoListType :
        TypeToken<ResponseResult<RankVideoListResult>>()

}
