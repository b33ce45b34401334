/*
 * Wraps an ExoPlayer SimpleExoPlayer behind PlaybackController and turns player callbacks into
 * framework PlaybackState values plus integer codes for an attached PlaybackStateListener. Each
 * loaded Media becomes a progressive source: local file URIs go through the TtcDataSource factory,
 * and every other URI goes through an LRU disk cache that sits in front of an HTTP-capable
 * upstream. The constructor builds the player, registers this object as its listener, creates the
 * cache and applies default audio attributes. Reports reach a listener only after attachSession
 * and stop after reset, because every report uses a safe call on playbackService.
 */
package com.seldatra.android.player.exoplayer

import android.content.Context
import android.media.AudioAttributes
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import app.cache.config.CacheConfig
import app.font.ttc.TtcDataSource
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.seldatra.android.player.PlaybackController
import com.seldatra.android.player.analyse.AnalyseLogger
import com.seldatra.android.player.model.Media
import com.seldatra.android.player.service.PlaybackStateListener
import java.io.File
import kotlin.math.max

/**
 * Registers itself with player.addListener, so ExoPlayer callbacks arrive in this class; when cp
 * is null or its fields are unset, cache defaults are used.
 */
class ExoMediaPlayer(private val ctx: Context, private var cp: CacheConfig? = null) : PlaybackController, Player.Listener {

    /**
     * Assigned only in initPlayer, whose isInitialized guard keeps later calls from building a
     * second player.
     */
    private lateinit var player: SimpleExoPlayer
    /**
     * The cache and both factories are replaced together by setupCache; dataSourceFactory reads
     * through cache into upstreamDataSourceFactory.
     */
    private var cache: SimpleCache? = null
    private var dataSourceFactory: DataSource.Factory? = null
    private var upstreamDataSourceFactory: DataSource.Factory? = null

    /**
     * The last Media passed to load, cleared by stop; load compares against it with equals to
     * choose between seeking and preparing again.
     */
    private var media: Media? = null
    /**
     * Set by attachSession and cleared by reset; while null, every report is silently dropped.
     */
    private var playbackService: PlaybackStateListener? = null
    /**
     * The last applied attributes, reused when updateAudioAttributes is called with null.
     */
    private var audioAttributes: com.google.android.exoplayer2.audio.AudioAttributes? = null
    private var mPlaybackState: Int? = null

    /**
     * Written by onPlaybackSuppressionReasonChanged and read, together with canPlay, by
     * isPlaybackSuppressed.
     */
    var audioFocusGranted: Boolean = false
    var canPlay = true

    init {
        // Must run first: updateAudioAttributes calls the lateinit player, so swapping these two
        // lines would throw UninitializedPropertyAccessException.
        initPlayer()

        // With null and no stored value, this applies media-usage, music-content attributes and
        // lets ExoPlayer manage audio focus.
        updateAudioAttributes(null, true)
    }

    private fun initPlayer() {
        if (::player.isInitialized) {
            return
        }

        val loadControl = DefaultLoadControl.Builder().build()
        val playerBuilder = SimpleExoPlayer
            .Builder(ctx)
            .setLoadControl(loadControl)

        player = playerBuilder.build()
        player.addListener(this)
        // Builds the cache after the player, so prepareMedia finds a non-null dataSourceFactory.
        initCache()
    }

    fun initCache() {
        //init cache
        val c = cp?.cacheDir ?: File(ctx.externalCacheDir ?: ctx.cacheDir, "media")
        // 50 × 1024 × 1024 = 52,428,800 bytes, used when no positive size is configured.
        val max = 50L * 1024 * 1024
        // A null, zero or negative maxSizeB falls back to the default; for example, maxSizeB = 0
        // gives 52,428,800.
        setupCache(c, cp?.maxSizeB?.takeIf { it > 0 } ?: max)
    }

