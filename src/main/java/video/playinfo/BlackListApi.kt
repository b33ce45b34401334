package video.playinfo

import app.listen.api.ListenApi
import app.model.response.PlayCountResponse
import com.seldatra.android.network.ResponseResult
import network.result.ResultStatus

/**
 * The black list calls of the content drawer, over ListenApi: the content comes as its id and
 * type letter ("A" audio, "V" video, "C" comic), which the server takes as a type name.
 */
class BlackListApi {
    private val listenApi by lazy { ListenApi() }

    /**
     * Puts the content, or with isSeries its whole series, on the user's black list. The reason
     * sent is the picked tags followed by the user's own words, joined by ";".
     */
    suspend fun addBlacklist(
        contentId: String,
        contentType: String,
        tags: Array<String>?,
        brief: String?,
        isSeries: Boolean,
    ): ResponseResult<ResultStatus> {
        val reason = (tags.orEmpty().toList() + listOfNotNull(brief?.takeIf { it.isNotBlank() }))
            .joinToString(";")
        return listenApi.addBlacklist(contentId, toWorkTypeName(contentType), reason, if (isSeries) 1 else 0)
    }

    /**
     * How many works the series of the content holds.
     */
    suspend fun getSeriesCount(contentId: String, contentType: String): ResponseResult<PlayCountResponse> {
        return listenApi.getSeriesCount(contentId, toWorkTypeName(contentType), null)
    }

    private fun toWorkTypeName(contentType: String): String {
        return when (contentType) {
            "V" -> "video"
            "C" -> "comic"
            else -> "audio"
        }
    }
}
