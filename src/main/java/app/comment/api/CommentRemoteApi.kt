/*
 * Remote comment API that builds HTTP requests against the default host to list, top-list, fetch
 * and set comments on a work. Each method converts the single-letter work type to a name and adds
 * its fields. It then applies the host retry policy and passes the request, with a Gson TypeToken,
 * to KRequester, which returns a ResponseResult. Series listing is handed to a new
 * SeriesCommentApi, which receives the already converted type name.
 */
package app.comment.api

import androidx.annotation.IntRange
import app.api2.ApiHost
import app.comment.dto.CommentPage
import app.comment.dto.CommentResponse
import app.comment.dto.ContentList
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import api.ApiError

class CommentRemoteApi : ApiHost(), CommentApi {
    override suspend fun getComments(
        workId: String?,
        workType: String?,
        limit: Int,
        pageToken: String?,
        showNullTxt: Boolean?,
    ): ResponseResult<CommentPage> {
        val url = defaultHost.url("inner4/ilisten/work/comment:list")
        val req = HttpRequest(url)
        req.addString("work_id", workId)
        req.addString("work_type", toWorkTypeName(workType))
        req.addInt("limit", limit)
        req.addString("page_token", pageToken)
        // show_null_txt is sent only when the flag is non-null: true maps to 2 and false maps to
        // 1.
        showNullTxt?.let {
            req.addInt("show_null_txt", if (it) 2 else 1)
        }
        req.setRetryPolicy(host)

        return KRequester.get(req, CommentListType().type)
    }

    override suspend fun getSeriesComments(
        workId: String?,
        workType: String?,
        limit: Int,
        pageToken: String?,
    ): ResponseResult<ContentList> {
        // workType is converted here, so SeriesCommentApi receives "audio", "video" or "comic"
        // rather than the letter.
        return SeriesCommentApi().getSeriesComments(
            workId = workId,
            workType = toWorkTypeName(workType),
            limit = limit,
            pageToken = pageToken,
        )
    }

    override suspend fun getTopComments(
        workId: String?,
        workType: String?,
    ): ResponseResult<CommentPage> {
        val url = defaultHost.url("inner4/ilisten/work/comment:listByTop")
        val req = HttpRequest(url)
        req.addString("work_id", workId)
        req.addString("work_type", toWorkTypeName(workType))
        req.setRetryPolicy(host)

        return KRequester.get(req, CommentTopListType().type)
    }

    override suspend fun getComment(
        workId: String?,
        workType: String?,
    ): ResponseResult<CommentResponse> {
        val url = defaultHost.url("inner4/ilisten/work/comment")
        val req = HttpRequest(url)
        req.addString("work_id", workId)
        req.addString("work_type", toWorkTypeName(workType))
        req.setRetryPolicy(host)

        return KRequester.get(req, CommentDetailType().type)
    }

    override suspend fun setComment(
        workId: String?,
        workType: String?,
        commentId: String?,
        @IntRange(from = 1, to = 10) rate: Int,
        txt: String?,
    ): ResponseResult<ApiError> {
        val url = defaultHost.url("inner4/ilisten/work/comment:set")
        val req = HttpRequest(url)
        req.addString("work_id", workId)
        req.addString("work_type", toWorkTypeName(workType))
        // A null or empty commentId means no comment_id field is sent.
        if (!commentId.isNullOrEmpty()) {
            req.addString("comment_id", commentId)
        }
        // Only positive rates are sent. A rate of 0 or less leaves out the field, even though the
        // annotation declares 1 to 10.
        if (rate > 0) {
            req.addInt("rate", rate)
        }
        // A null or empty txt means no txt field is sent.
        if (!txt.isNullOrEmpty()) {
            req.addString("txt", txt)
        }
        req.setRetryPolicy(host)

        // This is the only POST here; the other calls use GET.
        return KRequester.post(req, CommentSetType().type)
    }

    /**
     * A null or unknown letter defaults to audio, so "X" maps to "audio", as does "A".
     */
    fun toWorkTypeName(workType: String?): String {
        return when (workType) {
            "A" -> "audio"
            "V" -> "video"
            "C" -> "comic"
            else -> "audio"
        }
    }

    /**
     * Each subclass captures its full generic ResponseResult type for Gson at runtime. The list
     * and top-list calls share the CommentPage payload.
     */
    class CommentListType : TypeToken<ResponseResult<CommentPage>>()
    class CommentTopListType : TypeToken<ResponseResult<CommentPage>>()
    class CommentDetailType : TypeToken<ResponseResult<CommentResponse>>()
    class CommentSetType : TypeToken<ResponseResult<ApiError>>()
}
