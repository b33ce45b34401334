/*
 * Provides the comment service at a routed path: it hands out a new remote comment API object and
 * derives a comment count from the total of a top-comments page request, wrapped as success or
 * error.
 */
package com.seldatra.ilisten.comment.service

import android.content.Context
import app.comment.api.CommentRemoteApi
import app.comment.dto.CommentPage
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.service.ICommentService
import resource.Resource

@Route(path = "/comment/service")
class CommentServiceImpl : ICommentService {
    override fun getCommentApi(): Any {
        return CommentRemoteApi()
    }

    override suspend fun fetchCommentCount(type: String?, id: String?): Resource<Int?> {
        val result: ResponseResult<CommentPage> = CommentRemoteApi().getTopComments(type, id)
        return if (result.isSuccess) {
            Resource.success(result.data?.total)
        } else {
            // On failure, the response code, display message and any total still present are
            // passed on; that total may be null.
            Resource.error(result.code, result.displayMessage, result.data?.total)
        }
    }

    override fun init(context: Context?) {
    }
}
