/*
 * A single process-wide player facade that owns one AudioPlayerController and the MediaQueue of
 * StoryMedia it plays, and forwards every playback command from the app to that controller. Events
 * from the controller come back through the two nested listener classes, which fan them out to the
 * registered listener lists and, on media changes, run the error handlers in order on an IO
 * coroutine. pendingPositions holds start positions per media id; resumeOrPlay consumes one of
 * them at a time. Error codes and the current media's access type are mapped to string resources
 * for the message shown to the user.
 */
package com.seldatra.ilisten.story.play

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import androidx.annotation.StringRes
import app.cache.config.CacheConfig
import com.seldatra.android.AppConfig
import com.seldatra.android.player.AudioPlayerController
import com.seldatra.android.player.Player
import com.seldatra.android.player.PlayerCallback
import com.seldatra.android.player.PlayerListener
import com.seldatra.android.player.PlayerTaskListener
import com.seldatra.android.player.analyse.AnalyseLogger
import com.seldatra.android.story.biz.R
import com.seldatra.ilisten.service.IParentalControlService
import com.seldatra.ilisten.service.ISettingService
import app.feature.FeatureGate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.media.MediaIds
import app.player.MediaQueue
import app.buying.RouteSchema
import app.buying.Router
import session.UserSession
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object PlayerManager {
    /**
     * The manager itself, for the callers that reach it as PlayerManager.instance.
     */
    val instance: PlayerManager get() = this

    private lateinit var playerControl: AudioPlayerController
    private lateinit var playList: MediaQueue<StoryMedia>
    /**
     * Set to true by PlayerEventListener.onPlaybackStarted and back to false by onPlaybackStopped;
     * addPlayerListener replays the start event only while it is true.
     */
    private var isConnected = false
    /**
     * Read and written only through the isAutoPlayEnabled property.
     */
    private var autoPlayEnabled = true
    /**
     * Keyed by a media's description; the references are weak, so a bitmap can be collected, and
     * setStoryList then leaves that media's icon null.
     */
    val bitmapCache by lazy { HashMap<String, WeakReference<Bitmap>>() }

    /**
     * The JvmName is needed because this getter and getCurrentMedia() would otherwise both compile
     * to the same JVM method.
     */
    val currentMedia: StoryMedia?
        @JvmName("currentMediaOrNull") get() = playList.getCurrentMedia()

    fun getCurrentMedia(): StoryMedia? = currentMedia

    val position: Long
        get() = playerControl.getPosition()
    /**
     * Holds the code of the last onMediaChanged and is cleared to null by every onPlaybackUpdate.
     */
    private var lastStatus: Int? = null
    /**
     * Recomputed on every playback update as mode 2 together with error code 112, so any later
     * update clears it.
     */
    private var authRequired = false

    /**
     * 家长模式service
     */
    private val parentalControlService by lazy {
        // Looked up lazily, on first use by canPlayMedia or checkParentalControl.
        Router.getService(IParentalControlService::class.java)
    }

    /**
     * 当前播放列表
     */
    private var storyList = mutableListOf<StoryPlaylist>()

    //监听器
    private val playerListeners = CopyOnWriteArrayList<PlayerCallback>()
    /**
     * Fed only by StoryPlayerListener, which forwards each controller event to these listeners.
     */
    private val storyListeners = CopyOnWriteArrayList<PlayerListener>()
    /**
     * Receive the tick, finish and cancel events of the task started by seekWithListener.
     */
    private val controlListeners = CopyOnWriteArrayList<PlayerTaskListener>()
    /**
     * Maps a media id to the position to start from. setPendingPosition keeps one entry, but
     * setPendingPositionIfAbsent and setStoryList add without clearing, so several entries can
     * exist.
     */
    private val pendingPositions = ConcurrentHashMap<String, Long>()

    /**
     * handleOnError asks these in list order and stops at the first that returns true; the private
     * setter keeps callers from replacing the list.
     */
    var errorHandlers: MutableList<ErrorHandler> = CopyOnWriteArrayList()
        private set

    init {
        // Runs the first time the object is touched, so the queue and controller exist before any
        // other member is used.
        init()
    }

    fun init() {
        // The queue is built first because initPlayerControl hands it to the controller; the
        // default tracker and error handler are registered on each call.
        this.initPlayList()
        this.initPlayerControl()
        this.initHandlers()
        this.addStoryListener(PlayTimeTracker())
        this.addErrorHandler(ReloadStoryOnInterrupt())
    }

    private fun initPlayList() {
        playList = object : MediaQueue<StoryMedia>() {
            override suspend fun canPlayMedia(item: String): Boolean {
                val media = getMedia(item)
                // Returns true only when the media exists, has a non-empty contentRating and the
                // parental service reports a restriction; an unknown id gives a null rating and so
                // false.
                return !media?.contentRating.isNullOrEmpty() && parentalControlService.isRestricted()
            }

            override suspend fun isPlayerRunning(): Boolean {
                return PlayerManager.playerControl.getCurrentPlayerTask().isRunning()
            }
        }
        playList.setIndex(12)
    }

    private fun initPlayerControl() {
        // The controller is created on the application context, and the queue is attached before
        // the listeners are added.
        playerControl = AudioPlayerController(AppConfig.application)
        playerControl.setPlayList<StoryMedia>(playList)

        playerControl.addConnectionListener(PlayerEventListener())
        playerControl.addPlayerListener(StoryPlayerListener())
    }

    private fun initHandlers() {
        PlayRecorder().apply {
            // Once recording completes, every error handler that is also a PlayGate (each
            // MediaListener is one) is cleared. The callback is assigned before refreshRecord
            // runs.
            completionCallback = {
                // 重置错误处理器状态
                errorHandlers.forEach {
                    (it as? PlayGate)?.clear()
                }
            }
            refreshRecord()
        }
    }

    fun stopPlayback() {
        playerControl.stopPlayback()
    }

    fun pause() {
        playerControl.pause()
    }

    /** [pause] under the name the player service uses. */
    fun pausePlayback() = pause()

    /** [stopPlayback] under the name the main screen uses. */
    fun stop() = stopPlayback()

    /** [resumeOrPlay] under the name the main screen uses. */
    fun resume() = resumeOrPlay()

    /**
     * With nothing pending, the controller's current item is resumed. Otherwise one entry is
     * removed before it is played, so each pending position is used only once; with several
     * entries, which one comes first depends on the map's iteration order.
     */
    fun resumeOrPlay() {
        if (pendingPositions.isEmpty()) {
            Logger2.error("PlayerManager", "will play")
            this.playerControl.play()
        } else {
            pendingPositions.entries.iterator().next().also {
                pendingPositions.remove(it.key)
                this.playMedia(it.key, it.value)
            }
        }
    }

    /**
     * A negative position for media that is already current and playing does nothing: -1 is logged
     * as SKIP and other negative values return silently. Example: playMedia("a", 3000) while "a"
     * is playing still reaches the controller, but playMedia("a", -5) does not.
     */
    fun playMedia(mediaId: String, position: Long) {
        Logger2.error("PlayerManager", "will play[$mediaId, $position]")
        val isCurrent = isPlayingMedia(mediaId)
        if (isCurrent && position == -1L) {
            AnalyseLogger.log("PlayerManager") {
                "will play[$mediaId, $position], isCurrent, SKIP"
            }
            return
        }
        if (isCurrent && position < 0) {
            return
        }
        AnalyseLogger.log("PlayerManager") {
            "playerControl.play [$mediaId, $position/${getMediaById(mediaId)?.duration}]"
        }
        this.playerControl.play(mediaId, position)
    }

    /**
     * With autoPause, a call for media that is already playing pauses it, so repeated calls toggle
     * between play and pause.
     */
    fun playMediaWithToggle(mediaId: String, position: Long, autoPause: Boolean) {
        if (autoPause) {
            if (isPlayingMedia(mediaId)) {
                this.pause()
                return
            }
        }
        this.playMedia(mediaId, position)
    }

    fun playChapter(storyId: String, chapterId: String, position: Long, autoPause: Boolean) {
        // The same join is used by getMedia and setStoryList, so ids built here match the ids in
        // the queue.
        val mediaId = MediaIds.joinStoryChapter(storyId, chapterId)
        this.playMediaWithToggle(mediaId, position, autoPause)
    }

    fun playNext() {
        PlayingTracker.report("playcontrol_next")
        this.playerControl.skipToNext()
    }

    fun playPrevious() {
        PlayingTracker.report("playcontrol_previous")
        this.playerControl.skipToPrevious()
    }

    fun seekWithListener(position: Int, duration: Int) {
        // The task reports ticks, a finish status or a cancel; each is passed on to every control
        // listener.
        playerControl.startPlayerTask(position, duration, object : PlayerTaskListener {
            override fun onTick(position: Int, duration: Int) {
                controlListeners.forEach { it.onTick(position, duration) }
            }

            override fun onFinish(status: Int) {
                // The player is paused when the task finishes and is still playing, and only then
                // are the control listeners told the status.
                if (this@PlayerManager.isPlaying()) {
                    pause()
                }
                notifyControlStatus(status)
            }

            override fun onCancel() {
                controlListeners.forEach { it.onCancel() }
            }
        })
    }

    fun resetPlayerTask() {
        playerControl.resetPlayerTask()
    }

    fun releasePlayer() {
        // All listener lists are cleared along with the controller, including the tracker and
        // error handler added by init; pendingPositions and isConnected are left as they are.
        playerControl.release()

        this.playerListeners.clear()
        this.storyListeners.clear()
        this.errorHandlers.clear()
        this.controlListeners.clear()
    }

    fun addErrorHandler(handler: ErrorHandler) {
        // Duplicates are detected by equality, so the same handler instance is added only once.
        if (handler !in errorHandlers) {
            errorHandlers.add(handler)
        }
    }

    fun addPlayerListener(listener: PlayerCallback, execute: Boolean = false) {
        // Unlike story listeners, player listeners are not deduplicated. With execute,
        // onPlaybackStarted is replayed only when the controller is already connected.
        this.playerListeners.add(listener)
        if (execute && isConnected) {
            listener.onPlaybackStarted()
        }
    }

    fun removePlayerListener(listener: PlayerCallback?) {
        listener ?: return
        this.playerListeners.remove(listener)
    }

    /**
     * Shares the object's monitor with setStoryList, so a replayed state cannot come from a
     * half-replaced list.
     */
    @Synchronized
    fun addStoryListener(listener: PlayerListener, execute: Boolean = false) {
        if (!this.storyListeners.contains(listener)) {
            this.storyListeners.add(listener)
        }
        if (execute) {
            // With execute, the listener receives the current media's state and then an update
            // with position -1 and error code 0; when nothing is current, nothing is replayed.
            playList.getCurrentMedia()?.also {
                listener.onStateChanged(it.mediaId, playerControl.getPlayerMode())
                listener.onPlaybackUpdate(
                    it.mediaId,
                    playerControl.getPlayerMode(),
                    -1,
                    0
                )
            }
        }
    }

    /** [addStoryListener] under the name the story module's start-up uses. */
    fun addPlaybackListener(listener: PlayerListener) = addStoryListener(listener)

    fun removeStoryListener(listener: PlayerListener) {
        this.storyListeners.remove(listener)
    }

    fun addControlListener(listener: PlayerTaskListener) {
        this.controlListeners.add(listener)
    }

    fun removeControlListener(listener: PlayerTaskListener) {
        this.controlListeners.remove(listener)
    }

    fun resetPlayer() {
        this.playerControl.reset()
    }

    fun isInPlayList(mediaId: String): Boolean {
        return this.playList.hasMedia(mediaId)
    }

    var isAutoPlayEnabled: Boolean
        get() = this.autoPlayEnabled
        set(b) {
            autoPlayEnabled = b
        }

    @JvmName("changeAutoPlayEnabled")
    fun setAutoPlayEnabled(b: Boolean) {
        isAutoPlayEnabled = b
    }

    fun isPlaying(): Boolean {
        return playerControl.isPlaying()
    }

    fun setPendingPosition(mediaId: String, position: Long) {
        // Clears every other entry, so afterwards this media id is the only pending one.
        pendingPositions.clear()
        pendingPositions[mediaId] = position
    }

    fun setPendingPositionIfAbsent(mediaId: String, position: Long) {
        // An existing position for this id is kept; only a missing one is stored.
        if (getPendingPosition(mediaId) == null) {
            pendingPositions[mediaId] = position
        }
    }

    fun removePendingPosition(mediaId: String) {
        pendingPositions.remove(mediaId)
    }

    fun getPendingPosition(mediaId: String): Long? {
        return pendingPositions[mediaId]
    }

    val playerStatus: Int
        @JvmName("playerStatusValue") get() {
            return this.playerControl.getPlayerStatus()
        }

    fun getPlayerStatus(): Int = playerStatus

    fun getPlayState(): Int = playerControl.getPlayState()

    val duration: Long
        get() {
            return this.playerControl.getDuration()
        }

    fun getMediaById(mediaId: String?): StoryMedia? {
        // A null id returns null without querying the queue.
        return playList.getMedia(mediaId ?: return null)
    }

    /**
     * False when there is no current media, because the non-null id never equals null.
     */
    fun isCurrentMedia(mediaId: String): Boolean = currentMedia?.mediaId == mediaId

    fun getMedia(storyId: String, chapterId: String): StoryMedia? {
        return playList.getMedia(MediaIds.joinStoryChapter(storyId, chapterId))
    }

    fun findMedia(storyId: String, chapterId: String): StoryMedia? = getMedia(storyId, chapterId)

    fun setPosition(position: Long) {
        this.playerControl.setPosition(position)
    }

    fun seekToPosition(position: Long) {
        // The position is also stored as the current media's only pending entry, so a later
        // resumeOrPlay replays it through playMedia.
        this.playerControl.seekTo(position)
        currentMedia?.also { setPendingPosition(it.mediaId, position) }
    }

    fun isCurrentStory(storyId: String): Boolean {
        // Compares the given id against the current media's chapterName field; false when nothing
        // is current.
        return storyId == playList.getCurrentMedia()?.chapterName
    }

    fun isCurrentChapter(storyId: String, chapterId: String): Boolean {
        return isCurrentStory(storyId) && chapterId == playList.getCurrentMedia()?.chapterId
    }

    /**
     * True when the id is the current item while the player is playing.
     */
    fun isPlayingMedia(mediaId: String): Boolean {
        return isCurrentMedia(mediaId) && this.isPlaying()
    }

    fun isStoryPlaying(storyId: String): Boolean {
        return isCurrentStory(storyId) && this.isPlaying()
    }

    fun isChapterPlaying(storyId: String, chapterId: String): Boolean {
        return isCurrentChapter(storyId, chapterId) && this.isPlaying()
    }

    fun setPlayerMode(option: Int) {
        this.playerControl.setPlayMode(option)
    }

    fun getPlayerMode(): Int {
        return this.playerControl.getPlayerMode()
    }

    fun setPlayWhenReady(flag: Boolean) {
        // Passes the flag to the controller's audio-focus handling; PlayerEventListener sets it to
        // the opposite of the user's paused setting.
        this.playerControl.setAudioFocusHandling(flag)
    }

    fun setPlaybackSpeed(speed: Float) {
        this.playerControl.setSpeed(speed)
    }

    fun getPlaybackSpeed(): Float {
        return this.playerControl.getSpeed()
    }

    fun getSpeed(): Float = getPlaybackSpeed()

    val bufferedPosition: Long
        get() {
            return this.playerControl.getBufferedPosition()
        }

    val playerInfo: Player
        get() {
            return this.playerControl.getCurrentPlayerTask()
        }

    fun sendCommand(command: String, args: Bundle?, cb: ResultReceiver?) {
        this.playerControl.sendCommand(command, args, cb)
    }

    private fun notifyControlStatus(status: Int) {
        controlListeners.forEach { it.onFinish(status) }
    }

    fun cancelNotificationDelayed() {
        sendCommand("com.seldatra.android.player.CMD_NOTIFICATION_CANCEL", null, null)
        // The cancel command is sent again 200 ms later on the main looper, which also covers a
        // notification that shows up after the first command.
        Handler(Looper.getMainLooper()).postDelayed({
            sendCommand("com.seldatra.android.player.CMD_NOTIFICATION_CANCEL", null, null)
        }, 200)
    }

    fun getPlayListMedias(): List<StoryMedia> {
        // toList copies the list, so a later setMedias does not change what the caller holds.
        return playList.getMediaList().toList()
    }

    fun getPlayList(): List<StoryMedia> = getPlayListMedias()

    /**
     * Synchronized so that list replacement and media selection do not interleave with
     * addStoryListener. includeCurrent becomes true when any playlist in the list holds the
     * current story.
     */
    @Synchronized
    fun setStoryList(
        list: List<StoryPlaylist>,
        storyId: String?,
        chapterId: String?,
        position: Long?,
    ) {
        // All playlists' medias are joined in list order into one queue. includeCurrent becomes
        // true when any playlist's storyId passes isCurrentStory.
        val medias = mutableListOf<StoryMedia>()
        var includeCurrent = false

        list.forEach {
            medias.addAll(it.mediaList)
            if (isCurrentStory(it.storyId)) includeCurrent = true
        }
        // storyList is replaced in place, so it stays the same object after the call.
        storyList.clear()
        storyList.addAll(list)

        if (includeCurrent) {
            // 当前媒体在 list 中:
            val curr = this.currentMedia
            // The current id is read before setMedias, because currentMedia comes from the queue
            // that is about to be replaced.
            val currMediaId = curr?.mediaId
            playList.setMedias(medias)
            currMediaId?.also { playList.selectMedia(it) }
        } else {
            // Without the current story in the list, the given story and chapter are selected when
            // both are non-empty; otherwise no media is selected.
            playList.setMedias(medias)
            if (!storyId.isNullOrEmpty() && !chapterId.isNullOrEmpty()) {
                val mediaId = MediaIds.joinStoryChapter(storyId, chapterId)
                playList.selectMedia(mediaId)
                position?.let {
                    // Only a positive position is stored, and it is added without clearing other
                    // entries. Example: 5000 stores mediaId→5000, while 0, a negative value or
                    // null leaves pendingPositions untouched.
                    val pos = if (it <= 0) null else it
                    pos?.also { pendingPositions[mediaId] = pos }
                }
            }
        }

        // Icons are filled only where missing; a cache miss or a collected bitmap leaves the icon
        // null.
        playList.getMediaList().forEach { media ->
            if (media.icon == null) {
                media.icon = bitmapCache[media.description]?.get()
            }
        }
    }

    /**
     * A nested class, not an inner one, so it reaches the manager's state through PlayerManager.
     */
    class PlayerEventListener : PlayerCallback {
        override fun onPlaybackStarted() {
            AnalyseLogger.log("PlayerManager") { "initPlayerControl::onConnected" }
            PlayerManager.isConnected = true

            //++ 配置控制信息
            //播放队列长度
            FeatureGate.queueSize()?.apply {
                PlayerManager.playerControl.setQueueSize(this)
            }
            //播放缓存
            FeatureGate.cacheSize().also {
                if (it > 0) {
                    val cacheConfig = CacheConfig(maxSizeB = it)
                    PlayerManager.playerControl.setCacheStrategy(cacheConfig)
                }
            }
            //setPlayWhenReady
            val settingService = Router.getServiceInstance(ISettingService::class.java)
            // When the setting service is missing or returns null, the play-when-ready setting is
            // left unchanged.
            settingService?.userPlaybackPaused()?.also {
                setPlayWhenReady(it.not())
            }

            // Player listeners are notified last, after the controller has been configured.
            playerListeners.forEach { it.onPlaybackStarted() }
        }

        override fun onPlaybackStopped() {
            super.onPlaybackStopped()
            PlayerManager.isConnected = false
        }
    }

    class StoryPlayerListener : PlayerListener {
        /**
         * Only calls the super method; story listeners get state changes from onPlaybackUpdate
         * instead.
         */
        override fun onStateChanged(mediaId: String, newState: Int, durationMs: Long) {
            super.onStateChanged(mediaId, newState, durationMs)
        }

        override fun onProgressChanged(progress: Int) {
            storyListeners.forEach {
                it.onProgressChanged(progress)
            }
        }

        override fun onMediaChanged(mediaId: String, durationMs: Long, code: Int, state: String?) {
            lastStatus = code
            // The handlers run asynchronously, so story listeners may get this event before any
            // handler has finished.
            handleOnError(mediaId, code)
            storyListeners.forEach {
                it.onMediaChanged(mediaId, durationMs, code, state)
            }
        }

        override fun onPlaybackUpdate(
            mediaId: String,
            mode: Int,
            position: Long,
            errCode: Int
        ) {
            lastStatus = null
            authRequired = mode == 2 && errCode == 112
            storyListeners.forEach {
                // Each listener gets onStateChanged and then onPlaybackUpdate for the same media
                // and mode.
                it.onStateChanged(mediaId, mode)
                it.onPlaybackUpdate(mediaId, mode, position, errCode)
            }

            // In mode 3, the tracker is resumed if it has already started and started fresh
            // otherwise.
            if (mode == 3) {
                if (PlayingTracker.hasStarted()) {
                    PlayingTracker.resume()
                } else {
                    PlayingTracker.start(true)
                }
            }
        }

        override fun onMediaCompleted(mediaId: String) {
            storyListeners.forEach {
                it.onMediaCompleted(mediaId)
            }
            // auto_next is reported only when the queue has a first media.
            if (playList.getFirstMedia() != null) {
                PlayingTracker.report("auto_next")
            }
        }

        override fun onMediaIdChanged(newMediaId: String, storyId: String?) {
            storyListeners.forEach {
                it.onMediaIdChanged(newMediaId, storyId)
            }
        }
    }

    private fun handleOnError(mediaId: String, errCode: Int) {
        // Each error gets a new scope on the IO dispatcher. Handlers run one after another, and
        // the loop stops at the first that returns true.
        CoroutineScope(Dispatchers.IO).launch {
            for (handler in errorHandlers) {
                if (handler.handleError(mediaId, errCode)) {
                    break
                }
            }
        }
    }

    fun checkParentalControl(context: Context, callback: (status: Int) -> Unit) {
        parentalControlService.checkAccess(context, callback)
    }

    fun checkParentalThenPlay(
        context: Context,
        storyId: String,
        chapterId: String?,
        positionMs: Long?,
        willPauseOnCurrent: Boolean,
        callback: (isSuccess: Boolean) -> Unit
    ) {
        checkParentalControl(context) { result ->
            if (result == 0 || result == 2) {
                if (isCurrentStory(storyId)) {
                    playStoryChapter(storyId, chapterId, positionMs, willPauseOnCurrent, callback)
                } else {
                    // A story that is not current is opened through the /audio/play route with its
                    // id and, when given, its chapter id; the callback is not called on this
                    // route.
                    val schema = RouteSchema.SchemaBuilder("/audio/play")
                        .putString("id", storyId)
                        .also { builder ->
                            chapterId?.run {
                                builder.putString("chapterid", this)
                            }
                        }
                        .toUrlString()
                    Router.navigate(context, schema)
                }
            }
        }
    }

    private fun playStoryChapter(
        storyId: String,
        chapterId: String?,
        seekPosition: Long?,
        autoPause: Boolean,
        callback: (isSuccess: Boolean) -> Unit
    ) {
        if (chapterId != null) {
            // A null seek position becomes -1, which playMedia ignores when the chapter is already
            // playing; the callback still reports true.
            this.playChapter(storyId, chapterId, seekPosition ?: -1, autoPause)
            callback.invoke(true)
        } else {
            // When the story is already playing, it is paused only if autoPause is set, and the
            // callback is not called in this branch.
            if (this.isStoryPlaying(storyId)) {
                if (autoPause) {
                    this.pause()
                }
            } else {
                this.resumeOrPlay()
                callback.invoke(true)
            }
        }
    }

    /**
     * 获取播放器错误 message
     * @param errCode Int 错误码
     * @param media StoryMedia? 错误媒体
     * @return Int
     */
    @StringRes
    fun getErrorMessageRes(errCode: Int, media: StoryMedia? = null): Int {
        // Only the listed codes map to a resource; any other code returns 0, meaning no message.
        // -102 depends on the media and the user's session.
        when (errCode) {
            -212 -> {
                return R.string.str_play_err_network
            }
            -213 -> {
                return R.string.str_play_err_format_unsupported
            }
            -401, -402, -403 -> {
                return R.string.str_play_err_network
            }
            -501, -502 -> {
                return R.string.str_play_err_inner
            }
            -503 -> {
                return R.string.str_play_err_inner_service_no_connected
            }
            -102 -> {
                return getErrorMessageForMedia(media)
            }
            -999 -> {
                return R.string.str_play_err_unknown
            }
        }
        return 0
    }

    private fun getErrorMessageForMedia(media: StoryMedia?): Int {
        // Each field falls back to the current media when the given media or its field is null.
        // Example: media null, current chapterIndex 2 and a logged-out user gives
        // str_play_err_great_no_login.
        val useType = media?.chapterIndex ?: currentMedia?.chapterIndex
        val category = media?.category ?: currentMedia?.category

        useType?.also {
            // chapterIndex values 0, 1 and 2 pick the message; any other value, like a null index,
            // returns 0.
            return when (it) {
                0 -> R.string.str_play_err_free_auth_no_url
                1 -> getVipErrorMessage(category)
                2 -> if (UserSession.isLoggedIn()) {
                    R.string.str_play_err_great_no_auth
                } else {
                    R.string.str_play_err_great_no_login
                }
                else -> 0
            }
        }
        return 0
    }

    private fun getVipErrorMessage(category: String?): Int {
        // Example: a logged-in user with category "K" who is not a knowledge VIP gets
        // str_play_err_knowledge_vip_no_auth. Categories other than "S" and "K" get the general
        // VIP message.
        return if (UserSession.isLoggedIn()) {
            if (category == "S") {
                if (UserSession.isStoryVip()) {
                    R.string.str_play_err_vip_auth_no_url
                } else {
                    R.string.str_play_err_story_vip_no_auth
                }
            } else if (category == "K") {
                if (UserSession.isKnowledgeVip()) {
                    R.string.str_play_err_vip_auth_no_url
                } else {
                    R.string.str_play_err_knowledge_vip_no_auth
                }
            } else {
                R.string.str_play_err_vip_no_auth
            }
        } else {
            R.string.str_play_err_vip_no_login
        }
    }

    interface ErrorHandler {
        /**
         * Returning true stops handleOnError from asking the handlers after this one.
         */
        suspend fun handleError(mediaId: String, errCode: Int): Boolean

        /**
         * Clears the handler's state; handlers that keep none need not override it.
         */
        fun reset() {}
    }

    /**
     * An error handler that gates playback: start hooks it to the player, check decides on an
     * error, resume goes on once the gate is passed.
     */
    interface MediaListener : ErrorHandler, PlayGate {
        fun start()

        suspend fun check(mediaId: String?, reason: Int): Boolean

        fun resume()

        /**
         * check decides the error, so a MediaListener stops the handler chain exactly when check
         * returns true.
         */
        override suspend fun handleError(mediaId: String, errCode: Int): Boolean = check(mediaId, errCode)

        /**
         * Passing the gate goes on through resume.
         */
        override fun proceed() = resume()
    }

    /**
     * An error handler told of a story's playback being interrupted by an error.
     */
    interface StoryListener : ErrorHandler {
        suspend fun onInterrupted(mediaId: String, errorCode: Int): Boolean

        /**
         * The interruption callback's result decides, like any handler's, whether later handlers
         * are asked.
         */
        override suspend fun handleError(mediaId: String, errCode: Int): Boolean = onInterrupted(mediaId, errCode)
    }
}
