/*
 * Requests one page of the audio list from the listByOrder endpoint. listByOrder builds a GET with
 * limit and an optional page token and sets ApiHost's host as the retry policy. KRequester then
 * parses the reply into the ResponseResult type captured by the nested TypeToken.
 */
package story.request

import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.story.repo.api.result.AuthAudioListResult

class AuthAudioListApi : ApiHost() {
    /**
     * 获取购买支付的音频列表
     */
    suspend fun listByOrder(
        limit: Int,
        pageToken: String?
    ): ResponseResult<AuthAudioListResult> {
        val request = HttpRequest(
            defaultHost.getApiUrl("inner4/ilisten/audio:listByOrder")
        )
        request.addInt("limit", limit)
        // page_token is added only when a token exists, so a first-page call with null sends no
        // page_token at all.
        pageToken?.run {
            request.addString("page_token", pageToken)
        }
        request.setRetryPolicy(host)
        return KRequester.get(request, AuthAudioListType().type)
    }

    internal class AuthAudioListType :
        TypeToken<ResponseResult<AuthAudioListResult>>()
}
