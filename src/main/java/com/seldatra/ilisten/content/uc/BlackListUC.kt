/*
 * Wraps the blacklist API for blocking content and for reading a series count, turning each raw
 * result into a Resource.
 */
package com.seldatra.ilisten.content.uc

import app.network.resource.toResource
import resource.Resource
import network.result.ResultStatus
import video.playinfo.BlackListApi

/**
 * 屏蔽用例
 */
class BlackListUC {

    private val blackListApi by lazy { BlackListApi() }

    // 屏蔽
    suspend fun addBlacklist(
        contentId: String,
        contentType: String,
        tags: Array<String>?,
        brief: String?,
        send: Boolean,
    ): Resource<ResultStatus> {
        val resource = blackListApi.addBlacklist(contentId, contentType, tags, brief, send)
        return resource.toResource()
    }

    suspend fun getSeriesCount(seriesId: String, userId: String): Resource<Int> {
        val r = blackListApi.getSeriesCount(seriesId, userId)
        // The count defaults to 0 when there is no data, and it is also returned on failure, so
        // callers always get a number.
        val count = r.data?.count ?: 0
        if (r.isSuccess) return Resource.success(count)
        return Resource.failed(r.code, r.msg, count)
    }

}
