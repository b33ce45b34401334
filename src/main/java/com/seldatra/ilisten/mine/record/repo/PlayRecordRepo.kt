/*
 * Wraps the local play-record DAO and the remote history API for the mine screens. Most methods
 * pass straight through to DAO queries or Flow observers. Batch inserts trim the stored records
 * for a user and type to pageSize. Remote fetches turn the short codes A, C and V into type names.
 * Records stored under user id "0" are moved to a signed-in user before SyncRecordManager uploads.
 * The DAO and the API are created lazily on first use.
 */
package com.seldatra.ilisten.mine.record.repo

import app.history.api.HistoryApi
import network.result.BaseRepo
import app.content.flow.PlayRecordDao
import app.content.flow.getAllRecords
import app.content.flow.getLatestRecordByContent
import app.content.flow.getLatestUserRecord
import app.content.flow.getRecentRecords
import app.content.flow.getRecentRecordsByType
import app.content.flow.getRecord
import app.content.flow.getRecordByContent
import app.content.flow.insertRecord
import app.content.flow.insertRecords
import app.content.flow.updateRecord
import app.model.PlayRecordEntry
import app.model.PlayRecordPart
import app.history.model.ComicHistory
import app.history.model.HistoryRequest
import app.history.model.PlayHistoryItem
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.record.SyncRecordManager
import com.seldatra.ilisten.mine.repo.MineRepo
import com.seldatra.ilisten.mine.repo.local.MineDBHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class PlayRecordRepo : BaseRepo() {
    /**
     * Serves as both the trim limit and the local fetch limit; fetchRemoteRecords passes its own
     * literal 50, so changing this value does not change the remote page size.
     */
    private val pageSize = 50
    private val remoteApi: HistoryApi by lazy { HistoryApi() }
    private val localDao: PlayRecordDao by lazy { MineDBHelper.playRecordDao() }

    /**
     * Clears the whole table for all users on the IO dispatcher.
     */
    suspend fun cleanInvalidPlayRecord() {
        withContext(Dispatchers.IO) {
            localDao.clearAll()
        }
    }

    /**
     * Inserts nothing; it only forwards to trimRecords with pageSize as the limit for this user
     * and content type.
     */
    fun addLocalRecord(userId: String, contentType: String) {
        localDao.trimRecords(userId, contentType, pageSize)
    }

    fun observeRecords(limit: Int): Flow<List<PlayRecordEntry>> {
        val flow = localDao.observeLatestRecords(limit)
        return flow
    }

    fun observeUserRecords(userId: String, limit: Int): Flow<List<PlayRecordEntry>> {
        return localDao.observeRecentUserRecords(userId, limit)
    }

    fun observeUserRecordsByTypes(
        userId: String,
        contentTypes: Array<String>,
        limit: Int
    ): Flow<List<PlayRecordEntry>> {
        return localDao.observeRecordsByTypes(userId, contentTypes, limit)
    }

    fun observeRecordsByTypes(contentTypes: Array<String>, limit: Int): Flow<List<PlayRecordEntry>> {
        return localDao.observeRecentByTypes(contentTypes, limit)
    }

    suspend fun fetchRecords(uid: String, type: String?): List<PlayRecordEntry> {
        return localDao.getRecentRecordsByType(uid, type, pageSize)
    }

    suspend fun findRecord(
        uid: String,
        type: String,
        cid: String
    ): PlayRecordEntry? {
        return localDao.getRecord(uid, type, cid)
    }

    suspend fun findLocalRecord(uid: String, type: String): PlayRecordEntry? {
        return localDao.getLatestRecordByContent(uid, type)
    }

    fun observeRecordsByContentType(
        contentType: String,
        limit: Int
    ): Flow<List<PlayRecordEntry>> {
        return localDao.observeRecentByType(contentType, limit)
    }

    fun observeUserRecordsByType(
        userId: String,
        contentType: String,
        limit: Int,
    ): Flow<List<PlayRecordEntry>> {
        return localDao.observeRecordsByType(userId, contentType, limit)
    }

    suspend fun findRecordOf(uid: String, type: String): PlayRecordEntry? {
        return localDao.getLatestUserRecord(uid, type)
    }

    suspend fun findUserRecord(
        uid: String,
        type: String,
        cid: String
    ): PlayRecordEntry? {
        return localDao.getRecordByContent(uid, type, cid)
    }

    suspend fun saveRecord(record: PlayRecordEntry) {
        localDao.insertRecord(record)
    }

    /**
     * Only the first record's userId and conType are trimmed, so a batch that mixes users or types
     * trims a single pair. An empty list inserts and skips the trim.
     */
    suspend fun insertPlayRecords(records: List<PlayRecordEntry>) {
        localDao.insertRecords(records)
        records.getOrNull(0)?.let {
            addLocalRecord(it.userId, it.conType)
        }
    }

    suspend fun fetchRemoteRecords(
        types: List<String>,
        lastSyncTime: Long?,
        pageToken: String?
    ): ResponseResult<PlayHistoryItem?> {
        // Short codes that do not map are dropped, so ["A","X"] is sent as ["audio"]. Both
        // lastSyncTime and pageToken are forwarded even when they are null.
        return remoteApi.fetchWorkHistory(
            types.mapNotNull { fromShortType(it) },
            50,
            lastSyncTime,
            pageToken,
        )
    }

    /**
     * The inverse of fromShortType; any other string returns null.
     */
    fun toShortType(remoteRecordType: String): String? {
        return when (remoteRecordType) {
            "audio" -> "A"
            "comic" -> "C"
            "video" -> "V"
            else -> null
        }
    }

    private fun fromShortType(shortType: String): String? {
        return when (shortType) {
            "A" -> "audio"
            "C" -> "comic"
            "V" -> "video"
            else -> null
        }
    }

    /**
     * 迁移匿名数据库数据到用户名下
     */
    private suspend fun transAnonymousDbData(uid: String) {
        try {
            // Reads at most MineRepo.recordLimit() of the most recent records stored under user id
            // "0".
            val anonymousData = localDao.getRecentRecords("0", MineRepo.recordLimit())
            val userPlayData = localDao.getAllRecords(uid)
            // An anonymous record is kept unless the user already has one with the same conId that
            // is at least as new. For example, anonymous 200 against user 150 is kept, while 100
            // against 150 is dropped. Matching uses conId only, not the type.
            val anonymousMap =
                anonymousData.filterNot { anonymous ->
                    val data = userPlayData.find { data ->
                        data.conId == anonymous.conId
                    }
                    data != null && anonymous.updatedAt <= data.updatedAt
                }.map {
                    // apply changes the fetched entries in place, giving them the new userId
                    // before they are inserted.
                    it.apply { userId = uid }
                }
            if (anonymousMap.isNullOrEmpty()) return

            localDao.insertRecords(anonymousMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 迁移数据到用户名下
     */
    suspend fun transferAnonymousData(uid: String) {
        // Migration runs on a fresh repo instance with its own lazy DAO and API. Because both
        // calls are sequential suspend calls, the upload starts only after migration returns.
        PlayRecordRepo().transAnonymousDbData(uid)
        SyncRecordManager.upload()
    }

    /**
     * Writes a partial record through updateRecord rather than inserting a full entry.
     */
    suspend fun saveRecordItem(record: PlayRecordPart) {
        localDao.updateRecord(record)
    }

    /**
     * Sends the HistoryRequest list to the audio history endpoint.
     */
    suspend fun syncRecordItems(list: List<HistoryRequest>): ResponseResult<Any?> {
        return remoteApi.uploadAudioHistory(list)
    }

    /**
     * 同步漫画播放记录
     */
    suspend fun uploadRecords(list: List<ComicHistory>): ResponseResult<Any?> {
        return remoteApi.uploadComicHistory(list)
    }


    /**
     * Takes the same HistoryRequest type as syncRecordItems but sends it to the video history
     * endpoint.
     */
    suspend fun uploadRecordItems(list: List<HistoryRequest>): ResponseResult<Any?> {
        return remoteApi.uploadVideoHistory(list)
    }
}
