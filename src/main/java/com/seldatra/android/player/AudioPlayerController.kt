/*
 * Keeps a client link to this app's own media browser service and turns its session updates into
 * callbacks for registered listeners. connect finds the service and builds a MediaBrowserCompat.
 * On success, MediaBrowserCallback creates a MediaControllerCompat whose MediaControllerCallback
 * caches the latest media id and playback state and passes them to playerListeners. Commands go
 * through whetherConnected or runWhenConnected, which run them at once when connected or park them
 * in a one-shot ConnectOnceListener until connectionListeners hear onPlaybackStarted. A separately
 * held player task (countdown or chapter timer) runs alongside, and PlayerTaskCallback detaches it
 * from playerListeners when it ends.
 */
package com.seldatra.android.player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.annotation.MainThread

import app.cache.config.CacheConfig
import app.compat.bundleToString
import app.compat.buildCauseChain

import com.seldatra.android.player.analyse.AnalyseLogger
import com.seldatra.android.player.analyse.PlayerAnalyser
import com.seldatra.android.player.model.Media
import com.seldatra.android.player.service.AbsAudioPlayerService
import com.seldatra.android.player.service.PlaybackReasons
import com.seldatra.android.player.service.PlaybackStateMapper

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 音频播放状态管理器
 */
open class AudioPlayerController(private val mContext: Context) {
    companion object

    // MediaBrowser
    private var connecting = AtomicBoolean(false)
    /**
     * Created by connect and kept after a suspension; only disconnect sets it back to null, after
     * which isConnected reports false.
     */
    private var browser: MediaBrowserCompat? = null
    /**
     * Set together with browser in connect; while it is null, the ensureController calls in
     * connect and whetherConnected do nothing, so no controller can be rebuilt.
     */
    private var browserCallback: MediaBrowserCallback? = null

    // MediaController
    private var mediaController: MediaControllerCompat? = null
    /**
     * Held so that disconnect and onConnectionSuspended can unregister this same instance from
     * mediaController before they drop the controller.
     */
    private var controllerCallback: MediaControllerCallback? = null

    //
    private lateinit var playList: MediaSource

    /**
     * Set only by release. runWhenConnected checks it when the action actually runs, so actions
     * queued before release are dropped too. Callers of whetherConnected, such as the config
     * setters and sendCommand, are not affected by it.
     */
    private var released: Boolean = false
    /**
     * The last id seen by onMetadataChanged, which may be null; connect replays it to listeners
     * when the browser is already connected.
     */
    private var currentMediaId: String? = null
    /**
     * The latest playback state received, except those skipped for reason 140. isPlaying,
     * getBufferedPosition and connect's replay read this cached copy, whereas getPosition,
     * getPlayState and getSpeed read the controller directly.
     */
    private var playbackState: PlaybackStateCompat? = null

    // connect state callback
    private val connectionListeners: MutableList<PlayerCallback> = CopyOnWriteArrayList()

    // player state callback
    private val playerListeners: MutableList<PlayerListener> = CopyOnWriteArrayList()

    // player Async task
    private var playerTask: Player = Player.empty()

    //
    private var handler: Handler? = null

    /**
     * Lazy so that the init block, setPlayList and the PLAY_ACTION session event all share one
     * analyser instance.
     */
    private val analyserLazy: Lazy<PlayerAnalyser> = lazy { PlayerAnalyser(this) }

    init {
        // Registered during construction, so it sits first in playerListeners and each forEach
        // notifies it before any listener added later.
        addPlayerListener(obtainAnalyser())
    }

    /************************************
     * the control way
     */

