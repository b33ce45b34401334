/*
 * Backs the story playing screen by turning the shared PlayerManager's state and the story
 * repository's data into flows and LiveData for the UI. It registers itself with PlayerManager in
 * init and unregisters in onCleared, so player callbacks arrive as long as the view model lives.
 * genStoryData drives loading: it publishes a loading Resource with placeholder data, optionally
 * prepares and starts or queues playback, then loads the story detail and maps it through
 * toPlayingVO and appendChapter into playingState. storyIdFlow holds the story id set by that
 * load; favorites, sharing and mode switching read it, so a story must be loaded before they act.
 */
package com.seldatra.ilisten.story.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.buying.Router
import app.compat.TimeFormat
import app.content.model.Favorite
import app.logging.Logger2
import app.media.MediaIds
import app.story.db.StoryDetail
import app.story.model.GoodsVO
import app.story.model.PlayProgressVO
import app.story.model.StoryChapter
import app.story.model.StoryVO
import app.story.model.VoMapper
import app.trace.EventBuilder
import com.seldatra.android.AppConfig
import com.seldatra.android.player.PlayerListener
import com.seldatra.android.player.PlayerTaskListener
import com.seldatra.android.story.biz.R
import com.seldatra.ilisten.base.utils.ImageUrlHelper2
import com.seldatra.ilisten.service.IFavoriteService
import com.seldatra.ilisten.service.IRecentPlayService
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.play.StoryMedia
import com.seldatra.ilisten.story.repo.StoryRepo
import com.seldatra.ilisten.story.usecase.PlayPositionResolver
import com.seldatra.ilisten.story.usecase.StoryCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import session.UserSession
import resource.Resource

/**
 * Implements both player listener interfaces, so it receives player state, media changes, errors
 * and timer callbacks directly from PlayerManager.
 */
