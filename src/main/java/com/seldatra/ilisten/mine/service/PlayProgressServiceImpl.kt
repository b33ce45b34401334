/*
 * Stores and reads each user's playback progress through MineDBHelper's in-memory DAO, using
 * ContentSummary fields as carriers. name holds the content id, cover the type, intro the item id,
 * count the duration, status the last position and selected the completion flag. Writes go through
 * toProgressEntity for updates and toStoredProgress for inserts. Reads come back through
 * PlayProgressFlow, which maps each stored entry with toPlayProgress, so a summary keeps the same
 * field layout after it is written and read back.
 */
package com.seldatra.ilisten.mine.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.ilisten.mine.repo.local.MineDBHelper
import com.seldatra.ilisten.service.IPlayProgressService
import app.model.PlayProgressEntry
import app.model.PlayProgressKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.content.model.ContentSummary
import session.UserSession

@Route(
    path = "/minebiz/service/playProgress"
)
class PlayProgressServiceImpl : IPlayProgressService {

    override fun init(context: Context?) {
    }

    /**
     * If a row already exists, only the key fields are updated; otherwise a full entry, including
     * the completion flag, is inserted. Unlike updatePlayProgress, this method does not check
     * login.
     */
    override suspend fun savePlayProgress(summary: ContentSummary) {
        val dao = MineDBHelper.instance.getInMemoryDao()
        val item = dao.getProgressItem(
            UserSession.instance.getUserId(), summary.name, summary.intro, summary.cover
        )
        if (item != null) {
            dao.updateProgress(
                listOf(
                    toProgressEntity(summary, UserSession.instance.getUserId())
                )
            )
        } else {
            dao.insertProgress(
                listOf(
                    toStoredProgress(summary, UserSession.instance.getUserId())
                )
            )
        }
    }

    /**
     * The batch is split on selected: summaries with null selected are updated, and the others are
     * inserted. For example, selected values null, true and false give one update and two inserts.
     * Both DAO calls run even when one list is empty.
     */
    override suspend fun updatePlayProgress(progressList: List<ContentSummary>) {
        if (progressList.isEmpty()) {
            return
        }
        if (!UserSession.instance.isLoggedIn()) {
            return
        }

        val dao = MineDBHelper.instance.getInMemoryDao()

        val updateList = progressList.filter {
            it.selected == null
        }.map {
            toProgressEntity(it, UserSession.instance.getUserId())
        }
        dao.updateProgress(updateList)

        val insertList = progressList.filter {
            it.selected != null
        }.map {
            toStoredProgress(it, UserSession.instance.getUserId())
        }
        dao.insertProgress(insertList)
    }

    override fun flowPlayProgress(
        userId: String,
        contentId: String,
        contentType: String
    ): Flow<List<ContentSummary>?> {
        val upstream = MineDBHelper.instance.getInMemoryDao().observeProgress(
            userId, contentId, contentType
        )
        // Each collect starts a new collection of the DAO flow and converts every emission as it
        // arrives.
        return PlayProgressFlow(upstream, this)
    }

    // Converts each stored list emitted upstream; a null list is passed on as null
    class PlayProgressFlow(
        private val upstream: Flow<List<PlayProgressEntry>?>,
        private val service: PlayProgressServiceImpl
    ) : Flow<List<ContentSummary>?> {
        override suspend fun collect(collector: FlowCollector<List<ContentSummary>?>) {
            upstream.collect { value ->
                collector.emit(value?.map {
                    service.toPlayProgress(it)
                })
            }
        }
    }

    /**
     * Reverses toStoredProgress; the userId is dropped because ContentSummary has no field for it.
     */
    private fun toPlayProgress(entry: PlayProgressEntry): ContentSummary {
        val summary = ContentSummary()
        summary.name = entry.conId
        summary.cover = entry.conType
        summary.intro = entry.conItemId
        summary.count = entry.duration
        summary.status = entry.lastPos
        summary.selected = entry.hasPlayCompleted
        return summary
    }

    /**
     * Note the argument order: cover comes before name here. The key carries no completion flag.
     */
    private fun toProgressEntity(summary: ContentSummary, userId: String): PlayProgressKey {
        return PlayProgressKey(
            userId, summary.cover, summary.name, summary.intro, summary.count, summary.status
        )
    }

    private fun toStoredProgress(summary: ContentSummary, userId: String): PlayProgressEntry {
        val entry = PlayProgressEntry()
        entry.userId = userId
        entry.conId = summary.name
        entry.conType = summary.cover
        entry.conItemId = summary.intro
        entry.duration = summary.count
        entry.lastPos = summary.status
        // A null selected is stored as not completed.
        entry.hasPlayCompleted = summary.selected ?: false
        return entry
    }
}