    /**
     * Connects to an existing {@link MediaBrowserServiceCompat}
     */
    @MainThread
    @Synchronized
    fun connect(connectionListener: PlayerCallback? = null) {
        // A second call while a connect is in flight returns here. whetherConnected relies on
        // this: it only adds its listener, and the pending onConnected delivers it.
        if (connecting.get()) {
            AnalyseLogger.info("DD_PLY_CONTROL", "already in connecting, SKIP")
            return
        }

        // 调试模式下比较当前线程与主线程，结果未使用
        if (AnalyseLogger.debug) {
            Looper.myLooper() == Looper.getMainLooper()
        }

        // try to connect
        if (browser == null) {
            browserCallback = MediaBrowserCallback()
            // Picks this app's own service. When none is declared, the ComponentName and browser
            // stay null and the failure branch below runs.
            val serviceInfo = findBrowserService(mContext)
            val serviceCompName = serviceInfo?.let {
                ComponentName(it.packageName, it.name).also {
                    AnalyseLogger.info("DD_PLY_CONTROL", "service: [${it.flattenToString()}]")
                }
            }
            browser = serviceCompName?.let {
                MediaBrowserCompat(mContext, it, browserCallback, null)
            }
        }
        if (browser == null) {
            // Going through onConnectionFailed clears connecting and fires notifyConnectFailed.
            // Each waiting ConnectOnceListener then removes itself and reports its own -31 error
            // before the -503 error here.
            browserCallback?.onConnectionFailed()
            notifyError("", -1L, -503, "new MediaBrowser, FAILED")

            if (connectionListener != null) {
                removeConnectionListener(connectionListener)
            }
            return
        }
        if (!browser!!.isConnected) {
            AnalyseLogger.info("DD_PLY_CONTROL", "connecting")
            try {
                // The flag is raised before connect so that a reentrant call sees it. It is
                // cleared again by any of the three MediaBrowserCallback outcomes, or here if
                // connect throws.
                connecting.set(true)
                browser!!.connect()
            } catch (e: Throwable) {
                connecting.set(false)
                this.browserCallback?.onConnectionFailed()
            }
        } else {
            AnalyseLogger.info("DD_PLY_CONTROL", "already connected")
            if (mediaController == null) {
                AnalyseLogger.info("DD_PLY_CONTROL", "BUT mMediaController==nul, making MediaController")
                // Covers a browser that stayed connected while the controller was dropped, for
                // example after onSessionDestroyed was routed to onConnectionSuspended.
                browserCallback?.ensureController()
            }
            // In this branch the caller's listener is removed without its action being run; only
            // the replay below informs listeners.
            if (connectionListener != null) {
                removeConnectionListener(connectionListener)
            }

            // Replays the known media and state so a caller connecting late sees the current item.
            // The switch is reported with a null previous id, and the position falls back to -1
            // when no state has been cached.
            currentMediaId?.let { mediaId ->
                // Notify changed immediately
                notifyMediaSwitched(mediaId, null)
                val playState = getPlayState()
                val position = playbackState?.position ?: -1L
                callbackStateChanged(mediaId, playState, position)
            }
        }
    }

    fun disconnect() {
        // Unregistering before dropping the controller stops the old MediaControllerCallback from
        // receiving further session updates.
        controllerCallback?.let {
            mediaController?.unregisterCallback(it)
        }
        controllerCallback = null
        mediaController = null
        browser?.let {
            if (it.isConnected) {
                it.disconnect()
            }
            // After this, isConnected() is false because browser is null.
            browser = null
        }

        AnalyseLogger.info("DD_PLY_CONTROL", "disconnect: releasing MediaController, disconnecting from MediaBrowser")
    }

    /**
     * will run action after media player activated
     */
    fun runWhenConnected(action: () -> Unit) {
        // The released check sits inside the callback, so it is evaluated when the deferred action
        // finally runs, not when it was queued.
        whetherConnected {
            if (released) {
                return@whetherConnected
            }

            action()
        }
    }

    /************************************
     * player callback
     */
    private fun callbackStateChanged(mediaId: String, state: Int, position: Long, reason: Int = 0) {
        // Each listener gets both the plain state change and the variant carrying the reason; the
        // reason defaults to 0.
        playerListeners.forEach {
            it.onStateChanged(mediaId, state, position)
            it.onPlaybackUpdate(mediaId, state, position, reason)
        }
    }

    /**
     * Errors are delivered through onMediaChanged. Connection failures pass an empty id, the code
     * -503 and a negative position that differs by call site: -1, -2, -3 or -31.
     */
    private fun notifyError(mediaId: String, position: Long, error: Int, msg: String?) {
        playerListeners.forEach {
            it.onMediaChanged(mediaId, position, error, msg)
        }
    }

