/*
 * Saves playback position in two forms, a per-chapter progress summary and a recent-play record,
 * in response to player events. Events only arrive once refreshRecord registers the recorder. Each
 * state change writes the progress summary on an IO coroutine. State 3 starts the periodic saving
 * run by LastRecordHandler, and states 0, 1 and 2 stop it. The handler calls back through
 * PlayRecordListener into tryToPlayRecord, which sets a pending position on PlayerManager and
 * writes the recent-play record. State 2 and completion also request a record sync.
 */
package com.seldatra.ilisten.story.play

import com.seldatra.android.player.PlayerListener
import com.seldatra.android.player.analyse.AnalyseLogger
import com.seldatra.ilisten.service.IPlayProgressService
import com.seldatra.ilisten.service.IRecentPlayService
import com.seldatra.ilisten.service.ISyncPlayRecordService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.content.model.ContentSummary
import app.content.model.ReadingProgress
import app.buying.Router
import session.UserSession

class PlayRecorder : PlayerListener {

    /**
     * 异步保存数据的回调
     */
    var completionCallback: (() -> Unit)? = null

    private val logTag = "AUDIO:RECORD"

    /**
     * Built on first use and wired back to this recorder, so the handler's save requests run
     * tryToPlayRecord and its finish signal invokes completionCallback.
     */
    val handler: LastRecordHandler by lazy {
        LastRecordHandler(PlayRecordListener(this))
    }

    private val recentPlayService: IRecentPlayService by lazy {
        Router.getService(IRecentPlayService::class.java)
    }

    /**
     * Until this runs, none of the listener callbacks below fire, so neither progress nor
     * recent-play records are written from player events.
     */
    fun refreshRecord() {
        //监听播放相关的事件
        PlayerManager.addStoryListener(this)
    }

    /**
     * 保存播放进度
     */
    suspend fun savePlayProgress(mediaId: String, position: Long) {
        // Saving is skipped silently when the media is unknown, or when chapterName or storyId
        // below is null.
        val media = PlayerManager.getMediaById(mediaId) ?: return
        // 保存
        val summary = ContentSummary()
        summary.name = media.chapterName ?: return
        summary.cover = "A"
        summary.intro = media.storyId ?: return
        // Milliseconds become whole seconds by integer division. For example, a duration of 185400
        // gives count 185, and a position of 185000 gives status 185, which marks the summary
        // selected. A count of 0 never marks it selected.
        summary.count = (media.duration / 1000L).toInt()  //转换成秒
        summary.status = (position / 1000L).toInt()       //转换成秒
        if (summary.count > 0 && summary.status >= summary.count) {
            summary.selected = true
        }
        Router.getService(IPlayProgressService::class.java).saveProgress(summary)
    }

    suspend fun saveRecentPlay(mediaId: String, position: Long) {
        val media = PlayerManager.getMediaById(mediaId) ?: return

        // As with the progress summary, a missing chapterName or storyId means no record is
        // written.
        val encodeTitle = media.chapterName ?: return
        val parent_id = media.storyId ?: return
        val body = ReadingProgress(
            encodeTitle,
            parent_id,
            "A",
            media.type,
            media.chapterIndex
        )
        body.userId = UserSession.currentUserId()
        body.lastPositionMs = position
        body.contentName = media.album
        body.contentIntro = media.extras?.getString("con_intro")
        body.contentCover = media.description
        body.contentItemCount = 0
        body.contentItemName = media.title
        body.totalTimeMs = media.duration
        recentPlayService.saveRecord(body)
    }

    private fun syncPlayRecords() {
        val serviceInstance: ISyncPlayRecordService? =
            Router.getServiceInstance(ISyncPlayRecordService::class.java)
        // getServiceInstance may yield null, in which case no sync is requested.
        serviceInstance?.syncRecords("audio", null)
    }

    fun toCachePlayProgress(mediaId: String, positionMs: Long) {
        // Each call launches on a new scope, so successive writes run concurrently with no
        // ordering between them.
        CoroutineScope(Dispatchers.IO).launch {
            savePlayProgress(mediaId, positionMs)
        }
    }

    /**
     * 记录播放进度
     */
    suspend fun recordProgress(mediaId: String, positionMs: Long) {
        AnalyseLogger
            .log(logTag) { "SavingLastRecord, SAVE, [$mediaId, $positionMs]" }
        // The attempt is logged first, so negative positions still show in the log even though
        // they are not saved.
        if (positionMs < 0) {
            return
        }

        // The pending position is set before the recent-play write.
        PlayerManager.setPendingPosition(mediaId, positionMs)

        saveRecentPlay(mediaId, positionMs)
    }

    suspend fun tryToPlayRecord(willRemove: Boolean = false) {
        val media = PlayerManager.currentMedia ?: return
        val mediaId = media.mediaId
        // The position is read from PlayerManager at call time, not passed in by the handler.
        val position = PlayerManager.position

        recordProgress(mediaId, position)

        // Removal happens after recordProgress, so the record is still written even when the
        // pending position is discarded.
        if (willRemove) {
            PlayerManager.removePendingPosition(mediaId)
        }
    }

    override fun onStateChanged(mediaId: String, state: Int, position: Long, speed: Int) {
        when (state) {
            // States 0 and 1 stop periodic saving but still store the progress at the reported
            // position.
            0, 1 -> {
                handler.stopSaving()
                toCachePlayProgress(mediaId, position)
            }

            2 -> {
                handler.stopSaving()
                toCachePlayProgress(mediaId, position)
                // The sync runs on the calling thread while the progress write runs in the
                // background, so the sync can start before that write finishes.
                syncPlayRecords()
            }

            3 -> {
                handler.startSaving()
                toCachePlayProgress(mediaId, position)
            }
        }
    }

    override fun onCompletion(mediaId: String) {
        super.onCompletion(mediaId)
        // tryToPlayRecord runs before syncPlayRecords in the same coroutine, so the sync follows
        // the recent-play write.
        CoroutineScope(Dispatchers.IO).launch {
            tryToPlayRecord()
            syncPlayRecords()
        }
    }

    private class PlayRecordListener(
        val recorder: PlayRecorder
    ) : LastRecordHandler.SaveListener {

        override fun savePlayRecord(willRemove: Boolean) {
            // Moves the handler's synchronous save request onto a background coroutine.
            CoroutineScope(Dispatchers.IO).launch {
                recorder.tryToPlayRecord(willRemove)
            }
        }

        override fun onSaveFinished() {
            recorder.completionCallback?.invoke()
        }
    }

}
