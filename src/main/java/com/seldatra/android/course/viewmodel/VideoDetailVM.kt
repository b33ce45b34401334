/*
 * ViewModel for a video course detail screen. loadCourseInfo fetches the course through VideoCase
 * on a background coroutine and adds a VIP hint and buying entries from the order service. It
 * publishes the result through StateFlows for the detail, chapters, comment count, selected tab
 * and player UI. It keeps the loaded PlayerState in videoDetail, which the favorite, quality,
 * tracking, pause-dialog and chapter-progress methods later read and change in place. The favorite
 * and rating flows are cold and read contentId only when collected, so they need a prior load to
 * act.
 */
package com.seldatra.android.course.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.buying.BuyingBean
import app.buying.BuyingRefer
import app.buying.ContentBeanWithRefer
import app.buying.Router
import com.seldatra.android.course.usecase.VideoCase
import com.seldatra.ilisten.service.ICommentService
import com.seldatra.ilisten.service.IFavoriteService
import com.seldatra.ilisten.service.IOrderService
import com.seldatra.ilisten.service.IParentalControlService
import com.seldatra.ilisten.service.IRecentPlayService
import com.seldatra.ilisten.service.ISyncPlayRecordService
import com.seldatra.ilisten.service.IVipService
import contentkey.ContentKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.video.model.VideoMedia
import app.api.PlayerHolder
import resource.Resource
import com.alibaba.android.arouter.launcher.ARouter
import session.UserSession
import app.video.AdOnPausedVO
import app.video.toAdOnPausedVO
import app.video.ChapterItem
import app.video.PlayerState
import app.video.toContentKey

class VideoDetailVM : ViewModel() {

    /**
     * Result of one successful load. alreadyChange is true when a different non-empty id was
     * loaded before. isLoadAgain is true when the last emitted detail's bizTag equals the
     * requested id. playerTips is always built as null here.
     */
    data class DetailState(
        val detail: PlayerState,
        val alreadyChange: Boolean,
        val isLoadAgain: Boolean,
        var vipHint: Boolean,
        val playerTips: BuyingBean?,
        val recomBuying: BuyingBean?,
        val greatBuying: BuyingBean?,
        val tipsBuying: BuyingBean?,
    )

    /**
     * Fields are var and are changed in place by dismissFullScreenGuide, clearPauseDialog and
     * onPlayingPaused. Such changes keep the same object in the StateFlow, so collectors are not
     * notified. Only the new instances built in onPlayingFullscreenChanged and onPlayingPaused are
     * emitted.
     */
    data class UIState(
        var isPlayingInFullScreen: Boolean,
        var showFullScreenUserGuide: Boolean,
        var pauseDialog: AdOnPausedVO?
    )

    /**
     * Set by loadCourseInfo before the fetch starts, so it holds the requested id even if that
     * load fails.
     */
    var contentId: String? = null

    /**
     * Assigned only on a successful load, so a failed reload keeps the previous detail.
     */
    var videoDetail: PlayerState? = null

    private val useCase: VideoCase by lazy { VideoCase() }
    /**
     * Holds the running load so a newer call can cancel it and only the latest request publishes.
     */
    private var loadJob: Job? = null
    private val favoriteService: IFavoriteService by lazy { Router.getService(IFavoriteService::class.java) }

    // 激活的tab
    val tabValue: MutableStateFlow<Int> = MutableStateFlow(-1)

    private val detailState = MutableStateFlow<Resource<DetailState>>(Resource.loading())
    val detailStateFlow = detailState.asStateFlow()

    // 目录
    private val chapterList = MutableStateFlow<List<ChapterItem>>(emptyList())
    val chapterListFlow = chapterList.asStateFlow()

    // 评论
    private val commentCount = MutableStateFlow(-1)
    val commentCountFlow = commentCount.asStateFlow()

    private val uiState = MutableStateFlow(UIState(false, false, null))
    val uiStateFlow = uiState.asStateFlow()