class PlayingVM : ViewModel(),
    PlayerListener,
    PlayerTaskListener {

    private val favoriteService by lazy {
        Router.getService(IFavoriteService::class.java)
    }

    val storyUseCase by lazy {
        StoryCase()
    }

    /**
     * Play mode values, index-aligned with modeIcons; postMode reads both arrays at modeIndex, so
     * they must keep the same length and order.
     */
    private val modes: IntArray

    private val modeIcons: IntArray

    /**
     * Stays within the bounds of modes: initModeIndex clamps a miss to 0 and onProgressChanged
     * only assigns indices it found.
     */
    private var modeIndex = 0


    /**
     * Single source of screen data; written from IO coroutines in genStoryData and read by
     * getPlayingMedia, updateCurrentChapter and onShare.
     */
    private val playingState = MutableStateFlow<Resource<PlayProgressVO>>(Resource.loading())
    private val playingLiveData = playingState.asLiveData()
    val playingFlow = playingState.asStateFlow()

    /**
     * Set by genStoryData before any loading, so callers see the requested story id even while its
     * load is still running or has failed.
     */
    val storyIdFlow = MutableStateFlow<String?>(null)
    /**
     * Receives the chapterName of the chapter matched in updateCurrentChapter.
     */
    val mediaIdFlow = MutableStateFlow<String?>(null)

    private var currentMediaIdLiveData = MutableLiveData<String>()

    /**
     * liveFavorite assigns this property itself and also returns the same instance; calling it
     * again swaps in a fresh LiveData.
     */
    var favoriteLiveData: LiveData<Favorite?> = liveFavorite()
        private set

    /**
     * Triple of (mode value, icon resource, saveFlag); saveFlag is false for the initial value and
     * true when the player reports a mode.
     */
    var modeLiveData = MutableLiveData<Triple<Int, Int, Boolean>>()
        private set

    var speedFlow = MutableStateFlow(1.0f)
        private set

    val positionLiveData = MutableLiveData<Int>()

    val stateLiveData = MutableLiveData<Int>()

    private val positionMsLiveData = MutableLiveData<Long>()

    val playErrorLiveData = MutableLiveData<Pair<Int, Int>>()

    val clockLiveData = MutableLiveData<Pair<Int, Int>>()

    val toastLiveData = MutableLiveData<String>()

    /**
     * Has no replay, so a story emitted while nothing is collecting is dropped.
     */
    val shareFlow = MutableSharedFlow<StoryVO?>()

    var infoLiveData = MutableLiveData<GoodsVO>()
        private set

    /**
     * modes and modeIcons must be assigned before initModeIndex reads them; listener registration
     * comes last.
     */
    init {
        // 与modeIcons一一对应
        modes = intArrayOf(
            12,
            11,
            20
        )
        modeIcons = intArrayOf(
            R.drawable.sty_vct_ic_mode_normal,
            R.drawable.sty_vct_ic_mode_single,
            R.drawable.sty_vct_ic_mode_random
        )

        initModeIndex()

        PlayerManager.addStoryListener(this, true)
        PlayerManager.addControlListener(this)
    }

    private fun initModeIndex() {
        // init play mode:
        modeIndex = modes.indexOf(PlayerManager.getPlayerStatus())
        if (modeIndex < 0) {
            modeIndex = 0
        }
        postMode(false)
    }

    /**
     * The builder block reads storyIdFlow when the LiveData becomes active, not when this is
     * called; without a story id or a signed-in user it emits a single null, otherwise it forwards
     * the favorite service's observation for that id.
     */
    fun liveFavorite(): LiveData<Favorite?> {
        favoriteLiveData = liveData {
            val storyId = storyIdFlow.value
            if (!storyId.isNullOrEmpty() && UserSession.isSignedIn()) {
                emitSource(favoriteService.observeFavorite(storyId, "A").asLiveData())
            } else {
                emit(null)
            }
        }
        return favoriteLiveData
    }

    /**
     * Builds quick placeholder data: first from the player's current media when its chapterName
     * equals storyId (description as cover, album as name, title as chapter name), else from a
     * fetched story detail; null when neither is available.
     */
    private suspend fun genLoadingData(storyId: String): PlayProgressVO? {
        var media = PlayerManager.currentMedia?.let {
            if (it.chapterName == storyId) it else null
        }
        if (media != null) {
            return PlayProgressVO().apply {
                story = StoryVO().apply {
                    cover = shortenTitle(media.description)
                    name = media.album
                }
                chapter = StoryChapter().apply {
                    this.chapterName = media.title
                }
            }
        }

        val story = storyUseCase.fetchStoryDetail(storyId)
        if (null != story) {
            return PlayProgressVO().apply {
                this.story = StoryVO().apply {
                    cover = story.cover?.let {
                        shortenTitle(it)
                    }
                    name = story.name
                }
            }
        }
        return null
    }

    /**
     * Runs on Dispatchers.IO; StateFlow values are set directly, while LiveData is updated with
     * postValue. Errors use code -1 for a null param or id and -2 when prepare returns nothing,
     * each with an empty PlayProgressVO as data.
     */
    fun genStoryData(p: StoryParam?) {
        viewModelScope.launch(Dispatchers.IO) {
            val storyId = p?.storyId
            if (p == null || storyId == null) {
                playingState.value = Resource.errorWithCode(-1, "empty", PlayProgressVO())
                return@launch
            }
            storyIdFlow.value = storyId

            // Cleared after prepare when prepare already refreshed, e.g. p.forceRefresh true and
            // playVO.refreshed true gives false, so loadStory does not refresh a second time.
            var forceRefresh = p.forceRefresh

            playingState.value = Resource.loadingWithData(genLoadingData(storyId))

            if (p.whetherPlay) {
                val playVO = storyUseCase.prepare(
                    storyId,
                    p.chapterId,
                    forceRefresh,
                    "play"
                )

                if (playVO == null) {
                    playingState.value = Resource.errorWithCode(-2, "info error", PlayProgressVO())
                    return@launch
                }
                val targetMediaId = StoryMedia.createMediaId(storyId, playVO.chapterId)

                // start play
                if (p.autoPlay) {
                    val playerManager = PlayerManager
                    // When the target media is already playing, -1L replaces the saved lastPos;
                    // the resolver combines that with the duration and the requested p.position.
                    val finalPos = PlayPositionResolver().resolvePlayPosition(
                        if (playerManager.isPlayingMedia(targetMediaId)) -1L else playVO.lastPos,
                        playVO.durationMs,
                        p.position
                    )
                    playerManager.playMedia(targetMediaId, finalPos)
                } else {
                    // Without autoplay, the saved position is stored as pending for the target
                    // media instead of starting playback.
                    PlayerManager.setPendingPosition(targetMediaId, playVO.lastPos)
                }

                if (forceRefresh) {
                    forceRefresh = !playVO.refreshed
                }
            }

            val result = storyUseCase.loadStory(
                storyId,
                forceRefresh,
                "playing"
            )

            // On failure, any partial detail is still mapped, otherwise an empty PlayProgressVO is
            // attached, so the error Resource always carries non-null data.
            if (result.isSuccess()) {
                playingState.value = Resource.success(toPlayingVO(result.data))
            } else {
                val data = result.data?.let { toPlayingVO(it) } ?: PlayProgressVO()
                playingState.value = Resource.errorWithCode(
                    result.code,
                    result.message,
                    data
                )
            }

            // Runs after the load whatever its outcome.
            favoriteService.syncFavorite(storyId, "A")

            // Posts the first goods entry mapped to GoodsVO, or null when there are no goods or no
            // detail.
            infoLiveData.postValue(result.data?.goods?.firstOrNull()?.let {
                VoMapper.toGoodsVO(it)
            })
        }
    }

    /**
     * Picks the chapter to show and its start position, in priority order: the player's current
     * chapter when it belongs to this story, then the recent-play record with its saved position,
     * then the first chapter with no position.
     */
    private suspend fun appendChapter(playProgress: PlayProgressVO, detail: StoryDetail) {
        // With no chapters the chapter is left unset and the fallback below is skipped as well.
        if (playProgress.chapters.isEmpty()) {
            return
        }

        // chapter & position
        var targetChapterId: String? = null
        var thatPosition: Int? = null

        if (PlayerManager.isCurrentStory(detail.storyId)) {
            targetChapterId = PlayerManager.currentMedia?.chapterId
        }

        if (targetChapterId.isNullOrEmpty()) {
            val progress =
                Router.getService(IRecentPlayService::class.java)
                    .getRecentPlay("A", detail.storyId)
            if (progress != null) {
                targetChapterId = progress.contentItemId
                // set progress:
                thatPosition = progress.lastPositionMs.toInt()
            }
        }

        // chapter:
        if (!targetChapterId.isNullOrEmpty()) {
            playProgress.chapter = playProgress.chapters
                .find {
                    it.chapterId == targetChapterId
                }

            playProgress.chapter?.apply {
                // position:
                if (thatPosition != null) {
                    playProgress.lastPosition = thatPosition
                } else {
                    val mediaId = StoryMedia.combineIds(this.storyId, this.chapterId)
                    PlayerManager.getPendingPosition(mediaId)?.let {
                        playProgress.lastPosition = it.toInt()
                    }
                }
            }
        }

        // Covers both no target id and a target id matching no chapter; lastPosition is cleared so
        // a position from another chapter is never kept.
        if (playProgress.chapter == null) {
            playProgress.chapter = playProgress.chapters.firstOrNull()
            playProgress.lastPosition = null
        }
    }

    /**
     * 当前播放的媒体,没有时取当前章节对应的媒体或播放列表的第一个
     */
    fun getPlayingMedia(): StoryMedia? {
        val playerManager = PlayerManager
        return playerManager.currentMedia
            ?: playingState.value.data?.chapter?.takeIf {
                !it.storyId.isNullOrEmpty() && !it.chapterId.isNullOrEmpty()
            }?.let {
                playerManager.findMedia(it.storyId!!, it.chapterId!!)
            }
            ?: playerManager.getPlayListMedias().firstOrNull()
    }

    // PlayerListener:

    override fun onStateChanged(
        mediaId: String,
        state: Int,
        position: Long
    ) {
        // Runs on every state change, even for other media; speeds below 1.0 are reported as 1.0,
        // e.g. 0.75 becomes 1.0.
        viewModelScope.launch {
            speedFlow.emit(PlayerManager.getPlaybackSpeed().takeIf { it >= 1.0f } ?: 1.0f)
        }
        // Only states for the media the player treats as current reach the UI.
        if (!PlayerManager.isCurrentMedia(mediaId)) {
            return
        }
        stateLiveData.postValue(state)
    }

    /**
     * Updates at most once per whole second, e.g. stored 12300 ms gives 12; a new 12900 ms also
     * gives 12 and is skipped, while 13050 ms gives 13 and is written. Uses setValue, so it must
     * be called on the main thread.
     */
    fun updatePosition(position: Int) {
        val seconds = position / 1000
        if (positionLiveData.value == null || seconds != positionLiveData.value?.div(1000)) {
            positionLiveData.value = position
        }
    }

    fun setPositionMs(newPosition: Long) {
        positionMsLiveData.value = newPosition
    }

    fun refreshPlayState() {
        stateLiveData.postValue(PlayerManager.getPlayState())
    }

    /**
     * 更新当前章节LiveData(用于播放列表)
     * @param mediaId 媒体ID（current）
     */
    fun updateCurrentChapter(mediaId: String) {
        // The second element of the split is the chapter id; an empty one ends the method early.
        val chapterId =
            with(MediaIds) { mediaId.splitChapterId() }.second.takeIf { it.isNotEmpty() }
                ?: return
        playingState.value.data?.chapters?.apply {
            this.find {
                it.chapterId == chapterId
            }?.apply {
                this@PlayingVM.mediaIdFlow.value = this.chapterName
            }
        }
    }

    override fun onMediaIdChanged(newMediaId: String, oldMediaId: String?) {
        updateCurrentChapter(newMediaId)
        currentMediaIdLiveData.postValue(newMediaId)
    }

    override fun onMediaCompleted(mediaId: String) = Unit

    /**
     * The reported value is matched against modes; only a known mode updates modeIndex and is
     * posted with saveFlag true.
     */
    override fun onProgressChanged(position: Int) {
        val index = modes.indexOf(position)
        if (index >= 0) {
            modeIndex = index
            postMode(true)
        }
    }

    override fun onError(
        mediaId: String,
        position: Long,
        errCode: Int,
        errMsg: String?
    ) {
        val playerManager = PlayerManager
        val errMsgRes = playerManager.getErrorMessageRes(errCode)
        // A resource id of 0 means there is no message to show, so nothing is posted, but the
        // error is still logged.
        if (errMsgRes != 0) {
            playErrorLiveData.value = Pair(errCode, errMsgRes)
        }

        Logger2.error("player", "onPlayError, $mediaId, $errCode, $errMsg")
        Logger2.error("player", "url=${playerManager.getMediaById(mediaId)?.category}")
    }

    // 播放模式:
    private fun postMode(saveFlag: Boolean) {
        // postValue lets this run from init or player callback threads.
        val modeValue = modes[modeIndex]
        val modeIcon = modeIcons[modeIndex]
        modeLiveData.postValue(Triple(modeValue, modeIcon, saveFlag))
    }

    /**
     * 切换播放模式
     */
    fun switchPlayMode() {
        whenStoryLoaded {
            // Cycles through modes, e.g. index 2 of 3 gives (2 + 1) % 3 = 0. modeIndex itself is
            // not changed here; it changes only when onProgressChanged reports a value found in
            // modes.
            val newModeIndex = (modeIndex + 1) % modes.size
            val newMode = modes[newModeIndex]
            val playerManager = PlayerManager
            val media = playerManager.currentMedia

            // event:
            if (media != null) {
                // The analytics event is sent only when there is current media.
                EventBuilder.Builder(AppConfig.getApplication())
                    .event("play_mode")
                    .putString("obj_id", media.chapterName ?: "")
                    .putString("ext1", media.chapterId ?: "")
                    .putString("refer", "audio_playing")
                    .putString("tag", getPlayModeName(newMode))
                    .send()
            }

            playerManager.setPlayerMode(newMode)
        }
    }

    /**
     * 收藏故事或取消收藏
     * @param fav true: 收藏, false: 取消收藏
     */
    fun favoriteOrNot(fav: Boolean): Flow<Resource<Boolean>> = flow {
        if (!UserSession.isLogin()) {
            emit(Resource.errorWithCode(-11, "no-login", fav))
            return@flow
        }
        val storyId = storyIdFlow.value
        if (storyId.isNullOrEmpty()) {
            emit(Resource.errorWithCode(-12, "null story", fav))
            return@flow
        }
        emit(Resource.loadingWithData(fav))
        val result = if (!fav) {
            favoriteService.removeFavorite(storyId, "A")
        } else {
            favoriteService.addFavorite(storyId, "A")
        }
        emit(result)
    }


    fun stopPlayback() {
        PlayerManager.playerInfo.notifyProgress()
    }

    /**
     * 显示定时提示内容
     * @param timer 定时类型: 1 剩余时间, 2 剩余集数
     * @param chp 对应的剩余值
     */
    override fun onTick(timer: Int, chp: Int) {
        val toast = when (timer) {
            1 -> {
                TimeFormat.formatDuration(chp.toLong())
            }
            2 -> {
                AppConfig.getApplication().getString(R.string.str_play_clock_chp_tips, chp)
            }
            else -> null
        }
        setToast(toast)
    }

    /**
     * 更新定时选项数据.
     */
    fun updateClockValue() {
        // Assigns with setValue, so it must be called on the main thread.
        clockLiveData.value =
            PlayerManager.playerInfo.progress
    }

    /**
     * 设置定时功能
     */
    fun setPlayerOption(type: Int, value: Int) {
        PlayerManager.seekWithListener(type, value)
    }

    /**
     * 清除定时Pair数据.
     */
    fun clearClock() {
        clockLiveData.value = null
    }

    /**
     * Timer finish and cancel both hide the toast.
     */
    override fun onFinish(type: Int) {
        setToast(null)
    }

    override fun onCancel() {
        setToast(null)
    }

    /**
     * 控制toastLiveData显示与隐藏.
     * @param toast null:hide,any:show.
     */
    fun setToast(toast: String?) {
        // null is stored as an empty string, so observers see "" rather than null for the hidden
        // state.
        toastLiveData.value = toast ?: ""
    }

    /**
     * Unregisters from PlayerManager before the scope is cancelled, so no callback reaches this
     * instance afterwards.
     */
    override fun onCleared() {
        PlayerManager.apply {
            removeStoryListener(this@PlayingVM)
            removeControlListener(this@PlayingVM)
        }
        super.onCleared()
    }

    /**
     * Passes the string to ImageUrlHelper2.getSizeUrl with size 20; used on cover values.
     */
    private fun shortenTitle(title: String): String {
        return ImageUrlHelper2.getSizeUrl(title, 20)
    }

    /**
     * Unknown action strings are ignored.
     */
    fun onAction(action: String) {
        when (action) {
            "clock" -> {
                updateClockValue()
            }
            "mode" -> {
                switchPlayMode()
            }
            "share" -> {
                onShare()
            }
        }
    }

    /**
     * loadStory builds this only from a non-empty id; genStoryData itself rejects only a null
     * param or id.
     */
    data class StoryParam(
        val storyId: String = "",
        val chapterId: String? = "",
        val position: Long? = -1,
        val whetherPlay: Boolean = false,
        val autoPlay: Boolean = false,
        val forceRefresh: Boolean = false
    )

    /**
     * A null detail gives an empty PlayProgressVO without running appendChapter. Group chapters
     * are filtered out before chapter selection.
     */
    private suspend fun toPlayingVO(detail: StoryDetail?): PlayProgressVO {
        if (detail == null) {
            return PlayProgressVO()
        }
        val playProgress = PlayProgressVO().apply {
            story = detail.story?.let {
                VoMapper.toStoryVO(it)
            }
            story?.also {
                it.cover = story?.cover?.let { cover ->
                    shortenTitle(cover)
                }
            }
            chapters = detail.chapters?.mapNotNull {
                VoMapper.toChapterVO(it, story?.authType).takeIf { chapter ->
                    !chapter.isGroupChapter()
                }
            } ?: emptyList()
            playTimes = detail.getFirstStatistics()?.playLabel
        }

        // append data:
        appendChapter(playProgress, detail)

        return playProgress
    }

    /**
     * Takes the current media, or the first playlist entry, and uses its chapterName as the story
     * id; bg becomes forceRefresh.
     */
    fun loadCurrentStory(bg: Boolean) {
        val playerManager = PlayerManager

        val mediaId =
            (playerManager.currentMedia
                ?: playerManager.getPlayListMedias().firstOrNull())?.chapterName
        loadStory(mediaId, bg)
    }

    /**
     * A null or empty id yields a null param, which genStoryData reports as error -1.
     */
    private fun loadStory(storyId: String?, bg: Boolean) {
        val storyParam = storyId?.takeIf {
            it.isNotEmpty()
        }?.let {
            StoryParam(
                storyId = it,
                forceRefresh = bg
            )
        }
        genStoryData(storyParam)
    }

    /**
     * Logs and skips the action when no story id has been set.
     */
    fun whenStoryLoaded(function: (String) -> Unit) {
        val storyId = storyIdFlow.value
        if (storyId.isNullOrEmpty()) {
            Logger2.error("PLAYER", "storyData must be loaded first")
            return
        }
        function(storyId)
    }

    /**
     * 分享
     */
    fun onShare() {
        // Prefers the loaded story; otherwise maps the local play progress for storyIdFlow, and
        // may emit null when neither exists.
        viewModelScope.launch(Dispatchers.IO) {
            val story = playingState.value.data?.story
            if (null != story) {
                shareFlow.emit(story)
                return@launch
            }

            val s = storyIdFlow.value?.let {
                StoryRepo().getLocalPlayProgress(it)?.let {
                    VoMapper.toStoryVO(it)
                }
            }
            shareFlow.emit(s)
            return@launch
        }
    }

    companion object

}
