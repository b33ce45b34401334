/*
 * Reads and writes play-progress records through PlayRecordRepo and converts between the stored
 * PlayRecordEntry and the ReadingProgress model that callers use. Reads are keyed by
 * UserSession.getOwnerId() or go to the local store when nobody is logged in, while writes stamp
 * UserSession.getUserId(). The three private extension functions do all of the field mapping.
 */
package com.seldatra.ilisten.mine.service

import android.content.Context
import app.content.model.ReadingProgress
import app.model.PlayRecordEntry
import app.model.PlayRecordPart
import session.UserSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.ilisten.mine.record.repo.PlayRecordRepo
import com.seldatra.ilisten.service.IRecentPlayService

@Route(path = "/minebiz/playRecord")
class RecentPlayServiceImpl : IRecentPlayService {
    /**
     * Created on first use and shared by the read methods.
     */
    private val recordRepository: PlayRecordRepo by lazy { PlayRecordRepo() }

    /**
     * Returns the stored record for this content type under the current owner id, or null when the
     * repo has none.
     */
    override suspend fun getLastRecord(contentType: String): ReadingProgress? {
        return recordRepository.findRecordOf(UserSession.getOwnerId(), contentType)?.toPlayRecord()
    }

    override suspend fun getRecord(contentType: String, contentId: String): ReadingProgress? {
        return recordRepository.findUserRecord(UserSession.getOwnerId(), contentType, contentId)?.toPlayRecord()
    }

    /**
     * A logged-in user reads through getRecord, and everyone else reads from findLocalRecord,
     * which takes no user id.
     */
    override suspend fun getRecordByUserStatus(
        contentType: String,
        contentId: String
    ): ReadingProgress? {
        if (UserSession.isLoggedIn()) {
            return getRecord(contentType, contentId)
        }
        return recordRepository.findLocalRecord(contentType, contentId)?.toPlayRecord()
    }

    /**
     * A negative updatedAtS triggers a lookup first. If a record already exists, only the smaller
     * PlayRecordPart is saved and the method returns early. In every other case a full entry is
     * saved.
     */
    override suspend fun addRecord(progress: ReadingProgress) {
        val repo = PlayRecordRepo()
        // A negative timestamp updates an existing record in place when one is found
        if (progress.updatedAtS < 0) {
            val entry = repo.findRecord(UserSession.getUserId(), progress.contentType, progress.contentId)
            if (entry != null) {
                val part = progress.toRecordRequest().apply {
                    user_id = UserSession.getUserId()
                }
                repo.saveRecordItem(part)
                return
            }
        }
        // Reached when updatedAtS is zero or positive, or when it is negative and no existing
        // record was found.
        val entry = progress.toRecordEntity().apply {
            userId = UserSession.getUserId()
            // A caller's timestamp is kept only when it is positive. With updatedAtS = 5,
            // updatedAt is 5, while 0 or -1 both become the current time in seconds (milliseconds
            // divided by 1000).
            updatedAt = if (progress.updatedAtS <= 0) DateTimeUtils.getNow()/1000 else progress.updatedAtS
            // For a negative input, syncAt receives the same value as updatedAt.
            if (progress.updatedAtS < 0) {
                syncAt = updatedAt
            }
        }
        repo.saveRecord(entry)
    }

    override fun init(context: Context) {}

    private fun PlayRecordEntry.toPlayRecord(): ReadingProgress {
        // A missing item id becomes an empty string and a missing auth type becomes -1, because
        // ReadingProgress takes them as non-null constructor arguments.
        return ReadingProgress(conId, conItemId ?: "", conType, conKind, conAuth ?: -1).apply {
            userId = this@toPlayRecord.userId
            lastPositionMs = this@toPlayRecord.lastPos
            contentName = this@toPlayRecord.conName
            contentIntro = this@toPlayRecord.conIntro
            contentIntro = this@toPlayRecord.conIntro
            contentCover = this@toPlayRecord.conCover
            contentItemName = this@toPlayRecord.chapterName
            contentItemCount = this@toPlayRecord.conItemCount
        }
    }

    /**
     * A null userId is stored as an empty string, but addRecord overwrites it with the session
     * user id straight afterwards.
     */
    private fun ReadingProgress.toRecordEntity() : PlayRecordEntry {
        return PlayRecordEntry().apply {
            this.userId = this@toRecordEntity.userId ?: ""
            this.conId = this@toRecordEntity.contentId
            this.conType = this@toRecordEntity.contentType
            this.conKind = this@toRecordEntity.contentKind
            this.conItemId = this@toRecordEntity.contentItemId
            this.lastPos = this@toRecordEntity.lastPositionMs
            this.conName = this@toRecordEntity.contentName
            this.conIntro = this@toRecordEntity.contentIntro
            this.conCover = this@toRecordEntity.contentCover
            this.conAuth = this@toRecordEntity.authType
            this.conItemCount = this@toRecordEntity.contentItemCount
            this.chapterName = this@toRecordEntity.contentItemName
            this.totalTime = this@toRecordEntity.totalTimeMs
        }
    }

    /**
     * The arguments are positional, so their order must match the PlayRecordPart constructor. A
     * null user id, name, intro or cover is sent as an empty string.
     */
    private fun ReadingProgress.toRecordRequest(): PlayRecordPart {
        return this.let {
            PlayRecordPart(
                it.userId ?: "", it.contentType, it.contentId, it.contentItemId, it.lastPositionMs,
                it.authType, it.contentKind, it.contentName ?: "", it.contentIntro ?: "",
                it.contentCover ?: "", it.contentItemCount
            )
        }
    }
}
