/*
 * Runs an audio media-browser service that joins a MediaSessionCompat to a PlaybackController
 * built by a subclass and to a playlist held in the companion object. Controller commands reach
 * SessionCallback on the main looper. It checks readiness, picks media from the playlist, and
 * either hands the media to PlayMediaCoroutine or drives the player directly to seek, pause and
 * resume. The player reports back through PlaybackCallback, which stores the state, refreshes
 * metadata, queue and cover, publishes a PlaybackStateCompat and lets NotificationHelper enter,
 * refresh or leave the foreground. onCreate must run first, because the session, the playback
 * callback and the notification manager are lateinit fields that these paths read.
 */
package com.seldatra.android.player.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.ResultReceiver
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.LruCache

import androidx.annotation.WorkerThread
import androidx.core.app.NotificationManagerCompat
import androidx.media.MediaBrowserServiceCompat

import app.cache.config.CacheConfig
import app.imageloader.ImageLoaderManager
import app.compat.ForegroundServiceCompat
import app.compat.sliceAround

import com.seldatra.android.imageloader.RequestCallback
import com.seldatra.android.player.EmptyMediaSource
import com.seldatra.android.player.MediaSource
import com.seldatra.android.player.NotificationProvider
import com.seldatra.android.player.PlaybackController
import com.seldatra.android.player.analyse.AnalyseLogger
import com.seldatra.android.player.model.Media

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 音频播放服务：
 * - MediaSessionCompat 管理会话
 */
open class AbsAudioPlayerService : MediaBrowserServiceCompat() {
    /**
     * Companion members outlive any single service instance in the process, so the playlist can be
     * set before the service starts and is shared by every instance.
     */
    companion object {
        private const val TAG = "DD_PLY_SERVICE"

        /**
         * 播放列表（数据源），默认为空
         */
        var playlist: MediaSource = EmptyMediaSource()
            private set

        /**
         * Sole writer of playlist. Later calls such as onGetRoot, onLoadChildren and queue
         * building see the new source, but this method only assigns it and does not republish the
         * session, metadata or queue.
         */
        fun setGlobalPlaylist(playlist: MediaSource) {
            this.playlist = playlist
        }

        // Access to the service's own state for the play, cover and completion steps that run
        // outside it (PlayMediaCoroutine, CheckCoverCoroutine, CoverReadyCoroutine,
        // PlaybackCompletedNext).
        internal fun getSession(service: AbsAudioPlayerService): MediaSessionCompat = service.mSession
        internal fun getPlayback(service: AbsAudioPlayerService): PlaybackCallback = service.mPlayback
        internal fun getState(service: AbsAudioPlayerService): Int = service.state
        internal fun callUpdateSession(service: AbsAudioPlayerService, media: Media) = service.updateSession(media)
        internal fun callUpdateMetadata(service: AbsAudioPlayerService, media: Media) = service.updateMetadata(media)
        internal fun callUpdateQueue(service: AbsAudioPlayerService, media: Media) = service.setQueueListByMedia(media)
        /**
         * The callback runs on an IO coroutine after the download either succeeds or fails.
         */
        internal fun callLoadCoverAsync(service: AbsAudioPlayerService, media: Media, callback: () -> Unit) =
            service.getCover(media, callback)
        internal fun callCacheCover(service: AbsAudioPlayerService, media: Media, bitmap: Bitmap, size: Int) =
            service.cacheCover(media, bitmap, size)
    }

    /**
     * Created in onCreate and released in onDestroy; any read before onCreate throws because the
     * field is lateinit.
     */
    private lateinit var mSession: MediaSessionCompat
    /**
     * Receives player state reports; onCreate creates it before player.attachSession, which needs
     * it.
     */
    private lateinit var mPlayback: PlaybackCallback
    /**
     * Assigned in onCreate only when sessionToken is non-null. updateBecomingNoisy registers it
     * while playing or buffering and unregisters it otherwise.
     */
    private lateinit var mBecomingNoisyManager: NoisyAudioReceiver
    private lateinit var mNotificationManager: NotificationManagerCompat
    /**
     * Stays null until onCreate calls createNotificationProvider; calls made through ?. before
     * then do nothing.
     */
    private var notificationProvider: NotificationProvider? = null

    /**
     * Used as the notification id for notify, cancel and startForeground, and also as the request
     * code of the session PendingIntent.
     */
    private val notificationId = 20100818
    /**
     * Message.what that NotificationHelper uses to coalesce notification refreshes on its handler.
     */
    private val notifyMessageId = 1

    /**
     * Last state reported by the player, or STATE_NONE after onStop. PLAYER_CONFIG refreshes and
     * the onPlay resume branch depend on it.
     */
    private var state: Int = PlaybackStateCompat.STATE_NONE
    /**
     * Overwritten on every onPlaybackStateChanged and reset to ERROR_CODE_UNKNOWN_ERROR by onStop.
     * onPlay compares it with 105.
     */
    internal var errorCode: Int = PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR
    /**
     * True only after startForeground returned without throwing, and false after a successful
     * stopForeground. It decides whether PLAYING starts the foreground or only refreshes the
     * notification.
     */
    private var foreground: Boolean = false
    private var controlDisabled: Boolean = false
    /**
     * Queue length passed to setQueueListByMedia: 0 disables the queue, while -1 and positive
     * values build one. Only ACTION_PLAYER_CONFIG changes it.
     */
    private var queueSize: Int = 0
    /**
     * Key of the queue last sent to the session. An equal key skips the rebuild, and null forces
     * the next valid call to rebuild.
     */
    private var queueKey: String? = null

    /**
     * The factory reads mSession and mPlayback, which onCreate assigns; if it runs before they are
     * set, the lateinit access throws. It attaches each controller it creates to the session and
     * callback.
     */
    val player: PlayerProxy = PlayerProxy {  createPlayer().apply {
    attachSession(mSession, mPlayback) }}

    /**
     * Max size 1 with LruCache's default entry size of 1, so it holds only the most recent cover;
     * every put evicts the previous entry.
     */
    private val coverCache = LruCache<String, Bitmap>(1)

    /* methods */
    protected open fun getExtraCapabilities(): List<Long> {
        // Default adds no actions; capabilities ORs every value a subclass returns into the action
        // mask.
        return emptyList()
    }

