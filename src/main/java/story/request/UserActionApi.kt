/*
 * Reports a user action on an audio chapter through a POST. The JSON body holds audio_id,
 * chapter_id, action_type and chapter_time. The reply is parsed as an ApiError inside
 * ResponseResult, with ApiHost's host as the retry policy.
 */
package story.request

import androidx.collection.ArrayMap
import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import api.ApiError

class UserActionApi : ApiHost() {
    suspend fun reportUserAction(
        audioId: String?,
        chapterId: String?,
        actionType: Int,
        chapterTime: Int
    ): ResponseResult<ApiError> {
        val request = HttpRequest(buildApiUrl("inner4/ilisten/class:useraction"))
        val data: MutableMap<String, Any?> = ArrayMap()
        data["audio_id"] = audioId
        data["chapter_id"] = chapterId
        data["action_type"] = actionType
        data["chapter_time"] = chapterTime
        // The fields travel in the JSON body here, not as query parameters as in the GET calls
        // elsewhere.
        request.setJsonBody(JSONUtils.toJson(data))
        request.setRetryPolicy(host)
        return KRequester.post(request, UserActionType().type)
    }

    internal class UserActionType :
        TypeToken<ResponseResult<ApiError>>()
}
