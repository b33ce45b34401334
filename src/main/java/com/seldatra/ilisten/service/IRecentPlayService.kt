package com.seldatra.ilisten.service

import app.content.model.ReadingProgress
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 获取最近播放
 */
interface IRecentPlayService : IProvider {
    /**
     * The signed-in user's latest record of a content type.
     */
    suspend fun getLastRecord(contentType: String): ReadingProgress?

    suspend fun getRecord(contentType: String, contentId: String): ReadingProgress?

    /**
     * Like getRecord when signed in; signed out, the latest local record of the content.
     */
    suspend fun getRecordByUserStatus(contentType: String, contentId: String): ReadingProgress?

    suspend fun addRecord(progress: ReadingProgress)

    // The names other callers use.
    suspend fun getLastPlayed(contentType: String): ReadingProgress? = getLastRecord(contentType)

    suspend fun getRecentPlay(contentType: String, contentId: String): ReadingProgress? =
        getRecordByUserStatus(contentType, contentId)

    suspend fun saveRecord(progress: ReadingProgress) = addRecord(progress)

    suspend fun saveRecentPlay(progress: ReadingProgress) = addRecord(progress)
}
