/*
 * Plays one audio clip at a time from a URL, a local file, an asset or a raw resource, and
 * downloads and caches remote audio before playing it. The AudioPlayer object is the entry point
 * on the main thread. It hands each AudioCell to one shared PlayQueue, which stops whatever was
 * queued, wraps the caller's callback and starts the new cell. An AudioCell moves through a state
 * machine whose setter fires AudioCallback events on the main thread: START, an optional
 * DOWNLOADING and DOWNLOADED, PLAYING, then PREPARE, and finally PAUSE, STOPPED, COMPLETE or
 * FAILED. The single PlayerEngine wraps MediaPlayer and audio focus and reports back to the cell
 * through PlaybackListener. When a cell completes or fails, the queue polls it and then calls
 * onFinally.
 */
package com.seldatra.android.player

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.content.res.AssetFileDescriptor
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.MainThread
import app.logging.Logger2
import com.seldatra.android.AppConfig
import com.seldatra.android.AppExecutors
import com.seldatra.android.common.util.FileUtils
import com.seldatra.android.common.util.Md5Digest
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.network.HttpManager
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.common.util.NetworkUtils
import com.seldatra.android.network.ResponseResult
import handler.FileDownloadHandler as DownloadCallback
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.LinkedList
import java.util.Queue

/**
 * Holds one cache, one queue and one debug switch for the process. Every public play call goes
 * through the same PlayQueue and so the same PlayerEngine, which means starting a clip stops the
 * one before it.
 */
object AudioPlayer {
    private const val TAG = "AUDIO"

    /** 音频缓存 */
    private var cache: FileCache = createCache(10485760L /* 10M */)

    /**
     * playHead hands this engine to every cell, so all cells share one MediaPlayer and one audio
     * focus request.
     */
    private var queue = PlayQueue(PlayerEngine())

    /** 是否开启 Debug */
    private var enabled = false

    /**
     * 初始化缓存
     */
    fun createCache(maxStorageSpace: Long, maxFiles: Int = 10): FileCache {
        cache = FileCache(AppConfig.storage.getFile("voice"), maxStorageSpace, maxFiles)
        return cache
    }

    /**
     * 是否正在播放
     */
    fun isPlaying(): Boolean {
        // Reports the MediaPlayer's own playing flag, so a cell that is downloading, preparing or
        // paused counts as not playing.
        return queue.isPlaying()
    }

    private fun runIfEnabled(target: () -> Unit) {
        if (enabled) {
            target.invoke()
        }
    }

    /**
     * Logger2.warning for arguments that may be null; a null argument is written as "null".
     */
    private fun Logger2.warn(tag: String, format: String, vararg arguments: Any?) {
        warning(tag, format, *arguments.map { it ?: "null" }.toTypedArray())
    }