    fun setupCache(cacheDir: File, maxCacheSizeBytes: Long) {
        // SimpleCache locks its directory, so the previous instance is released before a new one
        // is created on what may be the same folder.
        cache?.release()
        // DefaultDataSourceFactory wraps the HTTP factory so that file, asset and content URIs
        // work as well; HTTP gets 5 s connect and read timeouts and may follow http↔https
        // redirects.
        val upstreamFactory = DefaultDataSourceFactory(
            ctx,
            null, DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(ctx, ctx.packageName))
                .setConnectTimeoutMs(5000)
                .setReadTimeoutMs(5000)
                .setAllowCrossProtocolRedirects(true)
        )
        upstreamDataSourceFactory = upstreamFactory
        // Once the stored total exceeds maxCacheSizeBytes, the evictor removes the least recently
        // used spans.
        val scache = SimpleCache(cacheDir, LeastRecentlyUsedCacheEvictor(maxCacheSizeBytes))
        cache = scache
        // Reads are served from the cache first, and misses are fetched upstream and written into
        // the cache.
        dataSourceFactory = CacheDataSource.Factory().setCache(scache).setUpstreamDataSourceFactory(upstreamFactory)
    }

    fun updateAudioAttributes(
        audioAttrs: com.google.android.exoplayer2.audio.AudioAttributes?,
        handleAudioFocus: Boolean
    ) {
        // Precedence: the argument, then the previously stored attributes, then the built-in
        // default.
        val aa = audioAttrs ?: audioAttributes ?: com.google.android.exoplayer2.audio.AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MUSIC).build()
        audioAttributes = aa

        AnalyseLogger.log(
            LOG_TAG,
            "initFocus, audioAttributes contentType=${aa.contentType}, usage=${aa.usage}, handleAudioFocus=${handleAudioFocus}"
        )
        player.setAudioAttributes(aa, handleAudioFocus)
    }

    override fun setSpeed(speed: Float) {
        // Only the speed changes; the current pitch is carried over.
        val params = PlaybackParameters(speed, player.playbackParameters.pitch)
        player.playbackParameters = params
    }

    override fun getBufferedPosition(): Long {
        // Clamped so callers never receive a negative position.
        return max(0L, player.bufferedPosition)
    }

    override fun setAutoPlay(autoPlay: Boolean) {
        canPlay = autoPlay
    }

    override fun getSpeed(): Float {
        return player.playbackParameters.speed
    }

    override fun stop() {
        AnalyseLogger.log(LOG_TAG, "stop...")

        // The player stays usable after stop; clearing media makes the next load of the same item
        // prepare it again.
        player.stop()
        media = null

        AnalyseLogger.log(LOG_TAG, "stop, OK")
    }

    override fun getMedia(): Media? {
        return media
    }

    override fun reset() {
        AnalyseLogger.log(LOG_TAG, "release...")

        // Order: stop, then release the player, then the cache. The player cannot be reused
        // afterwards, and initPlayer will not rebuild it because the lateinit field stays
        // initialized.
        stop()
        player.release()
        cache?.release()
        playbackService = null

        AnalyseLogger.log(LOG_TAG, "released, OK")
    }

    override fun isPlaybackSuppressed(): Boolean {
        // Returns true only when canPlay and audioFocusGranted are both true.
        if (!canPlay || !audioFocusGranted) {
            return false
        }
        return true
    }

    fun toErrorCode(playWhenReadyChangedReason: Int): Int {
        // Maps the play-when-ready reason to a report code, e.g. AUDIO_FOCUS_LOSS gives 102;
        // unlisted reasons give 199.
        return when (playWhenReadyChangedReason) {
            Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST -> 101
            Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS -> 102
            Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY -> 103
            Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE -> 104
            Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM -> 105
            else -> 199
        }
    }

    ///region updatePlaybackState
    @Synchronized
    fun notifyPlaybackState(errorCode: Int) {
        // -1 marks a player error, which is reported together with its details
        if (errorCode == -1) {
            reportPlayerError()
            return
        }

        // Derives the service state from the live player and not from the callback argument.
        val sstate = toServiceState(player.playbackState, player.playWhenReady)
        // Normal reports carry 0 and null in the two error-detail slots.
        playbackService?.onPlaybackStateChanged(
            sstate,
            currentMediaId,
            currentPositionMs,
            errorCode,
            0,
            null
        )
    }

    fun reportPlayerError() {
        // Nothing is reported when the player holds no error.
        val err = player.playerError ?: return

        // The player's hash code is added to the tag to identify the instance; when mapError
        // returns null, nothing is reported.
        val vErr = PlayerErrors.mapError(err, "player@${player.hashCode()}") ?: return

        AnalyseLogger.logLazy(LOG_TAG) {
            "onPlayerError: $vErr"
        }
        // Error reports use STATE_ERROR with code -1 and carry the two mapped error values.
        playbackService?.onPlaybackStateChanged(
            PlaybackState.STATE_ERROR,
            currentMediaId,
            currentPositionMs,
            -1,
            vErr.first,
            vErr.second
        )
    }

    fun hasPlaybackError(): Boolean {
        // An error leaves the player idle with playerError set; other callbacks check this so they
        // don't overwrite an error report.
        return (player.playbackState == Player.STATE_IDLE && player.playerError != null)
    }

    fun toServiceState(pState: Int, playWhenReady: Boolean): Int {
        return when (pState) {
            // READY maps to PLAYING or PAUSED by playWhenReady; ENDED is reported as PAUSED, and
            // IDLE or unknown values map to STATE_NONE.
            Player.STATE_READY -> if (playWhenReady) PlaybackState.STATE_PLAYING else PlaybackState.STATE_PAUSED
            Player.STATE_BUFFERING -> PlaybackState.STATE_BUFFERING
            Player.STATE_ENDED -> PlaybackState.STATE_PAUSED
            else -> PlaybackState.STATE_NONE
        }
    }
    ///endregion

    override fun onLoadingChanged(isLoading: Boolean) {
        AnalyseLogger.logLazy(LOG_TAG) {
            "onLoadingChanged: $isLoading, buf=${player.bufferedPosition}"
        }
        // Reports only when loading stops and no error is pending.
        if (!isLoading && !hasPlaybackError()) {
            notifyPlaybackState(121)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        AnalyseLogger.logLazy(LOG_TAG) {
            "onPlaybackStateChanged, ${describeState()}"
        }
        // IDLE is not reported here; an idle state caused by an error reaches the listener through
        // onPlayerError.
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                notifyPlaybackState(0)
            }
            Player.STATE_READY -> {
                notifyPlaybackState(0)
            }
            Player.STATE_ENDED -> {
                notifyPlaybackState(105)
            }
        }
        // Recorded after the notification has been sent.
        mPlaybackState = playbackState
    }

    override fun onPlayerError(error: PlaybackException) {
        // -1 makes notifyPlaybackState delegate to reportPlayerError.
        notifyPlaybackState(-1)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        AnalyseLogger.log(LOG_TAG, "onPlaybackParametersChanged")
        notifyPlaybackState(131)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Only seek discontinuities are logged; other reasons are ignored.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            AnalyseLogger.log(LOG_TAG, "onSeekProcessed")
        }
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        AnalyseLogger.logLazy(LOG_TAG) {
            "onPlaybackSuppressionReasonChanged: reason=[$playbackSuppressionReason-${
                reasonText(
                    playbackSuppressionReason
                )
            }], playerState=${player.playbackState}"
        }
        // NONE clears audioFocusGranted and reports from the live player state.
        if (playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE) {
            audioFocusGranted = false
            notifyPlaybackState(113)
        } else if (playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS) {
            audioFocusGranted = true
            // A transient focus loss is reported directly as PAUSED instead of being mapped from
            // the player state.
            playbackService?.onPlaybackStateChanged(
                PlaybackState.STATE_PAUSED, currentMediaId, currentPositionMs,
                112, 0, null
            )
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, playWhenReadyChangedReason: Int) {
        AnalyseLogger.logLazy(LOG_TAG) {
            "onPlayWhenReadyChanged to [$playWhenReady], reason=[$playWhenReadyChangedReason-${
                playWhenReasonText(
                    playWhenReadyChangedReason
                )
            }], ${describeState()}"
        }
        // Skipped while an error is pending, so the error report stays the latest one.
        if (!hasPlaybackError()) {
            notifyPlaybackState(toErrorCode(playWhenReadyChangedReason))
        }
    }

    ///region

    override fun load(media: Media, position: Long) {
        val sameMedia = (media == this.media)
        // When the media is the same and the player is not idle, it only seeks (for a non-negative
        // position) and resumes, keeping the prepared source and buffer.
        if (sameMedia && isNotIdle()) {
            if (position >= 0) {
                player.seekTo(position)
            }
            player.setPlayWhenReady(true)
            return
        }

        if (player.isPlaying) {
            player.pause()
        }

        // Stored before preparing, so seekTo can reload it later if the player goes idle.
        this.media = media

        prepareMedia(media, position)
        player.setPlayWhenReady(true)
    }

    fun prepareMedia(media: Media, position: Long) {
        // An empty category yields no URI and takes the cached branch.
        val catUri = if (media.category.isNotEmpty()) Uri.parse(media.category) else null
        // Local file URIs bypass the cache and read through TtcDataSource; all others use the
        // cached factory.
        val es = if (catUri != null && Util.isLocalFileUri(catUri)) {
            val mi = MediaItem.Builder()
                .setMediaId(media.mediaId)
                .setUri(media.category)
                .build()
            ProgressiveMediaSource.Factory(TtcDataSource.DataSourceFactory()).createMediaSource(mi)
        } else {
            // No source is set when the cache factory has not been built.
            val factory = dataSourceFactory ?: return
            val mi = MediaItem.Builder()
                .setMediaId(media.mediaId)
                .setUri(media.category)
                .build()
            ProgressiveMediaSource.Factory(factory).createMediaSource(mi)
        }

        // Non-positive positions start at 0; for example, -1 becomes 0.
        val positionToUse = if (position <= 0) 0L else position
        player.setMediaSource(es, positionToUse)
        player.prepare()
    }

    override fun pause() {
        player.setPlayWhenReady(false)
    }

    fun startPlayback() {
        player.setPlayWhenReady(true)
    }

    override fun play() = startPlayback()

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        player.playWhenReady = playWhenReady
    }

    /**
     * re-play the current media immediately
     */
    override fun resumePlayback() {
        // Has no effect while idle, because nothing is prepared to play.
        if (isNotIdle()) {
            player.setPlayWhenReady(true)
        }
    }

    override fun seekTo(position: Long) {
        // Three cases: prepared, so seek and play; nothing loaded, so only log; idle with
        // remembered media, so reload at the position.
        if (isNotIdle()) {
            AnalyseLogger.logLazy(LOG_TAG) {
                "seek to $position, ${describeState()}"
            }
            player.seekTo(position)
            startPlayback()
        } else if (media == null) {
            AnalyseLogger.logLazy(LOG_TAG) {
                "seek to $position, BUT lastMedia=null"
            }
        } else {
            AnalyseLogger.logLazy(LOG_TAG) {
                "seek to $position and play, ${describeState()}"
            }
            // load sees the same media but an idle player, so it takes the full prepare path and
            // starts at position.
            load(media!!, position)
        }
    }

    override fun getPosition(): Long {
        return max(0L, player.currentPosition)
    }
    ///endregion

    ///region Media
    override fun getDuration(): Long {
        // The duration is negative while unknown, so it is clamped to 0.
        return max(0L, player.duration)
    }

    fun isNotIdle(): Boolean {
        return player.playbackState != Player.STATE_IDLE
    }

    val currentMediaId: String
        get() = player.currentMediaItem?.mediaId ?: ""

    val currentPositionMs: Long
        get() = player.currentPosition

    ///endregion

    ///region PlaybackController
    override fun setAudioAttributes(audioAttributes: AudioAttributes?, handleAudioFocus: Boolean) {
        // Guards calls made before the player exists.
        if (!::player.isInitialized) {
            return
        }
        // Copies the framework attributes into ExoPlayer's type; below Lollipop or for null it
        // passes null, so the stored or default attributes are reused.
        updateAudioAttributes(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && audioAttributes != null)
                com.google.android.exoplayer2.audio.AudioAttributes.Builder()
                    .setUsage(audioAttributes.usage)
                    .setContentType(audioAttributes.contentType)
                    .setFlags(audioAttributes.flags)
                    .build()
            else null,
            handleAudioFocus
        )
    }

    override fun isPlaying(): Boolean {
        // ENDED and IDLE count as not playing even while playWhenReady is still true.
        if (player.playbackState == Player.STATE_ENDED || player.playbackState == Player.STATE_IDLE) {
            return false
        }
        return player.playWhenReady
    }

    override fun setAudioProcessor(cp: CacheConfig) {
        // Stores the config and rebuilds the cache, releasing the previous one.
        this.cp = cp
        initCache()
    }

    override fun attachSession(session: MediaSessionCompat, playbackService: PlaybackStateListener) {
        // Only the listener is kept; the session argument is not stored.
        this.playbackService = playbackService
    }
    ///endregion

    private fun describeState(): String {
        // Used in lazy log messages; an unknown duration is shown as 0.
        return "player {state=${playerStateName(player.playbackState)}, whenReady=${player.playWhenReady}, p=${player.currentPosition}/${player.duration.coerceAtLeast(0)}(${player.bufferedPosition})}"
    }

    private fun playWhenReasonText(reason: Int): String {
        return when (reason) {
            Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST -> "REASON_USER_REQUEST"
            Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS -> "REASON_AUDIO_FOCUS_LOSS"
            Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY -> "REASON_AUDIO_BECOMING_NOISY"
            Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM -> "REASON_END_OF_MEDIA_ITEM"
            else -> "UNKNOWN"
        }
    }

    private fun reasonText(reason: Int): String {
        return when (reason) {
            Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS -> "REASON_TRANSIENT_AUDIO_FOCUS_LOSS"
            Player.PLAYBACK_SUPPRESSION_REASON_NONE -> "REASON_NONE"
            else -> "UNKNOWN"
        }
    }

    fun playerStateName(state: Int): String {
        return when (state) {
            Player.STATE_BUFFERING -> "buffering"
            Player.STATE_READY -> "ready"
            Player.STATE_ENDED -> "ended"
            Player.STATE_IDLE -> "idle"
            else -> "unknown"
        }
    }

    companion object {
        const val LOG_TAG = "DD_PLY_PLAYER_"
    }
}
