/*
 * Seek bar that polls an AudioProgressHandler once a second and mirrors its position, buffered
 * position and duration into progress, secondaryProgress and max. onPlayStateChanged drives the
 * loop: states 3 and 6 start it, and any other state stops it. Each pass reads the handler on the
 * worker executor and posts the values to the UI thread. It then schedules progressRunnable one
 * second later from the main executor, and that runnable starts the next pass. Drag callbacks
 * reach an AudioSeekListener through an internal listener, because outside listeners cannot be set
 * directly.
 */
package com.seldatra.android.player.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.seldatra.android.AppExecutors
import com.seldatra.android.player.analyse.AnalyseLogger

class AudioSeekBar : AppCompatSeekBar {
    /**
     * Values are read on a worker thread on each pass and converted to Int before being shown.
     */
    interface AudioProgressHandler {
        /*
         * 播放进度
         */
        val position: Long

        /*
         * 缓冲进度
         */
        val bufferedPosition: Long

        /*
         * 总时间
         */
        val duration: Long
    }

    /**
     * Receives the same callbacks as SeekBar.OnSeekBarChangeListener, forwarded by
     * internalListener.
     */
    interface AudioSeekListener {
        fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(seekBar: SeekBar)
        fun onStopTrackingTouch(seekBar: SeekBar)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Last state passed to onPlayStateChanged; when it is 0, a pass does not schedule the next
     * tick.
     */
    private var playState = 0
    /**
     * True while the loop should run; it is checked before reposting, so a pass already on the
     * worker cannot restart a stopped loop.
     */
    private var updating = false
    private var seekListener: AudioSeekListener? = null
    private var progressHandler: AudioProgressHandler? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setAudioProgressHandler(handler: AudioProgressHandler?) {
        progressHandler = handler
    }

    fun setSeekBarChangedListener(listener: AudioSeekListener?) {
        seekListener = listener
    }

    fun onPlayStateChanged(state: Int) {
        AnalyseLogger.instance.log("PLAY", "AudioSeekBar, onStateChanged=${state}")
        playState = state
        if (state != 3 && state != 6) {
            stopUpdating()
            return
        }
        // 更新状态
        if (!updating) {
            startUpdating()
        }
    }

    /**
     * A tick that is still queued after this finds no handler, and startUpdating returns without a
     * new pass.
     */
    fun reset() {
        progressHandler = null
        seekListener = null
        removeCallbacks(progressRunnable)
    }

    fun detachUpdates() {
        stopUpdating()
    }

    private fun stopUpdating() {
        updating = false
        removeCallbacks(progressRunnable)
    }

    private fun startUpdating() {
        if (progressHandler == null) {
            return
        }

        updating = true
        AppExecutors.workerThreadExecutor.execute {
            updateProgress()
        }
    }

    private fun updateProgress() {
        val handler = progressHandler
        if (handler == null) {
            stopUpdating()
            return
        }
        val position: Long = handler.position
        val bufferedPosition: Long = handler.bufferedPosition
        val duration: Long = handler.duration
        postProgress(position.toInt(), bufferedPosition.toInt(), duration.toInt())

        // Clears any queued tick, so at most one is pending when the next one is posted.
        removeCallbacks(progressRunnable)
        if (playState != 0) {
            AppExecutors.mainThreadExecutor.execute {
                // 1s 后继续更新
                if (updating) postProgressUpdate(1000)
            }
        }
    }

    private val progressRunnable = Runnable {
        onUpdateTick()
    }

    private val internalListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar, progress: Int, fromUser: Boolean
        ) {
            seekListener?.let {
                // Listener receives the chosen progress, including points before the current
                // playback position.
                it.onProgressChanged(seekBar, progress, fromUser)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            seekListener?.onStartTrackingTouch(seekBar)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            seekListener?.onStopTrackingTouch(seekBar)
        }
    }

    /**
     * Property initializers run in declaration order, so internalListener already exists here;
     * super is called because this class's override throws.
     */
    init {
        super.setOnSeekBarChangeListener(internalListener)
    }

    private fun onUpdateTick() {
        startUpdating()
    }

    private fun postProgressUpdate(delay: Long) {
        postDelayed(progressRunnable, delay)
    }

    private fun postProgress(progress: Int, bufferedPosition: Int, duration: Int) {
        post { applyProgress(duration, progress, bufferedPosition) }
    }

    private fun applyProgress(duration: Int, progress: Int, bufferedPosition: Int) {
        // max is set first so that progress is not clamped by the old max: with max 100, a
        // progress of 150000 set first would become 100.
        if (max != duration) {
            max = duration
        }
        if (this.progress != progress) {
            this.progress = progress
        }
        if (secondaryProgress != bufferedPosition) {
            secondaryProgress = bufferedPosition
        }
    }

    /**
     * Outside code registers through setSeekBarChangedListener, so internalListener stays the only
     * listener on the bar.
     */
    override fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener) {
        throw UnsupportedOperationException("Cannot add listeners to a MediaSeekBar")
    }
}
