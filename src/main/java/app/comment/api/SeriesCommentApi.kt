/*
 * Requests the works in a series as a ContentList page from the default host, using the host retry
 * policy. workType is sent unchanged; CommentRemoteApi passes it already converted to a name.
 */
package app.comment.api

import app.api2.ApiHost
import app.comment.dto.ContentList
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult

class SeriesCommentApi : ApiHost() {

    //专辑下的作品列表
    suspend fun getSeriesComments(
        workId: String?,
        workType: String?,
        limit: Int,
        pageToken: String?
    ): ResponseResult<ContentList> {
        val url = defaultHost.url("inner4/ilisten/work:listBySeries")
        val req = HttpRequest(url)
        req.addString("work_id", workId)
        req.addString("work_type", workType)
        req.addInt("limit", limit)
        // page_token is added only when it is non-null, so an empty string is still sent.
        if (pageToken != null) {
            req.addString("page_token", pageToken)
        }
        req.setRetryPolicy(host)

        return KRequester.get(req, SeriesCommentListType().type)
    }

    /**
     * Captures the generic ResponseResult<ContentList> type so Gson can parse the response.
     */
    class SeriesCommentListType : TypeToken<ResponseResult<ContentList>>()
}