    /**
     * Reported through onProgressChanged, right after the config action is sent and without
     * waiting for the service to confirm.
     */
    private fun notifyPlayModeChanged(mode: Int) {
        playerListeners.forEach {
            it.onProgressChanged(mode)
        }
    }

    private fun notifyMediaSwitched(mediaId: String, lastMediaId: String?) {
        playerListeners.forEach {
            it.onMediaIdChanged(mediaId, lastMediaId)
        }
    }

    /**
     * A ConnectOnceListener runs its queued action here and removes itself. The
     * CopyOnWriteArrayList iterates over a snapshot, so that removal does not disturb the loop.
     */
    fun notifyConnected() {
        connectionListeners.forEach {
            it.onPlaybackStarted()
        }
    }

    fun notifyDisconnected() {
        connectionListeners.forEach {
            it.onPlaybackStopped()
        }
    }

    fun notifyConnectFailed() {
        connectionListeners.forEach {
            it.onConnectFailed()
        }
    }

    /**
     * Called for a pause with reason 105. Listeners hear onMediaCompleted first, then the
     * handshake carrying the media id is sent back to the service.
     */
    private fun notifyMediaIdChanged(mediaId: String) {
        playerListeners.forEach {
            it.onMediaCompleted(mediaId)
        }

        // 延迟 100ms 后发送完成握手
        Handler(Looper.getMainLooper()).postDelayed({
            // transportControls is read when the delayed runnable fires. If the controller is gone
            // by then, only the null log line is written and no handshake is sent.
            transportControls()?.sendCustomAction("com.seldatra.android.player.EVENT_COMPLETION_HANDSHAKE", Bundle().apply {
                putString("EXTRA_STRING_MEDIA_ID", mediaId)
            })
        }, 100)
    }

    /********************************************
     * task
     */
    fun resetPlayerTask() {
        // A running task is stopped before it is swapped for an empty one; an idle task is simply
        // replaced.
        if (playerTask.isRunning()) {
            stopCurrentTask()
        }
        playerTask = Player.empty()
    }

    fun startPlayerTask(type: Int, value: Int, listener: PlayerTaskListener?) {
        // A zero or negative value cancels the current task instead of starting a new one.
        if (value <= 0) {
            resetPlayerTask()
            return
        }

        val ptask = createPlayerTask(type, value, listener)

        // The old task is stopped before the replacement is stored and started.
        playerTask.stop()
        playerTask = ptask

        ptask.start()
    }

    private fun createPlayerTask(type: Int, value: Int, listener: PlayerTaskListener?) : Player {
        // Type 1 builds a CountdownPlayerTask and type 2 a ChapterCountdownTask, each with value
        // as its argument; any other type yields Player.empty().
        val task = when (type) {
            1 -> {
                CountdownPlayerTask(value)
            }
            2 -> {
                ChapterCountdownTask(value).also {
                    // The chapter task is added as a player listener so it receives playback
                    // events; PlayerTaskCallback removes it again on finish or cancel.
                    addPlayerListener(it)
                }
            }
            else -> Player.empty()
        }

        // Only a task that is not equal to Player.empty() gets the wrapping PlayerTaskCallback.
        if (task != Player.empty()) {
            task.setListener(PlayerTaskCallback(listener))
        }

        return task
    }

    fun stopCurrentTask() {
        playerTask.stop()
    }

    /*****************************************************
     * interface function
     */

