/*
 * Turns player state changes into playback bookkeeping. State 3 starts a LastRecordSaver whose
 * callback stores the current position as a ReadingProgress through IRecentPlayService, and states
 * 4, 8 and -1 stop it. States 3 and 4 also report actions through CourseVideoRepo, and state 3
 * reports through PlayTracker. Media comes from the ViewModelMediaSource and positions come from
 * the ControlWrapper, which attach must set first. After release the provider is null, so later
 * saves and action reports find no media and do nothing.
 */
package com.seldatra.android.course.play.component

import app.api.LastRecordSaver
import app.api.PlayTracker
import app.api.ViewModelMediaSource
import com.seldatra.ilisten.service.IRecentPlayService
import com.seldatra.ilisten.service.ISyncPlayRecordService
import contentkey.ContentKeys
import xyz.doikki.videoplayer.controller.ControlWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.video.model.VideoMedia
import app.content.model.ReadingProgress
import app.course.video.CourseVideoRepo
import app.buying.Router
import session.UserSession

class VideoActionComponent(videoInfoProvider: ViewModelMediaSource?) :
    PlayerComponent {

    var videoInfoProvider: ViewModelMediaSource? = videoInfoProvider
        private set

    /**
     * Last state given to onPlayStateChanged; 0 keeps the saver callback from writing, and 5 makes
     * it store the full duration instead of the live position.
     */
    private var playState = 0
    private lateinit var control: ControlWrapper
    private val recentPlayService: IRecentPlayService? by lazy {
        Router.getServiceInstance(IRecentPlayService::class.java)
    }
    private val syncPlayRecordService: ISyncPlayRecordService? by lazy {
        Router.getServiceInstance(ISyncPlayRecordService::class.java)
    }

    /**
     * Called by LastRecordSaver; it also writes the saved position back into the media object, so
     * later reads of playPosition see it.
     */
    private val playbackTickListener = object : LastRecordSaver.SaveListener {
        override fun onSave() {
            if (playState != 0) {
                videoInfoProvider?.loadDefault()?.let { info ->
                    //保存最后一次播放的位置
                    val lastPlayTime = if (playState == 5) info.duration else control.currentPosition
                    saveLastRecord(info.mediaId, lastPlayTime)
                    info.playPosition = lastPlayTime
                }

            }
        }
    }
    private val playbackTimer = LastRecordSaver(playbackTickListener)

    override fun onPlayStateChanged(playerState: Int) {
        // Stored before the session check, so the saver callback sees the latest state even when
        // no session is active.
        this.playState = playerState
        if (!UserSession.isSessionActive()) {
            return
        }

        // States -1 and 8 only stop the saver; no action is posted for them.
        if (playerState == -1
            || playerState == 8
        ) {
            //结束播放，停止定时器
            playbackTimer.stopSaving()
        } else if (playerState == 4) {
            //停止播放时停止定时器
            playbackTimer.stopSaving()
            videoInfoProvider?.loadDefault()?.also { info ->
                postAction(info, "click", control.currentPosition, "s-paused")
            }
        } else if (playerState == 3) {
            //开始播放，启动定时器
            playbackTimer.startSaving()

            // 客户端点播打点
            videoInfoProvider?.loadDefault()?.also { info ->
                postAction(info, "click", control.currentPosition, "s-playing")
                PlayTracker
                    .reportPlay(
                        with(ContentKeys) { info.keyPrefix },
                        with(ContentKeys) { info.keySuffix },
                        control.currentPosition
                    )
            }
        }

        // Sync runs for -1, 4 and 8, the states that stop the saver, but not for 3.
        if (playerState == -1
            || playerState == 4
            || playerState == 8
        ) {
            syncPlayRecordService?.syncRecords("video", null)
        }
    }

    /**
     * Must run before a state 3 or 4 change or a save; control is lateinit, and reading it earlier
     * throws.
     */
    override fun attach(wrapper: ControlWrapper) {
        control = wrapper
    }

    override fun onVideoInfo(videoInfo: VideoMedia?) {
    }

    /**
     * After this, the saver is stopped and every provider lookup yields null.
     */
    fun release() {
        playbackTimer.stopSaving()
        videoInfoProvider = null
    }

    /**
     * A null key skips everything, including the sync; otherwise the end is reported at the
     * media's full duration.
     */
    fun onPlayEnd(lastKey: String?) {
        if (lastKey == null) {
            return
        }
        playbackTimer.stopSaving()

        videoInfoProvider?.loadDefault()?.also { media ->
            postAction(media, "playend", media.duration, "playend")
        }
        syncPlayRecordService?.syncRecords("video", null)
    }

    /**
     * Writes only when the provider has both a course (getPlayer) and media for key. Course fields
     * fill the content part and media fields the item part, and the save runs in a new IO scope
     * not tied to this component.
     */
    fun persistVideoPlayRecord(key: String, playPosition: Long) {
        val courseKey = videoInfoProvider?.getPlayer() ?: return
        videoInfoProvider?.loadByKey(key)?.also { media ->
            val id = with(ContentKeys) { media.keyPrefix }
            val subId = with(ContentKeys) { media.keySuffix }
            val playRecord = ReadingProgress(
                id, subId, "V", courseKey.contentKind, courseKey.duration
            ).also {
                it.userId = UserSession.getUserId()
                it.lastPositionMs = playPosition
                it.contentName = courseKey.title
                it.contentIntro = courseKey.chapterSn
                it.contentCover = courseKey.cover
                // 0 when the provider is null or returns no count.
                it.contentItemCount = videoInfoProvider?.getCount() ?: 0
                it.contentItemName = media.title
                it.totalTimeMs = media.duration
            }

            CoroutineScope(Dispatchers.IO).launch {
                recentPlayService?.saveRecentPlay(playRecord)
            }
        }
    }

    /**
     * 事件上传
     */
    fun postAction(info: VideoMedia, action: String, position: Long, status: String) {
        // postActionIfLoggedIn repeats this check because it can also be called directly with raw
        // keys.
        if (!UserSession.isLogin) {
            Logger2.info("VIDEO", "postAction, NO-LOGIN")
            return
        }

        postActionIfLoggedIn(
            with(ContentKeys) { info.keyPrefix },
            with(ContentKeys) { info.keySuffix },
            action,
            position,
            status
        )
    }

    fun postActionIfLoggedIn(
        id: String, subId: String, action: String, position: Long, status: String
    ) {
        if (!UserSession.isLogin) {
            Logger2.info("VIDEO", "postAction, NO-LOGIN")
            return
        }

        val repo = CourseVideoRepo()
        repo.reportPlayProgress(action, id, subId, position)

    }

    /**
     * Reached from the saver callback; logs the key and position before persisting.
     */
    private fun saveLastRecord(key: String, lastPlayPosition: Long) {
        Logger2.info("VIDEO", "SavingLastRecord, SAVE, $key[$lastPlayPosition]")
        persistVideoPlayRecord(key, lastPlayPosition)
    }
}
