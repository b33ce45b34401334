/*
 * Thin repository over the injected CommentApi: each request method passes its arguments straight
 * to the matching CommentApi call and returns that call's ResponseResult unchanged, with no
 * mapping, caching or error handling added here.
 */
package app.car.api

import app.comment.api.CommentApi
import app.comment.dto.CommentPage
import app.comment.dto.CommentResponse
import app.comment.dto.ContentList
import com.seldatra.android.network.ResponseResult
import api.ApiError
import network.result.BaseRepo

@Suppress("PropertyName")
class ScopedCarApi (val scope: String, protected val api: CommentApi) : BaseRepo() {

    /**
     * pageSize is nullable only for this call, and whatever is given is forwarded as is.
     */
    suspend fun requestPage(type: String, objectId: String, page: Int, pageSize: String?): ResponseResult<ContentList?> {
        return api.getPage(type, objectId, page,pageSize)
    }

    suspend fun requestSearch(type: String, objectId: String, keywords: String?, page: Int, pageSize: String): ResponseResult<ApiError?> {
        return api.search(type, objectId, keywords, page, pageSize)
    }

    suspend fun requestStatus(type: String, objectId: String): ResponseResult<CommentResponse> {
        return api.getStatus(type, objectId)
    }

    suspend fun requestInfo(type: String, objectId: String): ResponseResult<CommentPage> {
        return api.getInfo(type, objectId)
    }

    /**
     * isHot defaults to null and is forwarded unchanged, so callers may leave it out.
     */
    suspend fun requestList(type: String, objectId: String, page: Int, pageSize: String, isHot:Boolean?=null): ResponseResult<CommentPage> {
        return api.getList(type, objectId, page,pageSize,isHot)
    }
}