    protected open fun getCustomActions(): List<PlaybackStateCompat.CustomAction>? {
        // Null means no custom actions are added to the published playback state.
        return null
    }

    protected open fun getSessionExtras(): Bundle? {
        // These entries are copied after the media id and reason, so a key with the same name
        // replaces those two values.
        return null
    }

    protected open fun pausePlayback() {
        // Invoked by the noisy-audio listener; the default only pauses the player.
        player.pause()
    }

    protected open fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
        // Returning true keeps SessionCallback from falling back to MediaSessionCompat's default
        // media-button handling.
        return false
    }

    protected open fun onRate(rating: RatingCompat, bundle: Bundle?) {
    }

    protected open fun onSessionCreated(mSession: MediaSessionCompat) {
    }

    protected open fun onPlayerAction(action: String, bundle: Bundle?): Boolean {
        return false
    }
    protected open fun onPlayFromId(mediaId: String, bundle: Bundle?): Boolean {
        // Returning true consumes onPlayFromMediaId before the readiness check and the playlist
        // lookup run.
        return false
    }

    protected open fun onCustomCommand(command: String, bundle: Bundle?, receiver: ResultReceiver?) {
    }

    protected open fun onCustomAction(action: String, bundle: Bundle?) {
    }

    private val capabilities: Long
        get() {
            // Recomputed on each read by ORing every extra capability. For example, [4, 16] gives
            // 20, and an empty list gives 0, leaving only the state-derived actions.
            var capabilities = 0L
            getExtraCapabilities().forEach {
                capabilities = capabilities or it
            }
            return capabilities
        }

    private fun loadCover(media: Media) {
        // Decides whether a cover fetch is needed. With a non-negative target size, a live icon or
        // a cached copy ends the method early; otherwise a fetch is scheduled.
        var checkCover = false

        val expectedSize = getCoverTargetSize()

        if (expectedSize >= 0) {    //是否需要缩放图片
            //是否需要更新缓存
            if (media.icon != null && !media.icon!!.isRecycled) {    //已经存在
                return
            }

            // The lookup key joins size and description, so size 200 with description x looks up
            // 200-x. A recycled bitmap counts as a miss.
            media.getCachedCover(expectedSize)?.let {
                media.icon = it
                AnalyseLogger.info(TAG, "cover::checkCover, in cache")
                return
            }

            checkCover = true
        }

        // With a negative target size, a fetch happens only for a non-empty description whose
        // iconUri is null or uses the android.resource scheme, since isNetworkUri is true for any
        // other non-null URI.
        if (!checkCover && media.description.isNotEmpty()) {
            if (!media.iconUri.isNetworkUri()) {
                checkCover = true
            }
        }

        // The coroutine is launched even when checkCover is false, and then does nothing. After a
        // fetch, metadata is republished so controllers see the new icon.
        CoroutineScope(Dispatchers.IO).launch {
            if (checkCover) {
                getCover(media) {
                    updateMetadata(media)
                }
            }
        }
    }

    private fun Uri?.isNetworkUri(): Boolean {
        // Treats every non-null URI whose scheme is not android.resource as network, including
        // file and content URIs.
        return this != null && this.scheme != "android.resource"
    }

    /**
     * 封面的目标尺寸（用于缓存及缩放），子类可以覆写此方法
     */
    @WorkerThread
    open fun getCoverTargetSize(): Int {
        // A negative value skips the early icon and cache checks in loadCover. 0 caches the bitmap
        // unscaled under a key starting 0-, and a positive value scales the bitmap to a square of
        // that side.
        return  -1
    }

    /**
     * 自定义 PlaybackController
     * 需要在子类中实现
     */
    protected open fun createPlayer(): PlaybackController {
        // Subclasses must override this; the default throws NotImplementedError as soon as the
        // player factory calls it.
        TODO("IAudioPlayer not impl")
    }

    /**
     * 创建会话的 PendingIntent，失败时返回 null
     */
    private fun createSessionActivity(): PendingIntent? {
        // FLAG_IMMUTABLE is added from API 23 on. A null launch intent or any thrown exception
        // yields null, which onCreate passes to setSessionActivity as is.
        return  try {
            getLaunchIntent()?.let {
                val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                PendingIntent.getActivity(this, notificationId, it, flag)
            }
        } catch (t: Throwable) {
            null
        }
    }

    open fun getLaunchIntent(): Intent? {
        // Assigning flags replaces any flags the launch intent had with FLAG_ACTIVITY_SINGLE_TOP,
        // so an activity already on top is reused rather than stacked.
        return packageManager.getLaunchIntentForPackage(packageName)?.apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }

    /**
     * 子类可以覆写此方法以实现更定制化的“播放通知”
     */
    protected open fun createNotificationProvider(): NotificationProvider {
        // onCreate stores the result once, so overriding this is the way to change the
        // notification; the default passes the service itself as context.
        val notificationProvider: NotificationProvider = MediaNotificationProvider(this)
        return notificationProvider
    }

    /**
     * 通知的附加参数，子类可以覆写此方法
     */
    protected open fun getNotificationExtras(): Bundle? {
        return null
    }

    private fun refreshCurrentSession() {
        // Does nothing when the playlist has no current media.
        val media = playlist.getCurrentMedia() ?: return
        updateSession(media)
    }

    private fun updateSession(media: Media) {
        // loadCover runs first because it may set media.icon from the cache synchronously, and
        // updateMetadata then publishes that icon. A cover that has to be downloaded republishes
        // metadata later from its callback.
        loadCover(media)
        updateMetadata(media)
        setQueueListByMedia(media)
        // Reactivates the session if something deactivated it, for example after onDestroy set it
        // inactive.
        if (!mSession.isActive) {
            mSession.isActive = true
        }
    }

    /**
     * Builds a fresh PlaybackStateCompat on each call while holding the instance lock. Buffered
     * position and speed are read from the player, and the timestamp from elapsedRealtime at that
     * moment.
     */
    @Synchronized
    private fun updatePlaybackState(
        state: Int,
        mediaId: String,
        position: Long,
        reason: Int,
        errorCode: Int,
        errorMessage: String?
    ) {
        val builder = PlaybackStateCompat.Builder()
        // A zero error code skips the error message; any other value sets it, including the -1
        // sent by CMD_SESSION_PLAYBACK_REFRESH.
        if (errorCode != 0) {
            builder.setErrorMessage(errorCode, errorMessage)
        }
        // The Builder setters return the same builder, so stateBuilder and builder are one object.
        // The actions are PlaybackActions' defaults for the state ORed with capabilities.
        val stateBuilder = builder.setBufferedPosition(player.bufferedPosition)
            .setActions(PlaybackActions.getActions(state) or capabilities)
            .setState(state, position, player.speed, SystemClock.elapsedRealtime())
        val extras = Bundle()
        extras.putString("EXTRA_STRING_MEDIA_ID", mediaId)
        extras.putInt("EXTRA_INT_REASON", reason)
        getSessionExtras()?.let {
            extras.putAll(it)
        }
        stateBuilder.setExtras(extras)
        // Custom actions are added again on every publish because each call starts from a new
        // builder.
        getCustomActions()?.forEach {
            builder.addCustomAction(it)
        }
        mSession.setPlaybackState(builder.build())
    }

    private fun refreshQueue() {
        // Falls back to the first playlist item when there is no current media; an empty playlist
        // leaves the queue untouched.
        val media = playlist.getCurrentMedia() ?: playlist.getMediaList().firstOrNull() ?: return
        setQueueListByMedia(media)
    }

    private fun setQueueListByMedia(media: Media) {
        // True only for a positive size or exactly -1; 0 and other negative values fall through to
        // the clearing branch below.
        if (queueSize != 0 && (queueSize >= 0 || queueSize == -1)) {
            val empty = playlist.isEmpty()
            if (empty) {
                AnalyseLogger.debug(TAG) { "setQueueListByMedia, playlist EMPTY" }
            }
            if (!empty) {
                // For -1, the key keeps the media id only up to its first underscore. Media a_1
                // and a_2 in a 10-item list both give k_a/-1/10, so switching between them skips
                // the rebuild. Size 5 gives k_a_1/5/10.
                val key = if (queueSize == -1) {
                    "k_" + media.mediaId.split("_").firstOrNull() + "/-1/" + playlist.getMediaList().size
                } else {
                    "k_" + media.mediaId + "/" + queueSize + "/" + playlist.getMediaList().size
                }
                // Skipping avoids resending an identical queue on every state change; a new queue
                // size or playlist length changes the key and forces a rebuild.
                if (queueKey == key) {
                    AnalyseLogger.debug(TAG) { "setQueueListByMedia[$queueKey], SKIP" }
                    return
                }
                // sliceAround receives the full list, the media's playlist index and the queue
                // size. Each item id is the mediaId hash code, which onSkipToQueueItem matches
                // back.
                val queue = sliceAround(playlist.getMediaList(), playlist.indexOf(media.mediaId), queueSize)
                queueKey = key
                mSession.setQueueTitle(media.queueTitle)
                queue.map {
                    MediaSessionCompat.QueueItem(it.getMediaDescription(), it.mediaId.hashCode().toLong())
                }.let {
                    AnalyseLogger.debug(TAG) { "setQueueListByMedia[$queueKey], size=${it.size}" }
                    mSession.setQueue(it)
                }
                return
            }
        }
        // Reached for an empty playlist or a size that disables the queue. Clearing queueKey makes
        // the next valid call rebuild instead of skipping.
        mSession.setQueueTitle(null)
        mSession.setQueue(null)
        queueKey = null
    }

    private fun updateMetadata(media: Media) {
        // A missing duration is only logged; metadata is still published with whatever the media
        // holds.
        if (media.duration <= 0) {
            AnalyseLogger.error(TAG) { "updateMetadata, no duration: ${media.mediaId}" }
        }

        val metadataBuilder = media.createMetadataBuilder()
        // Both the build and setMetadata sit inside the try, so a failure is printed and swallowed
        // and the caller continues.
        try {
            mSession.setMetadata(metadataBuilder.build())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 获取指定 media 的封面
     */
    private fun getCover(media: Media, callback: () -> Unit) {
        // Both loader callbacks switch to a Dispatchers.IO coroutine, so decoding the file and
        // invoking callback happen there.
        ImageLoaderManager.placeholder(media.description).download(object : RequestCallback<File>(this) {
            override fun onReady(t: File?) {
                CoroutineScope(Dispatchers.IO).launch {
                    // A null file, or one BitmapFactory cannot decode, leaves media.icon
                    // unchanged, but callback still runs.
                    val bitmap = t?.let { BitmapFactory.decodeFile(it.absolutePath) }
                    if (bitmap != null) {
                        cacheCover(media, bitmap, getCoverTargetSize())
                    }
                    callback.invoke()
                }
            }

            override fun onFailed(e: Throwable?, errDrawable: Drawable?) {
                CoroutineScope(Dispatchers.IO).launch {
                    // Failure also invokes callback, so loadCover still republishes metadata after
                    // a failed download.
                    AnalyseLogger.debug(TAG) { "cover::getCover, failed: ${media.description}" }
                    callback.invoke()
                }
            }
        })
    }

    /**
     * 缓存封面
     */
    private fun cacheCover(media: Media, bitmap: Bitmap, expectedSize: Int) {
        // Only positive sizes scale, always to a square with filtering off; 800x600 with size 200
        // becomes 200x200.
        if (expectedSize > 0) {    //缩放图片
            media.icon = Bitmap.createScaledBitmap(bitmap, expectedSize, expectedSize, false)
        } else {
            media.icon = bitmap
        }
        // The key includes the target size, but the one-entry cache keeps only the cover stored
        // last, whatever its size.
        val cacheKey = cacheKey(media, expectedSize)
        coverCache.put(cacheKey, media.icon)
        AnalyseLogger.debug(TAG) { "cover::cacheCover, key=$cacheKey" }
    }

    private fun cacheKey(media: Media, size: Int): String {
        return "$size-${media.description}"
    }

    private fun Media.getCachedCover(size: Int): Bitmap? {
        return coverCache.get(cacheKey(this, size))?.takeIf { !it.isRecycled }
    }

    private fun sendPlayAction(action: String, position: Long?) {
        // is_paused reflects the player before the action, because callers send this event before
        // pausing or seeking. A negative position is omitted from the bundle.
        Bundle().apply {
            putString("play_action", action)
            position?.let {
                if (it < 0) null else it
            }?.let {
                putLong("position", it)
            }
            putBoolean("is_paused", !player.isPlaying)
        }.let {
            mSession.sendSessionEvent("com.seldatra.android.player.EVENT_PLAY_ACTION", it)
        }
    }

    /* override */
    override fun onCreate() {
        super.onCreate()

        AnalyseLogger.info(TAG, "---------- onCreate ----------")

        // The callback is bound to a main-looper handler, so SessionCallback methods run on the
        // main thread.
        mSession = MediaSessionCompat(this@AbsAudioPlayerService, TAG)
        mSession.setCallback(SessionCallback(), Handler(Looper.getMainLooper()))
        mSession.setSessionActivity(createSessionActivity())
        onSessionCreated(mSession)

        // Hands the session token to MediaBrowserServiceCompat so connecting browsers are linked
        // to this session.
        sessionToken = mSession.sessionToken
        mSession.isActive = true

        // Created before attachSession, and before anything that runs the player factory, because
        // both read it.
        mPlayback = PlaybackCallback()
        // 播放器绑定会话
        player.attachSession(mSession, mPlayback)

        // The noisy listener only calls pausePlayback, so subclasses change that behaviour by
        // overriding pausePlayback.
        if (sessionToken != null) {
            mBecomingNoisyManager = NoisyAudioReceiver(
                this@AbsAudioPlayerService, Handler(Looper.myLooper() ?: Looper.getMainLooper()),
                object : NoisyAudioReceiver.Listener {
                    override fun onNoisy() {
                        pausePlayback()
                    }
                })
        }

        mNotificationManager = NotificationManagerCompat.from(this)
        // The notification manager and provider are ready before any player report can reach
        // NotificationHelper.
        notificationProvider = createNotificationProvider()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AnalyseLogger.info(TAG, "---------- onStartCommand ----------")
        return super.onStartCommand(intent, flags, startId)
    }
    override fun onDestroy() {
        AnalyseLogger.info(TAG, "---------- onDestroy ----------")

        // The player is reset first, then the session is deactivated and released; the session
        // cannot be used afterwards.
        player.reset()

        mSession.apply {
            isActive = false
            release()
        }

        super.onDestroy()
        AnalyseLogger.info(TAG, "---------- onDestroy, END ----------")
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)

        AnalyseLogger.info(TAG, "---------- onTaskRemoved ----------")

        // Stops the player when the app's task is removed, without waiting for a session command.
        player.stop()
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot {
        AnalyseLogger.debug(TAG) { "onGetRoot, client=$clientPackageName, uid=$clientUid, hints=$rootHints" }

        // Every client receives the playlist root with no extras.
        return BrowserRoot(playlist.getRoot(), null)
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        // Browsers see only the root level; the media list is read from the global playlist at the
        // time of the call.
        AnalyseLogger.debug(TAG) { "onLoadChildren, parentId=$parentId" }

        // Only the playlist root has children, each flagged playable; any other id gets an empty
        // list.
        if (parentId == playlist.getRoot()) {
            val children = playlist.getMediaList().map {
                MediaBrowserCompat.MediaItem(
                    it.getMediaDescription(),
                    MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                )
            }
            result.sendResult(children)
        } else {
            result.sendResult(listOf())
        }
    }

    /* inner class */
    //播放器状态改变响应
    internal inner class PlaybackCallback : PlaybackStateListener {
        // 健壮的播放通知
        private val notificationHelper = NotificationHelper()

        /**
         * Handles each player report in a fixed order. It stores the state; on PLAYING it copies a
         * positive player duration into the current media and refreshes session data. Then it
         * publishes the state, updates the notification and toggles the noisy receiver.
         */
        override fun onPlaybackStateChanged(
            state: Int,
            mediaId: String,
            position: Long,
            reason: Int,
            errorCode: Int,
            errorMessage: String?
        ) {
            AnalyseLogger.debug(TAG) {
                "onPlaybackStateChanged, mediaId=$mediaId, position=$position, " +
                        "state=${this@AbsAudioPlayerService.state}->$state, errorCode=$errorCode, " +
                        "errorMessage=$errorMessage, reason=$reason"
            }

            // Written first so the notification code and later callbacks read the new state.
            this@AbsAudioPlayerService.state = state
            this@AbsAudioPlayerService.errorCode = reason

            if (state == PlaybackStateCompat.STATE_PLAYING) {
                playlist.getCurrentMedia()?.let { media ->
                    val duration = player.duration
                    // Zero or negative player durations are ignored, so a known duration is not
                    // overwritten.
                    if (duration > 0) {
                        media.duration = duration
                    }
                    this@AbsAudioPlayerService.updateSession(media)
                }
            }

            // The caller's errorCode and errorMessage are passed unchanged into the published
            // state.
            this@AbsAudioPlayerService.updatePlaybackState(state, mediaId, position, reason, errorCode, errorMessage)
            onPlaybackState(state, reason)
            updateBecomingNoisy(state)
        }

        private fun updateBecomingNoisy(state: Int) {
            // Registered only while playing or buffering, so a noisy event pauses active playback
            // but has no listener in other states.
            if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING) {
                mBecomingNoisyManager.setRegistered(true)
            } else {
                mBecomingNoisyManager.setRegistered(false)
            }
        }

        private fun dispatchState(state: Int, reason: Int) {
            // NONE stops the service, PLAYING starts or refreshes the foreground, and STOPPED,
            // PAUSED and ERROR refresh the notification; other states are ignored.
            when(state) {
                    PlaybackStateCompat.STATE_NONE -> {
                        notificationHelper.stopNotificationService(state, reason)
                    }

                    PlaybackStateCompat.STATE_PLAYING -> {
                        notificationHelper.updateNotification(state, reason)
                    }

                    PlaybackStateCompat.STATE_STOPPED,
                    PlaybackStateCompat.STATE_PAUSED,
                    PlaybackStateCompat.STATE_ERROR -> {
                        notificationHelper.onNotificationPaused(state, reason)
                    }

                    // Buffering may start the foreground early, but it never refreshes an existing
                    // notification.
                    PlaybackStateCompat.STATE_BUFFERING -> {
                        if (!foreground) {
                            notificationHelper.updateNotification(state, reason)
                        }
                }
            }
        }

        /**
         * SessionCallback also calls this, with reason 0 or 131, to rerun the notification logic
         * without a player report.
         */
        internal fun onPlaybackState(state: Int, reason: Int) {
            dispatchState(state, reason)
        }

        /**
         * 健壮的通知播放控制：
         * - 第一时间进入前台服务并显示通知
         * - 尽可能完美的回收前台服务
         */
        internal inner class NotificationHelper {
            /**
             * Created lazily on the main looper, so message handling and posting run on the main
             * thread.
             */
            private val handler: Handler by lazy {
                Handler(Looper.getMainLooper()) { handleMessage(it) }
            }

            private fun buildNotification(): Notification? {
                val session = mSession
                // Returns null until session metadata with a description exists, which is why
                // startForegroundNotification keeps a fallback.
                val md = session.controller.metadata ?: return null
                if (md.description == null) {
                    return null
                }

                return notificationProvider?.createNotification(
                    session.sessionToken,
                    when {
                        // Position hint for the provider: -1 for the first item, 1 for the last, 0
                        // otherwise. isFirst is checked first, so it wins when both hold.
                        playlist.isFirst() -> -1
                        playlist.isLast() -> 1
                        else -> 0
                    },
                    getNotificationExtras()
                )
            }

            internal fun handleMessage(msg: Message): Boolean {
                // Only notifyMessageId is consumed; any other message returns false.
                when (msg.what) {
                    notifyMessageId -> {
                        postNotification()
                        return true
                    }
                }
                return false
            }

            fun stopNotificationService(state: Int, reason: Int) {
                // Leaves the foreground and then calls stopSelf. Reached on STATE_NONE, including
                // the not-ready paths in onPlay and onPlayFromMediaId.
                notificationProvider?.onNotificationStart()
                stopForegroundNotification(state, reason)
                this@AbsAudioPlayerService.stopSelf()
            }

            fun updateNotification(state: Int, reason: Int) {
                if (foreground) {    //服务在前台，仅立即更新通知即可
                    AnalyseLogger.debug(TAG) { "notification::updateNotification, already foreground" }
                    postUpdateMessage(state, reason)
                } else {
                    // Not yet in the foreground, so it starts the foreground, which also shows the
                    // first notification.
                    startForegroundNotification(state, reason)
                }
            }

            private fun postNotification() {
                try {
                    // A null notification returns from the method inside the try, so nothing is
                    // posted; errors from notify are only logged.
                    mNotificationManager.notify(notificationId, buildNotification() ?: return)
                } catch (t: Throwable) {
                    AnalyseLogger.error(TAG) { "notification::postNotification, failed: $t" }
                }
            }

            /**
             * 启动前台服务
             */
            fun startForegroundNotification(state: Int, reason: Int) {
                runCatching {
                    AnalyseLogger.debug(TAG) { "notification::startForeground, state=$state, reason=$reason" }

                    // The fallback from MediaNotificationFactory lets startForeground proceed
                    // before session metadata exists.
                    val notification = buildNotification() ?:
                            MediaNotificationFactory(this@AbsAudioPlayerService).buildNotification(mSession.sessionToken)

                    ForegroundServiceCompat.startForeground(this@AbsAudioPlayerService, notificationId, notification)
                    // Set only after startForeground returns, so a failed attempt is retried on
                    // the next PLAYING or BUFFERING state.
                    foreground = true
                    AnalyseLogger.debug(TAG) { "notification::startForeground, OK" }
                }.exceptionOrNull()?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        ForegroundStartUtils.isForegroundStartNotAllowed(it)
                    }
                    if (it is IllegalArgumentException) {
                        AnalyseLogger.error(TAG) { "notification::startForeground, IllegalArgumentException, check foregroundServiceType" }
                    }
                    AnalyseLogger.error(TAG) { "notification::startForeground, failed: $it" }
                    // After a failed start, the notification is still posted as an ordinary one
                    // through the handler.
                    postUpdateMessage(state, reason)
                }

            }

            private fun stopForegroundNotification(state: Int, reason: Int) {
                runCatching {
                    AnalyseLogger.debug(TAG) { "notification::stopForeground, state=$state, reason=$reason" }
                    // foreground stays true if this call throws; the failure is only logged.
                    ForegroundServiceCompat.stopForeground(this@AbsAudioPlayerService, 2)
                    foreground = false
                }.onFailure {
                    AnalyseLogger.error(TAG) { "notification::stopForeground, failed: $it" }
                }
            }

            fun onNotificationPaused(state: Int, reason: Int) {
                // Stopped, paused and error states always refresh the notification. Only reason
                // 101 also removes the foreground status; other pauses keep the service in the
                // foreground.
                postUpdateMessage(state, reason)
                if (reason == 101) {
                    // 清理
                    stopForegroundNotification(state, reason)
                }
            }

            fun postUpdateMessage(state: Int, reason: Int) {
                AnalyseLogger.debug(TAG) { "notification::postUpdateMessage, state=$state, reason=$reason" }

                // Coalesces bursts so at most one refresh is pending; postNotification reads the
                // latest session state when it runs.
                if (!handler.hasMessages(notifyMessageId)) {
                    handler.sendEmptyMessage(notifyMessageId)
                }
            }
        }
    }

    private inner class SessionCallback : MediaSessionCompat.Callback() {
        /**
         * Unrecognized commands go to the subclass hook together with their ResultReceiver.
         */
        override fun onCommand(command: String, extras: Bundle?, cb: ResultReceiver?) {
            when (command) {
                "com.seldatra.android.player.CMD_SESSION_PLAYBACK_REFRESH" -> {
                    val media = playlist.getCurrentMedia()
                    if (media != null) {
                        // Republishes the stored state at the player's current position with
                        // reason 140 and errorCode -1. Nothing is sent when there is no current
                        // media.
                        updatePlaybackState(state, media.mediaId, player.position, 140, -1, null)
                    }
                }
                "com.seldatra.android.player.CMD_PLAYER_SUSPEND" -> {
                    player.release2()
                    // Replies with result 0 only after release2 returns, so the sender can wait
                    // for the release.
                    cb?.send(0, null)
                }
                "com.seldatra.android.player.CMD_NOTIFICATION_CANCEL" -> {
                    // Only removes the posted notification; foreground status and the foreground
                    // field are left as they are.
                    mNotificationManager.cancel(notificationId)
                }
                else -> this@AbsAudioPlayerService.onCustomCommand(command, extras, cb)
            }
        }

        override fun onCustomAction(action: String, extras: Bundle?) {
            when (action) {
                "com.seldatra.android.player.ACTION_SESSION_METADATA_REFRESH" -> {
                    this@AbsAudioPlayerService.refreshCurrentSession()
                }

                "com.seldatra.android.player.ACTION_SESSION_EXTRAS" -> {
                    // With the flag set, ext replaces all session extras. Otherwise its keys are
                    // merged over the current ones: current {a=1, b=2} plus {b=3} gives {a=1,
                    // b=3}. The flag key is removed first, so it is never stored.
                    extras?.let { ext ->
                        val replace = hasFlag(ext)
                        ext.remove("com.seldatra.android.player.EXTRA_BOOL_FLAG")
                        var newExt = ext
                        if (!replace) {
                            // Merges ext into the controller's extras; if the session has none,
                            // ext is used alone.
                            newExt = this@AbsAudioPlayerService.mSession.controller.extras?.apply {
                                putAll(ext)
                            } ?: ext
                        }
                        this@AbsAudioPlayerService.mSession.setExtras(newExt)
                        AnalyseLogger.debug(TAG) { "ACTION_SESSION_EXTRAS, extras=$newExt" }
                    }
                    // 强制激活
                    mSession.isActive = true
                }

                "com.seldatra.android.player.ACTION_PLAYER_CONFIG" -> {    //更新播放器配置
                    //播放倍速
                    getPlaySpeedConfig(extras)?.let {
                        // Each block applies one setting only when its key is present and valid,
                        // so a bundle can change any subset. Speed must be above 0.
                        player.setSpeed(it)
                    }
                    //播放模式
                    getPlayModeConfig(extras)?.let {
                        // Only modes 0, 11, 12 and 20 pass getPlayModeConfig; the accepted value
                        // goes to playlist.setIndex.
                        playlist.setIndex(it)
                    }
                    //控制状态
                    getControlDisabledConfig(extras)?.let { disabled ->
                        controlDisabled = disabled
                        // The stored flag is also passed to the provider as its
                        // onForegroundChanged argument.
                        notificationProvider?.onForegroundChanged(disabled)
                    }
                    // 设置缓存
                    getSerialConfig(extras)?.let {
                        player.setAudioProcessor(it)
                    }
                    // 设置焦点处理
                    getHandleAudioFocusConfig(extras)?.let {
                        // Passes null as the first argument and the focus flag as the second.
                        player.setAudioAttributes(null, it)
                    }
                    // 设置是否自动开始播放
                    getHandlePlaybackSuppressedConfig(extras)?.let {
                        player.setAutoPlay(it)
                    }
                    // 设置队列大小
                    getQueueSizeExtra(extras)?.let {
                        // The new size is applied at once only while a session state exists;
                        // otherwise the next updateSession builds the queue with it.
                        this@AbsAudioPlayerService.queueSize = it
                        // 当前会话调用时，先同步状态
                        if (state != PlaybackStateCompat.STATE_NONE) {
                            this@AbsAudioPlayerService.refreshQueue()
                        }
                    }
                    // 刷新状态
                    if (state != PlaybackStateCompat.STATE_NONE) {
                        // 刷新通知状态
                        mPlayback.onPlaybackState(state, 131)
                    }
                }

                "com.seldatra.android.player.ACTION_PLAYER_SEEK_OFFSET" -> {
                    // Seeks relative to the current position, clamped between 0 and the duration.
                    getMediaOffsetConfig(extras)?.let {
                        seekByOffset(it)
                    }
                }

                "com.seldatra.android.player.ACTION_PLAYER_RESUME" -> player.resumePlayback()

                "com.seldatra.android.player.ACTION_PLAYER_TO_END" -> {
                    // Seeks to the given distance before the end of the media.
                    getMediaOffsetConfig(extras)?.let {
                        seekToEndOffset(it)
                    }
                }
                "com.seldatra.android.player.EVENT_COMPLETION_HANDSHAKE" -> completionHandshake()

                else -> {
                    // Actions this callback does not know are passed to the subclass hook.
                    this@AbsAudioPlayerService.onCustomAction(action, extras)
                    return
                }
            }
        }

        override fun onSkipToQueueItem(id: Long) {
            AnalyseLogger.debug(TAG) { "MSessionCbk::onSkipToQueueItem, id=$id" }

            // Queue item ids are mediaId hash codes, so the first playlist media whose hash equals
            // the id is played. An unknown id is only logged.
            playlist.getMediaList().firstOrNull { it.mediaId.hashCode() == id.toInt() }?.let {
                playMedia(it, null)
            } ?: AnalyseLogger.debug(TAG) { "MSessionCbk::onSkipToQueueItem, media[$id] NOT found" }
        }

        override fun onStop() {
            AnalyseLogger.info(TAG, "MSessionCbk::onStop")

            // The player is paused before it is stopped.
            if (player.isPlaying) {
                player.pause()
            }

            player.stop()
            // State and errorCode are reset here directly, so a later onPlay skips the
            // paused-resume branch even if no player report arrives.
            state = PlaybackStateCompat.STATE_NONE
            errorCode = PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR
        }

        override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
            AnalyseLogger.debug(TAG) { "MSessionCbk::onMediaButtonEvent, $mediaButtonEvent" }

            // The subclass hook runs first; MediaSessionCompat's default handling runs only when
            // the hook returns false.
            var result = this@AbsAudioPlayerService.onMediaButtonEvent(mediaButtonEvent)
            AnalyseLogger.debug(TAG) { "MSessionCbk::onMediaButtonEvent, custom result=$result" }
            if (!result) {
                result = super.onMediaButtonEvent(mediaButtonEvent)
                AnalyseLogger.debug(TAG) { "MSessionCbk::onMediaButtonEvent, super result=$result" }
            }

            return if (!result) {
                false
            } else true
        }

        override fun onPrepare() {
            AnalyseLogger.info(TAG, "MSessionCbk::onPrepare")

            // Only refreshes metadata, cover and queue for the current media; it does not touch
            // the player.
            if (!playlist.isEmpty()) {
                playlist.getCurrentMedia()?.let {
                    updateSession(it)
                }
            }
        }

        override fun onPlayFromSearch(query: String?, extras: Bundle?) {
            AnalyseLogger.debug(TAG) { "MSessionCbk::onPlayFromSearch, query=$query, extras=$extras" }

            query?.let {
                // A null query is ignored, and the hook's return value is discarded.
                this@AbsAudioPlayerService.onPlayerAction(it, extras)
            }
        }

        override fun onPlayFromMediaId(mediaId: String, extras: Bundle?) {
            AnalyseLogger.debug(TAG) { "MSessionCbk::onPlayFromMediaId, mediaId=$mediaId, extras=$extras" }

            // 自定义处理
            if (this@AbsAudioPlayerService.onPlayFromId(mediaId, extras)) {
                return
            }

            // A not-ready player or empty list reports STATE_NONE with reason 0; through
            // dispatchState this stops the notification and calls stopSelf.
            val isReady = isReadyToPlay()
            if (!isReady) {
                mPlayback.onPlaybackState(PlaybackStateCompat.STATE_NONE, 0)
                return
            }

            // 默认处理
            val media = playlist.getMedia(mediaId)
            // An id missing from the playlist is only logged; playback is unchanged.
            if (media == null) {    // 播放列表中没找到对应媒体
                AnalyseLogger.warn(TAG, "MSessionCbk::onPlayFromMediaId, media[$mediaId] is NULL")
            } else {
                playMedia(media, extras)
            }
        }

        override fun onPlay() {
            // Same readiness rule as onPlayFromMediaId: when not ready, STATE_NONE leads to
            // stopSelf through dispatchState.
            val isReady = isReadyToPlay()
            if (!isReady) {
                AnalyseLogger.debug(TAG) { "MSessionCbk::onPlay, not ready" }
                mPlayback.onPlaybackState(PlaybackStateCompat.STATE_NONE, 0)
                return
            }

            // A play request while already playing is ignored, so it does not restart the media.
            if (player.isPlaying) {
                AnalyseLogger.debug(TAG) { "MSessionCbk::onPlay, already playing" }
                return
            }

            // A paused player is continued with player.resumePlayback() instead of reloading the
            // media, unless the stored errorCode is 105.
            if (state == PlaybackStateCompat.STATE_PAUSED && errorCode != 105) {
                AnalyseLogger.debug(TAG, PlayResumeMessage(this@AbsAudioPlayerService))
                player.resumePlayback()
                return
            }

            val media = playlist.getCurrentMedia()
            if (media != null) {
                // A finished item moves on through playlist.getLastMedia, the same call
                // onSkipToNext uses. It counts as finished when the same media is loaded and the
                // position is above 0 and at or past the duration: 300000 of 300000 qualifies,
                // position 0 does not.
                if (player.media?.mediaId == media.mediaId && player.position > 0 && player.position >= player.duration) {
                    AnalyseLogger.debug(TAG) { "MSessionCbk::onPlay, play next" }
                    playMedia(playlist.getLastMedia(), null)
                } else {
                    AnalyseLogger.debug(TAG) { "MSessionCbk::onPlay, play current" }
                    playMedia(media, null)
                }
            } else {
                AnalyseLogger.warn(TAG, "current media is NULL")
                // With no current media, STATE_NONE is reported, which stops the service through
                // dispatchState.
                mPlayback.onPlaybackState(PlaybackStateCompat.STATE_NONE, 0)
            }
        }

        override fun onPause() {
            AnalyseLogger.info(TAG, "MSessionCbk::onPause")

            // The event goes out before pausing, so listeners receive is_paused as false when the
            // player was playing.
            sendPlayAction("pause", player.position)

            player.pause()
        }

        override fun onSkipToNext() {
            AnalyseLogger.debug(TAG) { "MSessionCbk::onSkipToNext" }

            // Plays the media from playlist.getLastMedia whether the player was paused or playing;
            // a null result is only logged.
            sendPlayAction("next", player.position)

            // 按上次状态，播放下一集，不论出现时处于暂停，还是播放状态
            val media = playlist.getLastMedia()
            if (media != null) {
                playMedia(media, null)
            } else {
                AnalyseLogger.debug(TAG) { "MSessionCbk::onSkipToNext, media is NULL" }
            }
        }

        override fun onSkipToPrevious() {
            AnalyseLogger.debug(TAG) { "MSessionCbk::onSkipToPrevious" }

            sendPlayAction("prev", player.position)

            // Previous uses playlist.getNextMedia; a null result is only logged.
            val media = playlist.getNextMedia()
            if (media != null) {
                playMedia(media, null)
            } else {
                AnalyseLogger.debug(TAG) { "MSessionCbk::onSkipToPrevious, media is NULL" }
            }
        }

        override fun onFastForward() {
            AnalyseLogger.info(TAG, "MSessionCbk::onFastForward")

            // Steps 15000 ms forward, capped at the duration: position 290000 with duration 300000
            // seeks to 300000.
            val to = minOf(player.duration, player.position + 15000)

            sendPlayAction("forward", to)

            doSeekTo(to)
        }

        override fun onRewind() {
            AnalyseLogger.info(TAG, "MSessionCbk::onRewind")

            // Steps 15000 ms back, floored at 0: position 10000 gives max(0, -5000) = 0.
            val to = maxOf(0L, player.position - 15000)

            sendPlayAction("rewind", to)

            doSeekTo(to)
        }

        override fun onSeekTo(pos: Long) {
            AnalyseLogger.info(TAG, "MSessionCbk::onSeekTo")

            // The event carries the requested position; a negative one is left out of the event,
            // and doSeekTo then ignores it.
            sendPlayAction("seek", pos)

            doSeekTo(pos)
        }

        private fun doSeekTo(pos: Long) {
            // Negative targets are dropped, for example from seekToEndOffset with an offset larger
            // than the duration.
            if (pos < 0) {
                AnalyseLogger.info(TAG, "doSeekTo, < 0, SKIP")
                return
            }

            AnalyseLogger.info(TAG, "doSeekTo, to=$pos")

            // 暂停播放器，并跳转到指定位置
            if (player.isPlaying) {
                player.pause()
            }
            player.seekTo(pos)
        }

        override fun onSetRating(rating: RatingCompat) {
            this@AbsAudioPlayerService.onRate(rating, null)
        }

        override fun onSetRating(rating: RatingCompat, extras: Bundle?) {
            this@AbsAudioPlayerService.onRate(rating, extras)
        }

        private fun getSerialConfig(extras: Bundle?): CacheConfig? {
            extras ?: return null
            val key = "EXTRA_SERIAL_CONFIG_CACHE"
            if (extras.containsKey(key)) {
                // Returns the value only when it is a CacheConfig; any other serialized type is
                // ignored.
                val obj = extras.getSerializable(key)
                if (obj is CacheConfig) {
                    return obj
                }
            }

            return null
        }

        private fun getControlDisabledConfig(extras: Bundle?): Boolean? {
            extras ?: return null
            val key = "EXTRA_BOOL_CONFIG_CONTROL_DISABLED"
            if (extras.containsKey(key)) {
                // getBoolean uses its default only when the stored value is not a Boolean, because
                // presence was already checked.
                return extras.getBoolean(key, false)
            }

            return null
        }

        private fun getHandleAudioFocusConfig(extras: Bundle?): Boolean? {
            extras ?: return null
            val key = "EXTRA_BOOL_CONFIG_HANDLE_AUDIO_FOCUS"
            if (extras.containsKey(key)) {
                return extras.getBoolean(key, true)
            }

            return null
        }

        private fun getHandlePlaybackSuppressedConfig(extras: Bundle?): Boolean? {
            extras ?: return null
            val key = "EXTRA_BOOL_CONFIG_HANDLE_PLAYBACK_SUPPRESSED"
            if (extras.containsKey(key)) {
                return extras.getBoolean(key, true)
            }
            return null
        }

        private fun getPlayModeConfig(extras: Bundle?): Int? {
            extras ?: return null
            val key = "EXTRA_FLOAT_CONFIG_PLAY_MODE"
            if (extras.containsKey(key)) {
                val mode = extras.getInt(key, -1)
                // Modes outside 0, 11, 12 and 20 become null, so an invalid mode leaves the
                // playlist untouched.
                return if (mode in listOf(0, 11, 12, 20)) {
                    mode
                } else {
                    null
                }
            }
            return null
        }

        private fun getQueueSizeExtra(extras: Bundle?): Int? {
            extras ?: return null
            val key = "com.seldatra.android.player.EXTRA_INT_QUEUE_SIZE"
            if (extras.containsKey(key)) {
                // Any int is accepted here; 0 or a negative value other than -1 later clears the
                // queue in setQueueListByMedia.
                return extras.getInt(key)
            }
            return null
        }

        private fun getPlaySpeedConfig(extras: Bundle?): Float? {
            extras ?: return null
            val key = "EXTRA_FLOAT_CONFIG_PLAY_SPEED"
            if (extras.containsKey(key)) {
                val speed = extras.getFloat(key, 0f)
                // A speed of 0 or below, or a non-float value, is ignored.
                if (speed > 0) {
                    return speed
                }
            }
            return null
        }

        private fun getMediaOffsetConfig(extras: Bundle?): Long? {
            extras ?: return null
            val key = "EXTRA_LONG_MEDIA_OFFSET_MS"

            if (extras.containsKey(key)) {
                // A present key with a non-long value yields 0, which makes a seek-by-offset keep
                // the position and a seek-to-end go to the duration.
                return extras.getLong(key, 0)
            }
            return null
        }

        private fun seekByOffset(offset: Long) {
            // Position 10000 with offset -15000 gives -5000, clamped to 0. A target past the end
            // is capped at the duration.
            val to = player.position + offset
            val pos = if (to < 0) {
                0L
            } else {
                minOf(to, player.duration)
            }
            // Goes through onSeekTo, so a seek event is sent and the player is paused before
            // seeking.
            this@SessionCallback.onSeekTo(pos)
        }

        private fun seekToEndOffset(offset: Long) {
            // Duration 300000 with offset 5000 seeks to 295000. An offset larger than the duration
            // gives a negative target, which doSeekTo drops.
            val pos = player.duration - offset
            this@SessionCallback.onSeekTo(pos)
        }

        // 这里暂时没有参数项
        private fun completionHandshake() {
            // Runs PlaybackCompletedNext in a new main-dispatcher coroutine, so onCustomAction
            // returns before it finishes.
            CoroutineScope(Dispatchers.Main).launch {
                PlaybackCompletedNext(this@AbsAudioPlayerService).run()
            }
        }

        private fun hasFlag(bundle: Bundle?): Boolean {
            // Only a Boolean true under the flag key counts; a missing bundle or key means merge
            // rather than replace.
            return bundle?.getBoolean("com.seldatra.android.player.EXTRA_BOOL_FLAG", false) == true
        }

        /* help methods */
        private fun isReadyToPlay(): Boolean {
            // Suppressed playback or an empty media list blocks every play path that checks
            // readiness.
            if (player.isPlaybackSuppressed) {
                AnalyseLogger.info(TAG, "isReadyToPlay=false, as PLAYBACK_SUPPRESSED")
                return false
            }

            if (playlist.getMediaList().isEmpty()) {
                AnalyseLogger.info(TAG, "isReadyToPlay=false, as PlayList EMPTY")
                return false
            }

            return true
        }

        private fun playMedia(media: Media?, playExtras: Bundle?) {
            // A null from the playlist lookups is only logged, so callers may pass their results
            // unchecked.
            if (media == null) {
                AnalyseLogger.info(TAG, "play media, NULL")
                return
            }

            AnalyseLogger.debug(TAG) { "playMedia, mediaId=${media.mediaId}, extras=$playExtras" }

            // 播控逻辑
            // 1、被点击播放的媒体不存在当前播放列表，表示来自不同列表，直接更新并播放
            val isInList = playlist.hasMedia(media.mediaId)

            // 2、列表存在该媒体，判断本次状态是否需要通知
            val notifyStatus = isInList && player.isPlaying

            // 3、同步状态及更新播放器
            CoroutineScope(Dispatchers.Main).launch {
                // Launched on the main dispatcher and not awaited, so playMedia returns before the
                // media is loaded. isInList and notifyStatus capture the playlist and player state
                // at call time.
                PlayMediaCoroutine(notifyStatus, playExtras, isInList, media, this@AbsAudioPlayerService).run()
            }
        }
    }

}
