package com.seldatra.ilisten.service

import app.content.model.ContentSummary
import com.alibaba.android.arouter.facade.template.IProvider
import kotlinx.coroutines.flow.Flow

/**
 * The save methods suspend. flowPlayProgress does not suspend and takes the user, content id and
 * content type as separate Strings.
 */
interface IPlayProgressService : IProvider {
    suspend fun savePlayProgress(summary: ContentSummary)

    suspend fun updatePlayProgress(progressList: List<ContentSummary>)

    /**
     * 获取播放进度
     */
    fun flowPlayProgress(userId: String, contentId: String, contentType: String): Flow<List<ContentSummary>?>

    // The names other callers use.
    suspend fun saveProgress(summary: ContentSummary) = savePlayProgress(summary)

    fun flowProgress(userId: String, contentId: String, contentType: String): Flow<List<ContentSummary>?> =
        flowPlayProgress(userId, contentId, contentType)
}