    /**
     * 如果不在主线程 runOnMainThread
     */
    private fun runOnMainThread(target: () -> Unit) {
        // Work already on the main thread runs at once. A state change made there delivers its
        // callback before the setter returns, while one made on another thread is posted and runs
        // later.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            target.invoke()
        } else {
            val runnable = Runnable {
                target.invoke()
            }
            // Each call builds a new Handler on the main looper. Posted lambdas read the cell's
            // listener field when they run, not when they are posted.
            Handler(Looper.getMainLooper()).post(runnable)
        }
    }

    /**
     * 播放指定 Uri 的音频
     *
     * @param uri 音频的 Uri
     * @param file 音频的文件 不传则不保存
     * @param loopCount 播放的次数，默认一次
     * @param durationHint 音频占用的静音焦点的类型
     * @param callback 回调接口
     */
    @MainThread
    fun playUri(
        uri: String,
        file: File? = null,
        loopCount: Int = 1,
        durationHint: Int = 1,
        callback: AudioCallback? = null
    ) {
        // durationHint defaults to 1, which is the value of AudioManager.AUDIOFOCUS_GAIN, the same
        // as playRaw's default. It becomes the focus gain type in requestFocus.
        play(
            AudioCell(
                uri = uri,
                file = file,
                loopCount = loopCount,
                durationHint = durationHint
            ).apply {
                // The callback is stored unwrapped here; playHead later replaces it with a wrapper
                // that also drives the queue.
                listener = callback
            }
        )
    }

    /**
     * 播放指定资源
     *
     * @param rid 音频的资源
     * @param loopCount 播放的次数，默认一次
     * @param durationHint 音频占用的静音焦点的类型
     * @param callback 回调接口
     */
    @MainThread
    fun playRaw(
        rid: Int,
        loopCount: Int = 1,
        durationHint: Int = AudioManager.AUDIOFOCUS_GAIN,
        callback: AudioCallback? = null
    ) {
        play(
            AudioCell(
                "raw://$rid",
                null,
                loopCount,
                durationHint
            ).apply {
                listener = callback
            }
        )
    }

    @MainThread
    fun play(audioCell: AudioCell) {
        // A paused head cell with the same key is resumed instead of restarted. For example, two
        // playUri calls with the same uri and no file share the key uri: plus md5(uri), so the
        // second call continues the first.
        queue.peekCell()?.run {
            if (isSameKey(audioCell) && state == AudioCell.AUDIO_STATE_PAUSE) {
                this@AudioPlayer.resume()
                return
            }
        }
        // clear stops and polls every queued cell and calls onFinally(true) on the last cell's
        // listener before the new cell is queued and started.
        queue.clear()
        queue.replaceCell(audioCell)
    }

    @MainThread
    fun resume() {
        // Acts only when the head cell is paused or downloaded; see PlayQueue.resume.
        queue.resume()
    }

    @MainThread
    fun stopAll() {
        queue.stopAll()
    }

    /** 一个待播放的音频 */
    class AudioCell(
        val uri: String,
        val file: File? = null,
        /** 播放的次数，默认一次 */
        val loopCount: Int = 1,
        /** 音频占用的静音焦点的类型 */
        var durationHint: Int = AudioManager.AUDIOFOCUS_GAIN,
        var timeOutMs: Long = -1L,
        var listener: AudioCallback? = null,
    ) {

        /** 剩下的播放次数 */
        private var remainingLoops: Int = loopCount
        /** 当前音频的状态 */
        var state = AUDIO_STATE_NULL
            /**
             * Setting the current value again does nothing, so dispatchState fires once per real
             * change. dispatchState can assign state again from inside this setter (FAILED to
             * NULL, COMPLETE to NULL, and PLAYING to PREPARE through startPlayback), so
             * transitions nest.
             */
            private set(value) {
                if (field == value) {
                    return
                }
                runIfEnabled {
                    Logger2.warn(TAG, "state, k={2}, {0}->{1}", field, value, key)
                }
                field = value
                // Dispatch runs after the field is written, so handlers see the new state, and
                // nested changes finish before the outer assignment returns.
                dispatchState()
            }
        /** 本地文件路径 */
        private var cacheFile: File? = null
        /** 播放文件路径 */
        private var saveFile: File? = file
        /**
         * The key depends on the file path, hashed with MD5. A cell created without a file uses
         * its uri instead, so isSameKey matches two such cells only when their uris are equal.
         */
        val key: String = buildKey(file)

        /**
         * 1 is AUDIO_ERROR_STARTED, the no-error value that notifyErrorCode ignores.
         */
        private var errorCode: Int = 1
        private var errorMessage: String? = null
        /**
         * Assigned by PlayQueue.playHead before start. The setter turns a null into a
         * RuntimeException, so once set it cannot be cleared.
         */
        var player: PlayerEngine? = null
            set(value) {
                field = value ?: throw RuntimeException("player not be null")
            }

        //////////////////////////////
        // 动作
        fun start(): AudioCell {
            // remainingLoops starts as loopCount and is not changed afterwards. A loopCount of 0
            // or less therefore completes the cell at once, without touching the network or the
            // player.
            if (remainingLoops <= 0) {
                state = AUDIO_STATE_COMPLETE
                return this
            }

            // A downloaded cell goes on to play its saved file. Any other cell that has already
            // left NULL is not restarted. It is marked COMPLETE instead,
            // which reports onComplete, resets the cell to NULL and drops its listener. A failed
            // cell is already back at NULL, so it can be started again.
            if (state == AUDIO_STATE_DOWNLOADED) {
                state = AUDIO_STATE_PLAYING
                return this
            }
            if (state > AUDIO_STATE_NULL) {
                state = AUDIO_STATE_COMPLETE
                return this
            }
            // START fires onStart before any source is chosen.
            state = AUDIO_STATE_START

            // Assets and raw resources need no file. setError(STARTED) resets the error without
            // notifying, and dispatching PLAYING calls startPlayback at once.
            if (isAsset() || isRaw()) {
                setError(AUDIO_ERROR_STARTED)
                state = AUDIO_STATE_PLAYING
                return this
            }

            // An empty uri whose target is an existing directory can be neither downloaded nor
            // played.
            if (isDirectoryTarget()) {
                setError(AUDIO_ERROR_FILE_DIRECTORY)
                state = AUDIO_STATE_FAILED
                return this
            }
            // A non-empty file at the caller's path is reused as it is. saveFile already points at
            // it, so startPlayback plays it.
            if (isCached()) {
                setError(AUDIO_ERROR_STARTED)
                state = AUDIO_STATE_PLAYING
                return this
            }

            if (!locateCacheFile()) {
                setError(AUDIO_ERROR_CACHE_INPUTSTREAM)
                state = AUDIO_STATE_FAILED
                return this
            }
            // Before going to the network, the cell reuses an earlier download saved in the cache
            // directory as md5(uri).audio.
            if (useCachedFile()) {
                setError(AUDIO_ERROR_STARTED)
                state = AUDIO_STATE_PLAYING
                return this
            }

            // Only a cell with no local copy reaches the network.
            return download()
        }

        /**
         * fromSystem is true for a permanent focus loss, and the engine then also abandons focus.
         * The state moves to PAUSE only for an active cell, so a cell already back at NULL stays
         * there.
         */
        fun pausePlayback(fromSystem: Boolean) {
            player?.pause(fromSystem)
            if (isActive()) {
                state = AUDIO_STATE_PAUSE
            }
        }

        /**
         * Reached from dispatchState when the state becomes PLAYING. The guard stops a call made
         * in any other state from starting the engine.
         */
        private fun startPlayback() {
            if (state != AUDIO_STATE_PLAYING) {
                return
            }
            // Assets and raw resources pass their uri through for setDataSource to resolve. Other
            // cells need saveFile on disk, and that file may have been deleted since it was
            // downloaded or cached.
            val playInput = when {
                isAsset() || isRaw() -> uri
                else -> {
                    if (saveFile == null || !saveFile!!.exists()) {
                        setError(AUDIO_ERROR_FILE_NOTHROUGH)
                        state = AUDIO_STATE_FAILED
                        return
                    }
                    saveFile!!.absolutePath
                }
            }
            // PREPARE is set before the engine call and stays the cell's state for the whole of
            // playback. replaceCell relies on this to recognise a cell that is already playing.
            state = AUDIO_STATE_PREPARE
            // remainingLoops becomes the engine's repeat count. The engine only stores this
            // listener once the MediaPlayer is prepared, so focus changes reach the cell from that
            // point on.
            player?.play(playInput, remainingLoops, durationHint, object : PlaybackListener {
                override fun onFinished() {
                    // Writing STARTED clears any earlier code without sending a notification. The
                    // isActive check skips COMPLETE for a cell that has already failed and is back
                    // at NULL.
                    setError(AUDIO_ERROR_STARTED)
                    if (isActive()) {
                        state = AUDIO_STATE_COMPLETE
                    }
                }

                override fun onError(what: Int, extra: Int) {
                    // what is an AudioCell error code chosen by the engine, and extra becomes the
                    // error message.
                    setError(what, extra.toString())
                    state = AUDIO_STATE_FAILED
                }

                override fun getKey(): String {
                    return key
                }

                override fun onAudioFocusChange(focusChange: Int) {
                    // The engine reports a transient loss as 0. Ducking halves the volume.
                    // Regaining focus restores full volume and resumes the queue head if it is
                    // paused. A permanent loss pauses and gives up focus, and a transient loss
                    // pauses but keeps the focus request.
                    when (focusChange) {
                        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                            player?.setVolume(0.5f)
                        }
                        AudioManager.AUDIOFOCUS_GAIN -> {
                            player?.setVolume(1.0f)
                            AudioPlayer.resume()
                        }
                        AudioManager.AUDIOFOCUS_LOSS -> pausePlayback(true)
                        // 暂时失去焦点
                        0 -> pausePlayback(false)
                    }
                }
            })
        }

        /**
         * Goes back to PREPARE, the state used while playing, and fires onPreparing. The engine
         * then requests focus again; if focus is refused, it reports AUDIO_ERROR_INIT_PLAYER.
         */
        fun resume() {
            if (isActive()) {
                state = AUDIO_STATE_PREPARE
            }
            player?.start(durationHint)
        }

        /**
         * The engine stops first, so onStopped arrives after playback has ended. For an inactive
         * cell only the engine is stopped.
         */
        fun stop() {
            player?.stop()
            if (isActive()) {
                state = AUDIO_STATE_STOPPED
            }
        }

        /**
         * Runs only when the listener's shouldRetry returns true. Codes not listed here, such as
         * AUDIO_ERROR_FILE_NOTHROUGH, show no toast. For example, -401 with no message shows the
         * failure text ending in [-401].
         */
        private fun reportError() {
            when (errorCode) {
                AUDIO_ERROR_NULL_URI,
                AUDIO_ERROR_FILE_DIRECTORY,
                AUDIO_ERROR_CACHE_INPUTSTREAM -> showMessage(
                    "音频播放失败[$errorCode${if (TextUtils.isEmpty(errorMessage)) "" else ", $errorMessage"}]"
                )
                AUDIO_ERROR_NET_AVAIBLE -> showMessage(
                    "音频文件下载异常，请检查网络"
                )
                AUDIO_ERROR_DOWNLOAD -> showMessage(
                    "音频文件下载异常，播放失败"
                )
                AUDIO_ERROR_INIT_PLAYER,
                AUDIO_ERROR_FILE_ERROR,
                AUDIO_ERROR_FILE_FAILED,
                AUDIO_ERROR_PLAY_NULL -> showMessage("音频播放初始化失败[$errorCode]")
            }
        }

        private fun showMessage(message: String) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showWithoutContext(message)
            }
        }

        ///////////////////////////////
        // 内部工具
        private fun ensureParentDir(): Boolean {
            // With no caller file, or a file with no parent, this returns false and download saves
            // into the cache file instead. Otherwise the result of FileUtils.createNoMediaFile on
            // the parent decides.
            val parent = file?.parentFile ?: return false
            return FileUtils.createNoMediaFile(parent)
        }

        ////////////////////////////////
        // 内部工具
        fun isSameKey(cell: AudioCell?): Boolean {
            // A null cell never matches, because key is never null.
            return key == cell?.key
        }

        private fun isExistingFile(file: File?): Boolean {
            return file?.exists() == true && file.isFile
        }

        private fun isExistingDirectory(file: File?): Boolean {
            return file?.exists() == true && file.isDirectory
        }

        fun isActive(): Boolean {
            return state != AUDIO_STATE_NULL
        }

        /**
         * Requires a regular file with at least one byte, so an empty file is not treated as
         * cached.
         */
        private fun isCached(): Boolean {
            return isExistingFile(file) && file?.length()?.let { it > 0 } == true
        }

        private fun isAsset(): Boolean {
            return !TextUtils.isEmpty(uri) && uri.startsWith("assets://")
        }

        /**
         * True only when uri is empty, so a directory given together with a uri goes on toward the
         * download path.
         */
        private fun isDirectoryTarget(): Boolean {
            return TextUtils.isEmpty(uri) && isExistingDirectory(file)
        }

        private fun isRaw(): Boolean {
            return !TextUtils.isEmpty(uri) && uri.startsWith("raw://")
        }

        /**
         * The name depends only on the uri, so every cell with the same uri shares one cache file,
         * whatever its target file is.
         */
        private fun buildCacheFile(uri: String): File {
            val name = Md5Digest.md5(uri) + ".audio"
            return File(cache.cacheDir, name)
        }

        /**
         * The file path takes priority over the uri. Two cells with different uris but the same
         * target file share a key, and the uri: prefix keeps uri-based keys apart from path-based
         * ones.
         */
        private fun buildKey(file: File?): String {
            return if (null == file) {
                "uri:" + Md5Digest.md5(uri)
            } else {
                val path = file.absolutePath
                Md5Digest.md5(path)
            }
        }

        /**
         * Records the uri's cache path even when nothing exists there yet; download falls back to
         * this path when it cannot use the caller's file.
         */
        private fun locateCacheFile(): Boolean {
            cacheFile = buildCacheFile(uri)
            return cacheFile != null
        }

        /**
         * A missing or empty source is deleted and counts as a failure, so it never overwrites the
         * target. Otherwise FileUtils.replaceFile decides the result.
         */
        private fun moveFile(from: File, to: File): Boolean {
            if (!from.exists() || from.length() == 0L) {
                runIfEnabled {
                    Logger2.warn(TAG, "copyCacheFile, BUT file len={0}, k={1}", from.length(), key)
                }
                FileUtils.deleteRecursively(from)
                return false
            }
            val result = FileUtils.replaceFile(from, to)
            runIfEnabled {
                Logger2.warn(
                    TAG,
                    "try to move file, k={0}, from {1} to {2}, {3}",
                    key,
                    from.absoluteFile,
                    to.absoluteFile,
                    if (result) "OK" else "FAILED"
                )
            }
            return result
        }

        /**
         * The listener gets onError before any toast. With the PlayQueue wrapper, onError also
         * removes this cell from the queue and then starts the next cell or calls onFinally.
         */
        private fun notifyErrorCode() {
            if (errorCode == AUDIO_ERROR_STARTED) {
                return
            }
            runOnMainThread {
                listener?.onError(uri, errorCode)
                if (listener?.shouldRetry() == true) {
                    reportError()
                }
            }
        }

        /**
         * Failure paths call this before setting FAILED, so on the main thread onError arrives
         * before the cell falls back to NULL.
         */
        private fun setError(code: Int, message: String? = null) {
            runIfEnabled {
                Logger2.warn(TAG, "code, k={2}, {0}, {1}", code, message ?: "", key)
            }
            this.errorCode = code
            this.errorMessage = message
            notifyErrorCode()
        }

        /**
         * Maps each new state to one callback; NULL fires nothing.
         */
        private fun dispatchState() {
            when (state) {
                // FAILED never lasts. It resets to NULL at once, so isActive becomes false and
                // start can run the cell again. The error was already reported by setError.
                AUDIO_STATE_FAILED -> {
                    state = AUDIO_STATE_NULL
                }
                AUDIO_STATE_START -> runOnMainThread {
                    listener?.onStart(uri)
                }
                AUDIO_STATE_DOWNLOADING -> runOnMainThread {
                    listener?.onDownloading(uri)
                }
                AUDIO_STATE_PREPARE -> runOnMainThread {
                    listener?.onPreparing(uri)
                }
                // PLAYING has no callback of its own. It starts the engine, which moves the state
                // on to PREPARE.
                AUDIO_STATE_PLAYING -> {
                    startPlayback()
                }
                AUDIO_STATE_PAUSE -> runOnMainThread {
                    listener?.onPaused(uri)
                }
                // onComplete is dispatched before state and listener are reset. On the main thread
                // it runs at once with the listener still in place. The reset to NULL lets start
                // run the cell again.
                AUDIO_STATE_COMPLETE -> {
                    runOnMainThread { listener?.onComplete(uri) }
                    state = AUDIO_STATE_NULL
                    listener = null
                }
                AUDIO_STATE_STOPPED -> runOnMainThread {
                    listener?.onStopped(uri)
                }
                // The http code is fixed at 200 because only a successful download sets this
                // state.
                AUDIO_STATE_DOWNLOADED -> runOnMainThread {
                    listener?.onDownloaded(uri, 200, saveFile)
                }
            }
        }

        /**
         * Reuses an existing cache file by pointing saveFile at it. When the caller gave a target
         * file, moveFile is also asked to move the cache file to that path.
         */
        private fun useCachedFile(): Boolean {
            if (cacheFile?.exists() != true) {
                return false
            }

            saveFile = cacheFile
            if (file != null) {
                AppExecutors.diskIOExecutor
                moveFile(cacheFile!!, file)
            }
            return true
        }

        /**
         * Checks the uri and the network, picks where to save, then starts an HTTP download whose
         * callbacks drive DOWNLOADING, DOWNLOADED and PLAYING, or FAILED. An exception while
         * setting up, including the saveAs null case, becomes AUDIO_ERROR_DOWNLOAD.
         */
        private fun download(): AudioCell {
            if (TextUtils.isEmpty(uri)) {
                setError(AUDIO_ERROR_NULL_URI)
                state = AUDIO_STATE_FAILED
                return this
            }

            if (!NetworkUtils.isNetworkAvailable()) {
                setError(AUDIO_ERROR_NET_AVAIBLE)
                state = AUDIO_STATE_FAILED
                return this
            }
            try {
                // If no parent directory can be prepared for the caller's file, the download goes
                // into the cache file. Otherwise saveFile still holds the caller's file.
                if (!ensureParentDir()) {
                    saveFile = cacheFile
                }
                if (saveFile == null) {
                    throw RuntimeException("saveAs null")
                }
                val request = HttpRequest(uri)
                // Custom timeouts apply only for a positive timeOutMs. The first two values are
                // fixed, and only the last one follows timeOutMs. The default of -1 leaves the
                // request's own settings.
                if (timeOutMs > 0) {
                    request.setTimeouts(1000L, 3000L, timeOutMs)
                }
                // The handler is given the absolute path to save into. The file it returns in
                // onSuccess becomes saveFile.
                HttpManager.download(request, object :
                    DownloadCallback(saveFile!!.absolutePath) {

                    override fun onStart() {
                        state = AUDIO_STATE_DOWNLOADING
                    }

                    override fun onSuccess(response: ResponseResult<File>?) {
                        if (response?.data == null) {
                            this.onFailure(response)
                            return
                        }
                        // An HTML response is treated as a failure instead of being kept as audio.
                        val contentType = response.headers.get("content-type") as String?
                        if (contentType?.contains("text/html") == true) {
                            this.onFailure(response)
                            return
                        }
                        val data = response.data!!
                        saveFile = data
                        // Only downloads that landed in the cache file are registered with the
                        // FileCache; files saved to the caller's own path are not.
                        if (data == cacheFile) {
                            cache.storeFile(data)
                        }
                        runIfEnabled {
                            Logger2.warn(
                                TAG,
                                "download, OK, k={0}, url={1}, file={2}",
                                key,
                                uri,
                                saveFile?.absoluteFile
                            )
                        }

                        // If nothing changed the state since onStart, the cell reports
                        // onDownloaded and plays at once. If the state moved meanwhile, for
                        // example through a pause, the cell stops at DOWNLOADED. While it is still
                        // the queue head, AudioPlayer.resume starts it through playHead, and start
                        // turns DOWNLOADED into PLAYING.
                        if (state == AUDIO_STATE_DOWNLOADING) {
                            state = AUDIO_STATE_DOWNLOADED
                            state = AUDIO_STATE_PLAYING
                        } else {
                            state = AUDIO_STATE_DOWNLOADED
                        }
                    }

                    // Also reached from onSuccess for an empty or HTML response.
                    override fun onFailure(errRet: ResponseResult<File>?) {
                        runIfEnabled {
                            Logger2.warn(
                                TAG, "download, onFailure, k={0}, httpCode={1}, listener {2} null, url={3}, ",
                                key, errRet?.httpStatus ?: "null",
                                if (listener == null) "=" else "not",
                                uri
                            )
                        }
                        setError(AUDIO_ERROR_DOWNLOAD)
                        state = AUDIO_STATE_FAILED
                    }
                })
            } catch (ae: AssertionError) {
                runIfEnabled {
                    Logger2.warn(
                        TAG, "download, AssertionError, k={0}, url={1}, file={2}, e={3}",
                        key, uri, file?.absoluteFile, ae.message
                    )
                }
                setError(AUDIO_ERROR_DOWNLOAD)
                state = AUDIO_STATE_FAILED
            } catch (e: Exception) {
                runIfEnabled {
                    Logger2.warn(
                        TAG, "download, Exception, k={0}, url={1}, file={2}, e={3}",
                        key, uri, file?.absoluteFile, e.message
                    )
                }
                setError(AUDIO_ERROR_DOWNLOAD)
                state = AUDIO_STATE_FAILED
            }
            return this
        }

        /**
         * Equality compares every constructor value, including the listener. isSameKey, by
         * contrast, looks only at the file path, or the uri when there is no file.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudioCell) return false

            if (uri != other.uri) return false
            if (file != other.file) return false
            if (loopCount != other.loopCount) return false
            if (durationHint != other.durationHint) return false
            if (timeOutMs != other.timeOutMs) return false
            if (listener != other.listener) return false

            return true
        }

        /**
         * Combines the same fields as equals with the usual multiplier of 31, so equal cells hash
         * alike. durationHint and listener are mutable, so changing them alters the hash.
         */
        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + (file?.hashCode() ?: 0)
            result = 31 * result + loopCount
            result = 31 * result + durationHint
            result = 31 * result + timeOutMs.hashCode()
            result = 31 * result + (listener?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AudioCell(audioUri=$uri, audioFile=$file, loopCount=$loopCount," +
                    " durationHint=$durationHint, timeOutMs=$timeOutMs, listener=$listener)"
        }

        /**
         * Every state reached after START is above NULL (0), which start uses in its state > NULL
         * test. FAILED is -1 and is reset at once. PLAYING (19) is only a passing step on the way
         * to PREPARE (20). AUDIO_ERROR_STARTED (1) is the no-error code, and all reported codes
         * are negative.
         */
        companion object {
            /** 未准备操作 */
            const val AUDIO_STATE_NULL = 0
            /** 开始工作 */
            const val AUDIO_STATE_START = 1
            /** 下载文件 */
            const val AUDIO_STATE_DOWNLOADING = 11
            /** 文件下载完毕 */
            const val AUDIO_STATE_DOWNLOADED = 12
            /** 初始化播放器 */
            const val AUDIO_STATE_PREPARE = 20
            /** 播放（过程） */
            const val AUDIO_STATE_PLAYING = 19
            /** 因为音频焦点暂停播放 */
            const val AUDIO_STATE_PAUSE = 21
            /** 因为各种原因停止音频 */
            const val AUDIO_STATE_STOPPED = 30
            /** 失败 */
            const val AUDIO_STATE_FAILED = -1
            /** 播放结束 */
            const val AUDIO_STATE_COMPLETE = 100

            /** 启动中 */
            const val AUDIO_ERROR_STARTED = 1

            /** 音频uri为空 */
            const val AUDIO_ERROR_NULL_URI = -401
            /** 网络不可用 */
            const val AUDIO_ERROR_NET_AVAIBLE = -402
            /** 下载失败 */
            const val AUDIO_ERROR_DOWNLOAD = -403

            /** 音频焦点获取失败 */
            const val AUDIO_ERROR_INIT_PLAYER = -201
            /** 本地音频文件被删除 */
            const val AUDIO_ERROR_FILE_NOTHROUGH = -202
            /** 音频播放器创建失败 */
            const val AUDIO_ERROR_FILE_ERROR = -211
            /** 音频播放器数据关联失败 */
            const val AUDIO_ERROR_FILE_FAILED = -212
            /** 音频播放失败 */
            const val AUDIO_ERROR_PLAY_NULL = -213

            /** 本地音频文件目录所在的文件夹有问题 */
            const val AUDIO_ERROR_CACHE_INPUTSTREAM = -502
            /** 本地音频文件是文件夹 */
            const val AUDIO_ERROR_FILE_DIRECTORY = -501
        }
    }

    /**
     * Carries events from PlayerEngine back to a cell. onFinished comes when the last repeat ends
     * or a completion arrives after stop. onError carries an AudioCell error code, getKey is used
     * in log lines, and onAudioFocusChange uses 0 for a transient loss.
     */
    interface PlaybackListener {
        fun onAudioFocusChange(focusChange: Int)
        fun onFinished()
        fun onError(what: Int, extra: Int)
        fun getKey(): String
    }

    /** 无论是否保存数据都回调的音频播放接口 */
    interface AudioCallback {
        @MainThread
        fun onStart(url: String)
        @MainThread
        fun onPreparing(url: String)
        @MainThread
        fun onDownloading(url: String)
        @MainThread
        fun onDownloaded(url: String, httpCode: Int, saveAs: File?)
        @MainThread
        fun onStopped(url: String)
        @MainThread
        fun onPaused(url: String)
        @MainThread
        fun onError(url: String, error: Int)
        @MainThread
        fun onComplete(url: String)

        /**
         * Sent when the queue is empty after a completion or an error, with force false, or when
         * stopAll removes the last cell, with force true.
         */
        @MainThread
        fun onFinally(force: Boolean = false)

        /**
         * Asked on the main thread right after onError. Returning true makes the cell show its
         * error toast. It is the only member not marked MainThread.
         */
        fun shouldRetry(): Boolean
    }

    /** 空的音频播放接口，用户可以根据实际需要实现 */
    abstract class AbstractAudioCallback : AudioCallback {
        /**
         * onStart, onError and onComplete stay abstract, so subclasses must handle them.
         * shouldRetry returns false here, which turns error toasts off.
         */
        override fun onPreparing(url: String) {}
        override fun onDownloading(url: String) {}
        override fun onDownloaded(url: String, httpCode: Int, saveAs: File?) {}
        override fun onStopped(url: String) {}
        override fun onPaused(url: String) {}
        override fun onFinally(force: Boolean) {}
        override fun shouldRetry(): Boolean {
            return false
        }
    }

    /**
     * replaceCell empties the queue before adding, so the queue holds at most one cell. The extra
     * listeners list receives every callback after the caller's own listener.
     */
    class PlayQueue(private val player: PlayerEngine) {

        private var cells: Queue<AudioCell> = LinkedList()
        private val listeners: MutableList<AudioCallback> = mutableListOf()

        fun clear() {
            // Clearing means stopping: each cell is stopped and polled, not only dropped.
            stopAll()
        }

        private fun traceState(state: Int) {
            Logger2.warn(TAG, "replaceCell, same key, state={0}", state)
        }

        fun peekCell(): AudioCell? {
            // element throws on an empty queue, hence the empty check first.
            return if (cells.isEmpty()) null else cells.element()
        }

        fun isPlaying(): Boolean {
            return player.isPlaying()
        }

        /**
         * If the head has the same key and is in PREPARE, meaning it is already playing, the head
         * is kept and the new cell is dropped. Otherwise the old head is stopped, the queue is
         * emptied, and the new cell starts with its listener wrapped.
         */
        fun replaceCell(cell: AudioCell) {
            val head = cells.peek()
            head?.run {
                if (cell.isSameKey(head)) {
                    runIfEnabled {
                        traceState(state)
                    }
                    // does not allow replacing the same playing cell
                    if (AudioCell.AUDIO_STATE_PREPARE == state) {
                        return
                    }
                }
            }

            head?.stop()
            cells.clear()
            cells.offer(cell)
            playHead(cell.listener)
        }

        private fun getHeadState(): Int {
            return cells.let {
                if (it.isEmpty()) null else it
            }?.element()?.state ?: AudioCell.AUDIO_STATE_NULL
        }

        /**
         * With a head cell, this installs the wrapped listener and the shared engine and calls
         * start. A null listener keeps the cell's current one, which lets resume restart a
         * downloaded cell without wrapping it twice. With an empty queue, it calls onFinally on
         * the given listener and on every extra listener.
         */
        private fun playHead(listener: AudioCallback?) {
            val ac = if (cells.isEmpty()) null else cells.element()
            if (ac != null) {
                if (null != listener) {
                    ac.listener = wrapListener(listener)
                }
                ac.player = player
                ac.start()
            } else {
                cells.clear()
                listener?.onFinally()
                listeners.forEach { it.onFinally() }
            }
        }

        fun resume() {
            // queue is AudioPlayer's single queue, the same instance as this one. A downloaded
            // head is restarted through playHead, a paused head is resumed in place, and any other
            // state is ignored.
            when (queue.getHeadState()) {
                AudioCell.AUDIO_STATE_DOWNLOADED -> playHead(null)
                AudioCell.AUDIO_STATE_PAUSE -> cells.let {
                    if (it.isEmpty()) null else it
                }?.element()?.resume()
                else -> {}
            }
        }


        /**
         * Each cell is stopped before it is polled. Only the last one gets onFinally(true),
         * through the listener it holds, which is the queue's wrapper when one was set.
         */
        fun stopAll() {
            var head = cells.peek()
            while (head != null) {
                head.stop()
                cells.poll()
                if (cells.peek() == null) {
                    head.listener?.onFinally(true)
                }
                head = cells.peek()
            }
        }

        /**
         * Forwards every event to the caller's listener and then to the extra listeners. onError
         * and onComplete also poll the finished cell and call playHead with the unwrapped
         * listener. That starts the next cell under a new wrapper or, with an empty queue,
         * delivers onFinally.
         */
        private fun wrapListener(listener: AudioCallback?): AudioCallback {
            return object : AudioCallback {
                override fun onStart(url: String) {
                    listener?.onStart(url)
                    listeners.forEach { it.onStart(url) }
                }

                override fun onPreparing(url: String) {
                    listener?.onPreparing(url)
                    listeners.forEach { it.onPreparing(url) }
                }

                override fun onDownloading(url: String) {
                    listener?.onDownloading(url)
                    listeners.forEach { it.onDownloading(url) }
                }

                override fun onDownloaded(url: String, httpCode: Int, saveAs: File?) {
                    listener?.onDownloaded(url, httpCode, saveAs)
                    listeners.forEach { it.onDownloaded(url, httpCode, saveAs) }
                }

                override fun onStopped(url: String) {
                    listener?.onStopped(url)
                    listeners.forEach { it.onStopped(url) }
                }

                override fun onPaused(url: String) {
                    listener?.onPaused(url)
                    listeners.forEach { it.onPaused(url) }
                }

                override fun onError(url: String, error: Int) {
                    // Removes the finished cell before anyone is notified.
                    cells.poll()
                    listener?.onError(url, error)
                    listeners.forEach { it.onError(url, error) }
                    playHead(listener)
                }

                override fun onComplete(url: String) {
                    cells.poll()
                    listener?.onComplete(url)
                    listeners.forEach { it.onComplete(url) }
                    playHead(listener)
                }

                override fun onFinally(force: Boolean) {
                    listener?.onFinally(force)
                    listeners.forEach { it.onFinally(force) }
                }

                override fun shouldRetry(): Boolean {
                    // Without a caller listener there is no retry, and so no toast.
                    return null != listener && listener.shouldRetry()
                }
            }
        }
    }

    /** MediaPlayer 的封装 */
    class PlayerEngine {
        private var audioManager: AudioManager? = null
        private var focusRequest: AudioFocusRequest? = null
        private var mediaPlayer: MediaPlayer? = null
        /**
         * Set by stop and cleared when a new source is prepared. The completion listener and the
         * delayed replay task check it to finish instead of replaying.
         */
        private var stopped = false
        /**
         * Set only once the source is prepared and cleared by stop, so focus changes before
         * preparation or after stopping reach no cell.
         */
        private var listener: PlaybackListener? = null
        private var handler: Handler? = null
        /**
         * The pending replay, kept so that stop can cancel it.
         */
        private var progressTask: Runnable? = null

        /**
         * Translates system focus changes for the cell. AUDIOFOCUS_LOSS_TRANSIENT becomes 0, which
         * the cell's handler treats as a pause that keeps focus. On a permanent loss, focus is
         * abandoned through the listener-based call before the cell is told.
         */
        private val focusListener = object : AudioManager.OnAudioFocusChangeListener {
            override fun onAudioFocusChange(focusChange: Int) {
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        audioManager?.abandonAudioFocus(this)
                        listener?.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
                    }
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        listener?.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        // 暂时失去焦点以 0 通知
                        listener?.onAudioFocusChange(0)
                    }
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        listener?.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
                    }
                }
            }
        }

        /**
         * Requests focus, reuses or creates the MediaPlayer, installs the prepared, completion and
         * error listeners, and sets the source, which starts asynchronous preparation. Playback
         * begins in the prepared listener. Failures go to the given listener as INIT_PLAYER,
         * FILE_ERROR, FILE_FAILED or PLAY_NULL.
         */
        fun play(
            audioUri: String,
            loopCount: Int,
            durationHint: Int,
            listener: PlaybackListener,
        ) {
            try {
                // A refused request stops the engine and reports extra 0. An exception while
                // requesting reports extra 1, so the two cases can be told apart.
                if (!requestFocus(durationHint)) {
                    stop()
                    listener.onError(AudioCell.AUDIO_ERROR_INIT_PLAYER, 0)
                    return
                }
            } catch (e: Throwable) {
                listener.onError(AudioCell.AUDIO_ERROR_INIT_PLAYER, 1)
                return
            }

            try {
                // An array so the listener lambdas can change it. times[0] counts the plays left,
                // and times[1] keeps the total for logging.
                val times = intArrayOf(loopCount, loopCount)

                if (null == mediaPlayer) {
                    mediaPlayer = MediaPlayer().apply {
                        // Before API 26 the stream type is set on the player; from API 26 the
                        // audio attributes are given only in the focus request.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            setAudioStreamType(AudioManager.STREAM_MUSIC)
                        }
                    }
                }

                val preparedListener = MediaPlayer.OnPreparedListener { mp ->
                    /// 启动播放
                    this.stopped = false
                    // The engine takes this listener only once the source is ready. Until then,
                    // focus changes and start failures are not reported to the cell.
                    this.listener = listener
                    try {
                        mp.start()
                    } catch (e: Throwable) {
                    }
                }

                val completionListener = MediaPlayer.OnCompletionListener { mp ->
                    runIfEnabled {
                        Logger2.warn(
                            TAG, "play, finished, k={0}, c={1}/{2}, f={3}",
                            listener.getKey(), times[0], times[1], stopped
                        )
                    }
                    // With loopCount 3, the first two completions leave 2 and 1 and each schedule
                    // a replay. The third leaves 0, stops the engine and reports onFinished.
                    times[0]--
                    when {
                        times[0] <= 0 -> {
                            runIfEnabled {
                                Logger2.warn(TAG, "play, over, times={0}, f={1}", times[0], stopped)
                            }
                            stop()
                            listener.onFinished()
                        }
                        // After stop, a completion still reports onFinished but does not call stop
                        // again.
                        stopped -> {
                            runIfEnabled {
                                Logger2.warn(TAG, "play, over, times={0}, f={1}", times[0], stopped)
                            }
                            listener.onFinished()
                        }
                        else -> {
                            // The task checks stopped again when it runs, because stop may come
                            // during the 300 ms delay.
                            val task = Runnable {
                                if (stopped) {
                                    runIfEnabled {
                                        Logger2.warn(
                                            TAG,
                                            "play, skip, times={0}, f={1}",
                                            times[0],
                                            stopped
                                        )
                                    }
                                    listener.onFinished()
                                    return@Runnable
                                }
                                try {
                                    mp.start()
                                } catch (e: Throwable) {
                                }
                            }
                            if (null == handler) {
                                handler = Handler(Looper.getMainLooper())
                            }
                            // progressTask keeps only the latest task, which is the one stop
                            // cancels.
                            handler?.postDelayed(task, 300)
                            progressTask = task
                        }
                    }
                }
                val errorListener = MediaPlayer.OnErrorListener { mp, what, extra ->
                    Logger2.error(
                        TAG,
                        "play, error, k={0}, what={1}, extra={2}, file={3}",
                        listener.getKey(),
                        what,
                        extra,
                        audioUri
                    )
                    // Returning false below makes MediaPlayer call the completion listener too.
                    // With times[0] at 0, that call takes the finished branch. The cell has failed
                    // and is back at NULL by then, so its onFinished does not mark it COMPLETE.
                    times[0] = 0
                    stop()
                    if (null != mp) {
                        try {
                            mp.reset()
                        } catch (e: Throwable) {
                        }
                    }
                    // Both branches report AUDIO_ERROR_PLAY_NULL, with what as the extra value.
                    when (what) {
                        MediaPlayer.MEDIA_ERROR_UNKNOWN ->
                            listener.onError(AudioCell.AUDIO_ERROR_PLAY_NULL, what)
                        else ->
                            listener.onError(AudioCell.AUDIO_ERROR_PLAY_NULL, what)
                    }

                    false
                }

                // reset returns a reused player to the idle state so that a new source can be set.
                mediaPlayer?.run {
                    reset()
                    setOnPreparedListener(preparedListener)
                    setOnCompletionListener(completionListener)
                    setOnErrorListener(errorListener)
                    this@PlayerEngine.setDataSource(this, audioUri)
                }
            } catch (e: Throwable) {
                Logger2.error(
                    TAG, "inited failed, k={0}, error={1}-{2}, file={3}",
                    listener.getKey(), e.javaClass.name, e, audioUri
                )
                // Releasing on a setup failure makes the next play create a new MediaPlayer.
                release()

                // An IOException deletes the path and reports FILE_FAILED. Any other error reports
                // FILE_ERROR, for example a raw id that fails toInt.
                when (e) {
                    !is IOException -> listener.onError(AudioCell.AUDIO_ERROR_FILE_ERROR, 0)
                    else -> {
                        FileUtils.deleteRecursivelyByPath(audioUri)
                        listener.onError(AudioCell.AUDIO_ERROR_FILE_FAILED, 0)
                    }
                }
            }
        }

        /**
         * Stops first, which cancels any replay and abandons focus, then frees the MediaPlayer.
         * Errors from a player in a bad state are swallowed.
         */
        fun release() {
            stop()
            runCatching {
                mediaPlayer?.run {
                    reset()
                    release()
                }
            }
            mediaPlayer = null
        }

        fun isPlaying(): Boolean {
            return kotlin.runCatching {
                // MediaPlayer.isPlaying can throw in an invalid state, and that counts as not
                // playing.
                mediaPlayer != null && mediaPlayer?.isPlaying == true
            }.onFailure {
                Logger2.error(TAG, "isPlaying: $it")
            }.getOrDefault(false)
        }

        /**
         * Pause is only tried while the player is playing. Only a system pause abandons focus, so
         * a transient loss keeps the request open for the system to hand focus back.
         */
        fun pause(fromSystem: Boolean) {
            kotlin.runCatching {
                if (mediaPlayer?.isPlaying == true)
                    mediaPlayer?.pause()
            }
            if (fromSystem) {
                abandonFocus()
            }
        }

        fun start(durationHint: Int) {
            if (requestFocus(durationHint)) {
                kotlin.runCatching {
                    mediaPlayer?.start()
                }
            } else {
                // stop clears the listener, so it is saved first in order to report the refused
                // focus.
                val current = listener
                stop()
                current?.onError(AudioCell.AUDIO_ERROR_INIT_PLAYER, 0)
            }
        }

        /**
         * The listener is dropped and stopped is set before the player stops, so later callbacks
         * reach no cell and pending replays finish instead.
         */
        fun stop() {
            listener = null
            stopped = true
            progressTask?.let {
                handler?.removeCallbacks(it)
            }
            runCatching {
                mediaPlayer?.stop()
            }
            abandonFocus()
        }

        fun setVolume(vol: Float) {
            mediaPlayer?.run {
                runCatching { setVolume(vol, vol) }
            }
        }

        /**
         * From API 26 this abandons the last AudioFocusRequest built by requestFocus; before that
         * it abandons by listener. If no request was built yet, nothing happens.
         */
        private fun abandonFocus() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager?.run {
                    focusRequest?.run {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            abandonAudioFocusRequest(this)
                        }
                    }
                }
            } else {
                audioManager?.abandonAudioFocus(focusListener)
            }
        }

        /**
         * Gets the AudioManager lazily from the application. From API 26 a new request is built on
         * each call, with durationHint as the gain type, media usage and music content, and it is
         * kept for abandonFocus. Older versions use the stream-based call. Only
         * AUDIOFOCUS_REQUEST_GRANTED counts as success.
         */
        private fun requestFocus(durationHint: Int): Boolean {
            if (null == audioManager) {
                audioManager =
                    AppConfig.application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }
            audioManager?.run {
                val focus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    focusRequest = AudioFocusRequest.Builder(durationHint)
                        .setAudioAttributes(
                            AudioAttributes.Builder().run {
                                setUsage(AudioAttributes.USAGE_MEDIA)
                                setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                build()
                            }
                        )
                        .setOnAudioFocusChangeListener(focusListener)
                        .build()
                    requestAudioFocus(focusRequest!!)
                } else {
                    @Suppress("DEPRECATION")
                    requestAudioFocus(
                        focusListener, AudioManager.STREAM_MUSIC,
                        durationHint
                    )
                }
                return focus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            }
            return false
        }

        @Suppress("BlockingMethodInNonBlockingContext")
        private fun setDataSource(mp: MediaPlayer, audioUri: String) {
            var fis: FileInputStream? = null
            var afd: AssetFileDescriptor? = null
            try {
                when {
                    audioUri.startsWith("assets://") -> {
                        if (audioUri.length > 9) {
                            afd = AppConfig.application.assets.openFd(audioUri.substring(9))
                            mp.setDataSource(
                                afd.fileDescriptor, afd.startOffset, afd.length
                            )
                        }
                    }
                    audioUri.startsWith("raw://") -> {
                        if (audioUri.length > 6) {
                            afd = AppConfig.application.resources
                                .openRawResourceFd(audioUri.substring(6).toInt())
                            mp.setDataSource(
                                afd.fileDescriptor, afd.startOffset, afd.length
                            )
                        }
                    }
                    else -> {
                        fis = FileInputStream(File(audioUri)).also {
                            mp.setDataSource(it.fd)
                        }
                    }
                }
                mp.prepareAsync()
            } catch (e: Throwable) {
                e.printStackTrace()
                // Rethrown so that the catch in play reports it, while finally still closes
                // whatever was opened.
                throw e
            } finally {
                // MediaPlayer lets the caller close the descriptor once setDataSource has
                // returned, so both are closed here.
                fis?.close()
                afd?.close()
            }
        }
    }

}