    fun addConnectionListener(listener: PlayerCallback): AudioPlayerController {
        // The contains check keeps a listener from being added twice. Each ConnectOnceListener is
        // a new instance, so repeated whetherConnected calls each queue their own.
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener)
        }
        return this
    }

    fun addPlayerListener(listener: PlayerListener): AudioPlayerController {
        if (!playerListeners.contains(listener)) {
            playerListeners.add(listener)
        }
        return this
    }

    fun removeConnectionListener(listener: PlayerCallback) {
        connectionListeners.remove(listener)
    }

    fun removePlayerListener(listener: PlayerListener) {
        playerListeners.remove(listener)
    }

    /**
     * 设置播放列表
     */
    fun <T: Media> setPlayList(playList: MediaSource) {
        // The stop happens only when connected, and before the list is swapped. The new list
        // reaches the service through setGlobalPlaylist only on the next onConnected.
        stopPlayback()
        this.playList = playList

        // 给分析器一份
        obtainAnalyser().setPlayList(playList)
    }

    /**
     * Forwards a raw session command once connected; it is not gated by released.
     */
    open fun sendCommand(command: String, extras: Bundle?, cb: ResultReceiver?) {
        whetherConnected {
            mediaController?.sendCommand(command, extras, cb)
        }
    }

    ///////////////////////////////////////////
    // 转发播放器功能
    ///////////////////////////////////////////

    /**
     * 是否已经连接到服务
     */
    fun isConnected(): Boolean {
        // Both parts are needed, because the browser can report connected before ensureController
        // has built the controller.
        return browser?.isConnected == true && mediaController != null
    }

    /**
     * 是否播放中
     */
    open fun isPlaying(): Boolean {
        // Buffering also counts as playing; with no cached state the result is false.
        return playbackState?.let {
            (it.state == PlaybackStateCompat.STATE_BUFFERING) || (it.state == PlaybackStateCompat.STATE_PLAYING)
        } ?: false
    }

    /**
     * 播放位置 ms
     */
    open fun getPosition(): Long {
        // Returns -1 when not connected, and 0 when connected but the controller has no state yet.
        if (!isConnected()) {
            return -1
        }

        // While playing, the position moves on from the last published one at the published speed.
        return mediaController?.playbackState?.let {
            if (it.state == PlaybackStateCompat.STATE_PLAYING) it.getCurrentPosition(null) else it.position
        } ?: 0L
    }

    /**
     * 播放器缓冲位置 ms
     */
    open fun getBufferedPosition(): Long {
        if (!isConnected()) {
            return -1
        }

        // Unlike getPosition, this reads the cached state, so it reflects the last update that was
        // not skipped; PlaybackStateMapper derives the buffered value.
        return playbackState?.let {
            PlaybackStateMapper.bufferedPosition(it)
        } ?: 0L
    }

    /**
     * 播放状态
     */
    open fun getPlayState(): Int {
        // Returns 0 when there is no controller or no state, which is the value of
        // PlaybackStateCompat.STATE_NONE.
        return mediaController?.playbackState?.state ?: 0
    }

    /**
     * 播放速度
     */
    open fun getSpeed(): Float {
        // Returns -1 when not connected, and 0 when the controller has no state.
        if (!isConnected()) {
            return -1F
        }

        return mediaController?.playbackState?.playbackSpeed ?: 0F
    }

    /**
     * 播放时长 ms
     */
    open fun getDuration(): Long {
        // The duration comes from the play list's current media, not from the session. It is 0
        // when no list is set or the list has no current media.
        if (this::playList.isInitialized) {
            playList.getCurrentMedia()?.let {
                return it.duration
            }
        }
        return 0
    }

    /**
     * Returns the play list size, or 12 when no list has been set.
     */
    open fun getQueueSize(): Int {
        if (this::playList.isInitialized) {
            return playList.getSize()
        }
        // 默认队列大小
        return 12
    }

    /**
     * Returns the live field, so after a reset or a new start it is the new task.
     */
    fun currentPlayerTask(): Player {
        return playerTask
    }

    fun getCurrentPlayerTask(): Player = currentPlayerTask()

    /**
     * The play mode in use (0, 11, 12 or 20); 0 before a play list is set.
     */
    open fun getPlayerStatus(): Int {
        return if (this::playList.isInitialized) playList.getPlayModeType() else 0
    }

    /** The playback state, as getPlayState. */
    open fun getPlayerMode(): Int = getPlayState()

    /** Ends the player task (sleep timer), as resetPlayerTask. */
    fun reset() = resetPlayerTask()

    /**
     * The first access happens in init, so the analyser exists from construction on.
     */
    private fun obtainAnalyser(): PlayerAnalyser {
        return analyserLazy.value
    }

    /**
     * 播放
     */
    open fun play() {
        // Like the other transport actions, this waits for a connection and is skipped after
        // release.
        runWhenConnected {
            transportControls()?.play()
        }
    }

    /**
     * 暂停
     */
    open fun pause() {
        runWhenConnected {
            transportControls()?.pause()
        }
    }

    /**
     * 调整到结尾
     */
    open fun seekToEnd(marginEnd: Long) {
        runWhenConnected {
            val extra = Bundle()
            extra.putLong("EXTRA_LONG_MEDIA_OFFSET_MS", marginEnd)

            // Sent as a custom action carrying the margin in milliseconds under the offset key.
            transportControls()?.sendCustomAction("com.seldatra.android.player.ACTION_PLAYER_TO_END", extra)
        }
    }

    /**
     * 调整进度
     * @param position 进度 ms
     */
    open fun seekTo(position: Long) {
        runWhenConnected {
            transportControls()?.seekTo(position)
        }
    }

    open fun setPosition(position: Long) = seekTo(position)

    /**
     * 设置播放模式
     * @param mode 播放模式
     */
    open fun setPlayMode(mode: Int) {
        // The config setters use whetherConnected rather than runWhenConnected, so they still run
        // after release. Each sends the same config action with a single extra.
        whetherConnected {
            val extra = Bundle()
            extra.putInt("EXTRA_FLOAT_CONFIG_PLAY_MODE", mode)

            transportControls()?.sendCustomAction("com.seldatra.android.player.ACTION_PLAYER_CONFIG", extra)

            // Listeners are told of the new mode once the action has been handed to the
            // controller, whether or not the service applies it.
            notifyPlayModeChanged(mode)
        }
    }

    /**
     * 设置播放器缓存策略
     */
    open fun setCacheStrategy(cacheStrategy: CacheConfig) {
        whetherConnected {
            val extra = Bundle()
            // CacheConfig travels in the bundle as a Serializable.
            extra.putSerializable("EXTRA_SERIAL_CONFIG_CACHE", cacheStrategy)

            transportControls()?.sendCustomAction("com.seldatra.android.player.ACTION_PLAYER_CONFIG", extra)
        }
    }

    /**
     * 设置是否处理音频焦点改变事件
     */
    open fun setAudioFocusHandling(handle: Boolean) {
        whetherConnected {
            val extra = Bundle()
            extra.putBoolean("EXTRA_BOOL_CONFIG_HANDLE_AUDIO_FOCUS", handle)

            transportControls()?.sendCustomAction("com.seldatra.android.player.ACTION_PLAYER_CONFIG", extra)
        }
    }

    open fun setQueueSize(queueSize: Int) {
        whetherConnected {
            val extra = Bundle()
            extra.putInt("com.seldatra.android.player.EXTRA_INT_QUEUE_SIZE", queueSize)

            transportControls()?.sendCustomAction("com.seldatra.android.player.ACTION_PLAYER_CONFIG", extra)
        }
    }

    /**
     * 设置播放速度
     */
    open fun setSpeed(speed: Float) {
        whetherConnected {
            val extra = Bundle()
            extra.putFloat("EXTRA_FLOAT_CONFIG_PLAY_SPEED", speed)

            transportControls()?.sendCustomAction("com.seldatra.android.player.ACTION_PLAYER_CONFIG", extra)
        }
    }

    /**
     * 指定音频 URI 开始播放
     */
    open fun playMedia(mediaId: String, offset: Long) {
        runWhenConnected {
            val extra = Bundle()
            // The id goes both into the playFromMediaId argument and into the extras, alongside
            // the start offset in milliseconds.
            extra.putString("EXTRA_STRING_MEDIA_ID", mediaId)
            extra.putLong("EXTRA_LONG_MEDIA_OFFSET_MS", offset)

            transportControls()?.playFromMediaId(mediaId, extra)
        }
    }

    open fun play(mediaId: String, offset: Long) = playMedia(mediaId, offset)

    /**
     * 播放下一个
     */
    open fun skipToNext() {
        runWhenConnected {
            transportControls()?.skipToNext()
        }
    }

    /**
     * 播放前一个
     */
    open fun skipToPrevious() {
        runWhenConnected {
            transportControls()?.skipToPrevious()
        }
    }

    /**
     * 停止播放
     */
    open fun stopPlayback() {
        // When not connected this returns without queuing, unlike play.
        if (!isConnected()) {
            return
        }

        transportControls()?.stop()
    }

    open fun release() {
        // When not connected, release returns at once, leaving released false and the cached id
        // and state untouched.
        if (!isConnected()) {
            return
        }

        // Stop is sent before disconnect because transportControls needs the controller that
        // disconnect drops.
        transportControls()?.stop()

        this.disconnect()

        currentMediaId = null
        playbackState = null
        // Actions that wait for a connection are skipped from now on.
        released = true
    }

    /**************************************************************
     * util function
     */
    private fun transportControls(): MediaControllerCompat.TransportControls? {
        // Returns null and logs whenever no controller exists, so each caller's safe call turns
        // the command into a no-op.
        return mediaController?.transportControls.also {
            if (it == null) {
                AnalyseLogger.info("DD_PLY_CONTROL", "getTransportControls: MediaController is NULL!")
            }
        }
    }

    private fun findBrowserService(context: Context): ServiceInfo? {
        // Resolves services declaring the standard MediaBrowserService action and keeps the first
        // whose package is this app's, ignoring other apps' browser services.
        return context.packageManager.queryIntentServices(
            Intent(
                "android.media.browse.MediaBrowserService"
            ),
            PackageManager.GET_RESOLVED_FILTER
        ).firstOrNull { it.serviceInfo.packageName == context.packageName }?.serviceInfo
    }

    open fun connectAsync() {
        // Posting runs connect on the main looper, as its MainThread annotation asks; exceptions
        // are logged and not rethrown.
        Handler(Looper.getMainLooper()).post {
            try {
                connect()
            } catch (e: Throwable) {
                AnalyseLogger.info("DD_PLY_CONTROL", "connect, FAILED")
                e.printStackTrace()
            }
        }
    }

    private fun whetherConnected(autoConnect: Boolean = true, cb: () -> Unit) {
        // First rebuilds a missing controller when the browser is already connected, so an intact
        // connection is not redone.
        browserCallback?.ensureController()

        if (isConnected()) {
            cb()
            return
        }

        // With autoConnect false, the call fails at once with position -3 instead of queuing.
        if (!autoConnect) {
            notifyError("", -3L, -503, "service not be connected")
            return
        }

        AnalyseLogger.info("DD_PLY_CONTROL", "try connecting...")

        // The callback is wrapped once: it runs on the next onPlaybackStarted, or is dropped if
        // the connection is suspended or fails.
        val connListener = ConnectOnceListener(cb)
        // While a connect is in flight, only the listener is added. Otherwise connect is posted
        // with the listener, so connect can drop it if it fails at once or finds the browser
        // already connected.
        if (connecting.get()) {
            addConnectionListener(connListener)
            // wait for connecting finish
        } else {
            addConnectionListener(connListener)

            Handler(Looper.getMainLooper()).post {
                connect(connListener)
            }
        }
    }

    /**
     * Receives the three outcomes of browser.connect; each clears connecting so that a later
     * connect can start again.
     */
    inner class MediaBrowserCallback : MediaBrowserCompat.ConnectionCallback() {
        /**
         * Invoked after [MediaBrowserCompat.connect] when the request has successfully
         * completed. After this callback, the media browser object can be used.
         */
        override fun onConnected() {
            connecting.set(false)
            AnalyseLogger.info("DD_PLY_CONTROL", "MBConnectionCbk::onConnected, new MediaControllerCompat")

            try {
                browser?.let {
                    // The controller is built before listeners are notified, so actions queued in
                    // a ConnectOnceListener find isConnected true when they run.
                    createMediaController(it)

                    // 传递全局播放列表
                    if (this@AudioPlayerController::playList.isInitialized) {
                        AbsAudioPlayerService.setGlobalPlaylist(playList)
                    }

                    notifyConnected()

                    AnalyseLogger.info("DD_PLY_CONTROL", "MBConnectionCbk::onConnected, OK")
                }
            } catch (e: Throwable) {
                AnalyseLogger.info("DD_PLY_CONTROL") {
                    "MBConnectionCbk::onConnected, FAILED"
                }
                AnalyseLogger.error("DD_PLY_CONTROL", e)
                // A failure while building the controller is reported both to connection listeners
                // and as a -503 error carrying the cause chain.
                notifyConnectFailed()
                notifyError(
                    "", -2, -503,
                    "new MediaController, FAILED > ${e.buildCauseChain()}"
                )
            }
        }

        /**
         * Invoked when the client is disconnected from the media browser.
         */
        override fun onConnectionSuspended() {
            connecting.set(false)

            AnalyseLogger.info("DD_PLY_CONTROL", "MBConnectionCbk::onConnectionSuspended")

            handler?.removeCallbacksAndMessages(null)
            handler = null

            controllerCallback?.let {
                mediaController?.unregisterCallback(it)
            }
            // The browser is kept and only the controller goes, so isConnected turns false and the
            // next command triggers connect again.
            mediaController = null


            // Each waiting ConnectOnceListener removes itself here without running its action.
            notifyDisconnected()
        }

        /**
         * Invoked when the connection to the media browser failed.
         */
        override fun onConnectionFailed() {
            connecting.set(false)

            AnalyseLogger.info("DD_PLY_CONTROL", "MBConnectionCbk::onConnectionFailed")

            notifyConnectFailed()
        }

        /**
         * Does nothing when there is no browser or it is not connected; otherwise it builds a
         * controller only when none exists.
         */
        fun ensureController() {
            browser?.let {
                if (!it.isConnected) {
                    return@let
                }
                if (mediaController == null) {
                    createMediaController(it)
                }
            }
        }

        fun createMediaController(browser: MediaBrowserCompat) {
            // Callbacks are registered with a main-looper handler, so MediaControllerCallback runs
            // on the main thread.
            mediaController = MediaControllerCompat(mContext, browser.sessionToken).apply {
                val callback = MediaControllerCallback()
                controllerCallback = callback
                registerCallback(callback, Handler(Looper.getMainLooper()))
            }
        }
    }

    inner class MediaControllerCallback: MediaControllerCompat.Callback() {
        override fun onExtrasChanged(extras: Bundle) {
            AnalyseLogger.info("DD_PLY_CONTROL") {
                "MControllerCbk::onExtrasChanged: ${bundleToString(extras)}"
            }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            val mediaId = metadata?.description?.mediaId
            AnalyseLogger.info("DD_PLY_CONTROL") {
                "MControllerCbk::onMetadataChanged, $mediaId, ${metadata?.description}, last=$currentMediaId"
            }
            // Only a change of id is reported. If the new metadata has no id, currentMediaId
            // becomes null without a callback, and the next real id is reported with a null
            // previous id.
            if (currentMediaId != mediaId) {
                val lastMediaId = currentMediaId
                currentMediaId = mediaId

                mediaId?.let {
                    notifyMediaSwitched(it, lastMediaId)
                }
            }
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            AnalyseLogger.info("DD_PLY_CONTROL") {
                "MControllerCbk::onPlaybackStateChanged, RECEIVED, $state"
            }

            if (state == null) {
                // unexpected
                return
            }

            // Bundle.getInt yields 0 when the key is absent, so reason is null only when the state
            // has no extras at all.
            val reason = state.extras?.getInt("EXTRA_INT_REASON")
            // States with reason 140 are dropped before caching, so they neither update
            // playbackState nor reach listeners.
            if (reason != null && reason == 140) {
                AnalyseLogger.info("DD_PLY_CONTROL") {
                    "MControllerCbk::onPlaybackStateChanged, SKIP, ${PlaybackReasons.names.describeReason(reason)}"
                }
                return
            }

            // keep current state
            val lastState = playbackState
            // Cached before the media id check, so a state without an id still updates isPlaying
            // and the buffered position, even though no listener hears it.
            playbackState = state

            val mediaId = state.extras?.getString("EXTRA_STRING_MEDIA_ID")
            if (mediaId == null) {
                // unexpected
                return
            }

            // 派发状态变化事件
            if (lastState == null || state.state != lastState.state) {
                AnalyseLogger.info("DD_PLY_CONTROL") {
                    "MControllerCbk::onPlaybackStateChanged, CALLBACK, $state"
                }

                // Listeners hear only transitions. PLAYING followed by PLAYING at a new position
                // is cached but not dispatched, while PLAYING to PAUSED is dispatched.
                callbackStateChanged(mediaId, state.state, state.position, reason ?: 0)
            }

            // 派发播放完成事件(通过PlaybackState)
            if (state.state == PlaybackStateCompat.STATE_PAUSED) {
                state.extras?.let {
                    val reason2 = it.getInt("EXTRA_INT_REASON")
                    // A pause with reason 105 starts the completion path and returns; other pauses
                    // end the method here.
                    if (reason2 == 105) {
                        // 发送握手消息
                        notifyMediaIdChanged(mediaId)
                        return
                    }
                }
            }

            if (state.state == PlaybackStateCompat.STATE_ERROR) {
                // The session's own error code and message are passed, with the state's position.
                notifyError(mediaId, state.position, state.errorCode, state.errorMessage?.toString())
            }
        }

        override fun onSessionDestroyed() {
            AnalyseLogger.info("DD_PLY_CONTROL", "MediaControllerCallback::onSessionDestroyed")

            // A destroyed session is handled like a suspension: the controller is dropped and
            // connection listeners hear of the disconnect.
            browserCallback?.onConnectionSuspended()
        }

        override fun onSessionEvent(event: String, extras: Bundle) {
            AnalyseLogger.info("DD_PLY_CONTROL") {
                "MediaControllerCallback::onSessionEvent, event=$event"
            }

            when (event) {
                "com.seldatra.android.player.EVENT_NO_AUTH" -> {
                    // The return leaves onSessionEvent once the error is reported; without a media
                    // id nothing is reported.
                    extras.getString("EXTRA_STRING_MEDIA_ID")?.let { mediaId ->
                        notifyError(mediaId, -1, -102, "NO_AUTH")
                        return
                    }
                }

                "com.seldatra.android.player.EVENT_PLAY_ACTION" -> {
                    // A PLAY_ACTION event carrying a "play_action" string goes to the analyser
                    // with the full extras.
                    extras.getString("play_action", null)?.let { action ->
                        obtainAnalyser().onPlayAction(action, extras)
                    }
                }
            }
        }
    }

    /**
     * Single-use bridge: whichever of its three callbacks arrives first removes it, and only
     * onPlaybackStarted runs the action.
     */
    inner class ConnectOnceListener(private val action: () -> Unit): PlayerCallback {
        override fun onPlaybackStarted() {
            AnalyseLogger.info("DD_PLY_CONTROL", "try connecting, onConnected")

            action()

            removeConnectionListener(this)
        }

        override fun onPlaybackStopped() {
            AnalyseLogger.info("DD_PLY_CONTROL", "try connecting, onDisconnected")

            removeConnectionListener(this)
        }

        override fun onConnectFailed() {
            AnalyseLogger.info("DD_PLY_CONTROL", "try connecting, onConnectFailed")

            removeConnectionListener(this)

            // Reports the failure with position -31.
            notifyError("", -31, -503, "service connecting failed")
        }
    }

    /**
     * Wraps the caller's listener, which may be null; ticks pass straight through.
     */
    inner class PlayerTaskCallback(private val listener: PlayerTaskListener?) : PlayerTaskListener {
        override fun onTick(progress: Int, remaining: Int) {
            listener?.onTick(progress, remaining)
        }

        override fun onFinish(mediaId: Int) {
            (playerTask as? PlayerListener)?.let {
                // On finish or cancel, the current playerTask is removed from playerListeners if
                // it is a PlayerListener, undoing the registration of chapter tasks.
                removePlayerListener(it)
            }
            listener?.onFinish(mediaId)
        }

        override fun onCancel() {
            (playerTask as? PlayerListener)?.let {
                removePlayerListener(it)
            }
            listener?.onCancel()
        }
    }

    /**
     * Thin subclasses; createPlayerTask also registers ChapterCountdownTask as a player listener.
     */
    class CountdownPlayerTask(timeout: Int) : CountdownPlayer(timeout)
    class ChapterCountdownTask(chapter: Int) : SleepTimer(chapter)

}
