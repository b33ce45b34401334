package com.seldatra.ilisten.service

import com.alibaba.android.arouter.facade.template.IProvider
import resource.Resource

/**
 * 评论模块服务类
 */
interface ICommentService : IProvider {
    /**
     * The comment API of this service's scope, an app.comment.api.CommentApi.
     */
    fun getCommentApi(): Any

    /**
     * 获取作品的评论数（成功，返回评论总数）
     */
    suspend fun fetchCommentCount(type: String?, id: String?): Resource<Int?>
}