    fun loadCourseInfo(videoId: String, tabValue: Int) {
        // Example: previous "a" and new "b" gives true; a previous null or empty id, or the same
        // id, gives false.
        val alreadyChange = this.contentId.isNullOrEmpty() == false &&
                this.contentId != videoId
        this.contentId = videoId

        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.Default) {
            val rst = useCase.fetchCourse(videoId)
            // Stops a load cancelled during the fetch from emitting a stale result.
            ensureActive()
            val detail = rst.data

            if (detail != null && rst.isSuccess) {
                // The hint applies only to chapterIndex 1 when the VIP info for the course reports
                // progress.
                val vipHint = detail.chapterIndex == 1 &&
                        (Router.getService(IVipService::class.java)
                            .getVipInfo(detail.courseId)?.hasProgress() == true)

                // A missing order service leaves orders null, so the three buying buttons below
                // are null too.
                val orders = Router.getServiceInstance(IOrderService::class.java)?.getBuying(videoId, "V")
                detail.lessons = orders

                var loadAgain = false
                // Compares against the previously emitted detail, before this result replaces it.
                if (detailState.value.data?.detail?.bizTag == videoId) {
                    loadAgain = true
                }

                val buyRec = useCase.buildVipButton(detail, orders)
                val buyGreat = orders?.firstOrNull { it.what == "great" }
                val buyIt = orders?.firstOrNull { it.what == "buy_tips" }
                val stateInfo = DetailState(
                    detail, alreadyChange,
                    loadAgain,
                    vipHint,
                    null, buyRec, buyGreat, buyIt
                )
                // Set before emitting, so collectors reacting to success already see it through
                // currentState.
                this@VideoDetailVM.videoDetail = detail
                detailState.emit(Resource.success(stateInfo))

                chapterList.emit(detail.chapters)
            } else {
                detailState.emit(Resource.failed(rst.code, rst.message, null))
            }
            // Runs after both success and failure. The count request is launched in viewModelScope
            // rather than in this job, so cancelling loadJob does not stop it.
            loadCommentCount(videoId, "V")
            decideWhichTabToBeSelected(videoId, tabValue)
        }
    }

    /**
     * Publishes only counts above zero; a zero, null or failed result leaves the previous value.
     */
    private fun loadCommentCount(objId: String, contentType: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val commentSrv = ARouter.getInstance().build("/comment/service").navigation() as? ICommentService
            if (commentSrv != null) {
                val res = commentSrv.fetchCommentCount(objId, contentType)
                res?.takeIf { it.isSuccess }?.let {
                    val count = it.data ?: -1
                    if (count > 0) {
                        updateCommentCount(count)
                    }
                }
            }
        }
    }

    private fun updateCommentCount(count: Int) {
        // Changes the in-memory detail at once; the flow emission follows asynchronously.
        videoDetail?.totalCount = count
        viewModelScope.launch(Dispatchers.Default) {
            commentCount.emit(count)
        }
    }

    fun increaseCommentCount() {
        // Example: totalCount 4 becomes 5; with no detail loaded the count becomes 1.
        updateCommentCount((videoDetail?.totalCount ?: 0) + 1)
    }

    /**
     * Priority: a tab already chosen (non-negative) is kept, then an explicit tab. A detail with
     * pageIndex other than 0 leaves the tab unset. isLoading picks 1; otherwise a recent play
     * record picks 1, else 0.
     */
    private suspend fun decideWhichTabToBeSelected(contentId: String, tab: Int) {
        if (tabValue.value >= 0) {
            return
        }
        if (tab >= 0) {
            tabValue.emit(tab)
            return
        }
        val vo = videoDetail ?: return
        if (vo.pageIndex != 0) {
            return
        }

        if (vo.isLoading) {
            tabValue.emit(1)
            return
        }

        // 有最近播放记录时选中 1，否则选中 0
        val isRecentExist = Router.getService(IRecentPlayService::class.java).getRecentPlay("V", contentId)
        tabValue.emit(if (isRecentExist == null) 0 else 1)
    }

    /**
     * Emits (-1, null) without a content id. A service result is also written into the current
     * detail's pageIndex and streamUrl. A missing service or result emits (1, null).
     */
    fun flowContextRated(): Flow<Pair<Int, String?>> {
        return flow {
            val contentId = this@VideoDetailVM.contentId
            if (contentId.isNullOrEmpty()) {
                emit(Pair(-1, null))
                return@flow
            }
            val ds = Router.getServiceInstance(IParentalControlService::class.java)
            val res = ds?.getContentRated("V", contentId)
            if (res != null) {
                detailState.value.data?.let {
                    val detail = it.detail
                    detail.pageIndex = res.first
                    detail.streamUrl = res.second
                }
            }
            // 服务不可用或无结果时按 1 处理
            emit(res ?: Pair(1, null))
        }.flowOn(Dispatchers.Default)
    }

    /**
     * Failures carry the requested isFav as data: -11 when not logged in, -12 when no content id
     * is set.
     */
    fun flowFavoriteAction(isFav: Boolean): Flow<Resource<Boolean>> {
        return flow {
            if (!UserSession.isLogin()) {
                emit(Resource.failed(-11, "NO LOGIN", isFav))
                return@flow
            }
            val contentId = this@VideoDetailVM.contentId
            if (contentId.isNullOrEmpty()) {
                emit(Resource.failed(-12, "NULL", isFav))
                return@flow
            }

            val rst = if (isFav) {
                this@VideoDetailVM.favoriteService.addFavorite(contentId, "V")
            } else {
                this@VideoDetailVM.favoriteService.removeFavorite(contentId, "V")
            }
            if (rst.isSuccess) {
                val videoDetailVO = this@VideoDetailVM.videoDetail

                // 同步到内存
                videoDetailVO?.isFinished = isFav
                videoDetailVO?.videoInfo?.let {
                    val price = it.price + (if (isFav) 1 else -1)
                    it.price = if (price < 0) 0 else price
                }
            }
            emit(rst)
        }
    }

    /**
     * The detail loaded last; null until a load has succeeded.
     */
    fun currentState(): PlayerState? = videoDetail

    fun dismissFullScreenGuide() {
        uiState.value.showFullScreenUserGuide = false
    }

    fun clearPauseDialog() {
        uiState.value.pauseDialog = null
    }

    /**
     * Returns null without loaded video info or its content id. The current content key is mapped
     * to a refer label, and any unrecognised key becomes an empty string.
     */
    fun buildPlayerTracking(): ContentBeanWithRefer? {
        val videoInfo = this.videoDetail?.videoInfo ?: return null
        val contentId = videoInfo.contentId ?: return null
        val contentType = videoInfo.contentKind

        val content = ContentBeanWithRefer(contentId, "V", contentType, videoInfo.duration)
        var from = ContentKeys.currentKey

        from = when (from) {
            "detail_chapter_clicked" -> "videoinfo_lock_chapter_alert"
            "chapter_clicked" -> "videoplay_lock_chapter_alert"
            "detail_auto_next" -> "videoinfo_trail_end_alert"
            "auto_next" -> "videoplay_trail_end_alert"
            else -> ""
        }
        content.refer = BuyingRefer(from, contentId, null, "V", contentType)
        return content
    }

    fun setQuality(video: Int) {
        val vo = videoDetail
        if (vo == null) {
            Logger2.error("VIDEO", "setQuality, BUT vo be null")
            return
        }
        // Asking for the resolution already held as maxResolution does nothing and reports
        // nothing.
        if (vo.maxResolution == video) {
            return
        }

        useCase.selectQuality(vo, video)
        useCase.reportQuality(video)
    }

    /**
     * Ignores a different non-empty id. An empty or matching id reloads the stored contentId.
     * Because tabValue is then usually already set, the reload keeps the current tab.
     */
    fun onContentIdChanged(contentId: String) {
        if (contentId != this.contentId && contentId.isNotEmpty()) {
            return
        }
        this@VideoDetailVM.contentId?.let {
            loadCourseInfo(it, tabValue.value)
        }
    }

    /**
     * 同步播放进度
     */
    fun syncPlayRecord() {
        Router.getServiceInstance(ISyncPlayRecordService::class.java)?.flushRecords()
    }

    /**
     * A null value is ignored.
     */
    fun setTabValue(v: Int?) {
        v?.let {
            viewModelScope.launch {
                tabValue.emit(it)
            }
        }
    }

    fun onPlayingFullscreenChanged(fullscreen: Boolean, showFullScreenUserGuide: Boolean) {
        viewModelScope.launch {
            // The pause dialog survives only while fullscreen; leaving fullscreen clears it.
            val dlg = if (fullscreen) uiState.value.pauseDialog else null
            uiState.emit(UIState(fullscreen, showFullScreenUserGuide, dlg))
        }
    }

    fun onPlayingPaused(videoId: String, chapterId: String?) {
        // Outside fullscreen the dialog is cleared in place without notifying collectors.
        if (uiState.value.isPlayingInFullScreen != true) {
            uiState.value.pauseDialog = null
            return
        }
        viewModelScope.launch(Dispatchers.Default) {
            // Uses the first lesson marked "paused_dialog". A missing videoInfo or chapterId
            // aborts without emitting, while a missing entry emits a null dialog.
            val dlg = videoDetail
                ?.lessons
                ?.firstOrNull { it.what == "paused_dialog"  }
                ?.let {
                    it.toAdOnPausedVO(
                        videoDetail?.videoInfo ?: return@launch,
                        chapterId ?: return@launch
                    )
                }
            uiState.emit(UIState(
                uiState.value.isPlayingInFullScreen,
                uiState.value.showFullScreenUserGuide,
                dlg
            ))
        }
    }

    /**
     * Rebuilds the chapter list from copies, so the StateFlow gets a new list instead of mutated
     * items. Each copy takes its last play position from the media source when one exists.
     */
    fun dealChapterProgress(playState: Int, curVideo: VideoMedia?) {
        // Read on the calling thread before switching to the background dispatcher.
        val isPlaying = PlayerHolder.isPlaying()
        viewModelScope.launch(Dispatchers.Default) {
            // Without a current video nothing is updated.
            val sk = curVideo?.let { with(ContentKeys) { it.keySuffix } } ?: return@launch

            val list = chapterList.value.map { item ->
                val copy = item.copyChapter()

                val source = PlayerHolder.getMediaSource()
                if (source != null) {
                    val key = copy.toContentKey()
                    source.loadByKey(key)?.let { v ->
                        copy.lastPlayTimeMs = v.playPosition.toInt()
                    }
                }
                // 播放完成
                if (copy.chapterId == sk && playState == 5) {
                    copy.isPlayed = true
                }
                copy.isCurrent = copy.chapterId?.contains(sk) == true
                copy.isPlaying = copy.isCurrent && isPlaying
                copy.status = copy.playState

                copy
            }
            chapterList.emit(list)
        }
    }
}
