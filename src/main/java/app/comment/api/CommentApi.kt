package app.comment.api

import api.ApiError
import app.comment.dto.CommentPage
import app.comment.dto.CommentResponse
import app.comment.dto.ContentList
import com.seldatra.android.network.ResponseResult

/**
 * The comment calls of a work: CommentRemoteApi serves them from the app's API, and a scoped
 * comment service may hand out its own. The second names at the end are the ones ScopedCarApi
 * calls; each delegates to its member above.
 */
interface CommentApi {
    /** One page of a work's comments; showNullTxt false leaves out ratings without text. */
    suspend fun getComments(
        workId: String?,
        workType: String?,
        limit: Int,
        pageToken: String?,
        showNullTxt: Boolean?,
    ): ResponseResult<CommentPage>

    /** The other works of the work's series. */
    suspend fun getSeriesComments(
        workId: String?,
        workType: String?,
        limit: Int,
        pageToken: String?,
    ): ResponseResult<ContentList>

    /** The first comments of a work, with its total. */
    suspend fun getTopComments(workId: String?, workType: String?): ResponseResult<CommentPage>

    /** The signed-in user's own comment on the work. */
    suspend fun getComment(workId: String?, workType: String?): ResponseResult<CommentResponse>

    /** Posts a new comment, or edits the one with commentId. */
    suspend fun setComment(
        workId: String?,
        workType: String?,
        commentId: String?,
        rate: Int,
        txt: String?,
    ): ResponseResult<ApiError>

    @Suppress("UNCHECKED_CAST")
    suspend fun getPage(workId: String?, workType: String?, limit: Int, pageToken: String?): ResponseResult<ContentList?> =
        getSeriesComments(workId, workType, limit, pageToken) as ResponseResult<ContentList?>

    @Suppress("UNCHECKED_CAST")
    suspend fun search(workId: String?, workType: String?, commentId: String?, rate: Int, txt: String?): ResponseResult<ApiError?> =
        setComment(workId, workType, commentId, rate, txt) as ResponseResult<ApiError?>

    suspend fun getStatus(workId: String?, workType: String?): ResponseResult<CommentResponse> = getComment(workId, workType)

    suspend fun getInfo(workId: String?, workType: String?): ResponseResult<CommentPage> = getTopComments(workId, workType)

    suspend fun getList(workId: String?, workType: String?, limit: Int, pageToken: String?, showNullTxt: Boolean?): ResponseResult<CommentPage> =
        getComments(workId, workType, limit, pageToken, showNullTxt)
}
