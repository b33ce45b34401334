/*
 * Fetches listening statistics for one content item and turns them into a BigDataVO for display;
 * on failure, the repository's code and message are passed through with no payload.
 */
package com.seldatra.ilisten.content.uc

import app.bigdata.BigDataVO
import app.model.response.ListeningStatsResponse
import resource.Resource
import video.playinfo.PlayInfoRepository

/**
 * 听力数据分析
 */
class BigDataUC {
    suspend fun fetchBigData(contentId: String, contentType: String): Resource<BigDataVO> {
        val r = PlayInfoRepository().fetchPlayInfo(contentId, contentType)
        if (r.isSuccess) {
            // If the response has no data, the result is still a success, but with a null payload.
            return Resource.success(r.data?.let { toDisplay(it, contentId, contentType) })
        }
        return Resource.failed(r.code, r.msg, null)
    }

    fun toDisplay(data: ListeningStatsResponse, contentId: String, contentType: String): BigDataVO {
        val data1 = data.recommendImage
        // Age entries with no label, or whose percent does not parse as a float (e.g. "abc"), are
        // dropped; a null list becomes empty.
        val data2 = data.listOfListeningPercentByAge?.mapNotNull {
            val label = it.ageLabel ?: return@mapNotNull null
            val percent = it.percent?.toFloatOrNull() ?: return@mapNotNull null
            label to percent
        }?: emptyList()
        // A missing or unparsable same-age percent falls back to 0.
        val data3 = data.listenedPercentOfSameAge?.toFloatOrNull() ?: 0.0f
        return BigDataVO(contentId, contentType, data1, data2, data3)
    }
}
