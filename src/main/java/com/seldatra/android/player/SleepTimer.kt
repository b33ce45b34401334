/*
 * Counts down a number of completed media items. start loads initialCount, and each
 * onMediaCompleted calls countDown. The listener gets onTick for each remaining count and onFinish
 * once the count reaches zero. stop reports onCancel instead. Both stop and finishing detach the
 * listener, so a new one must be set before the next start.
 */
package com.seldatra.android.player

abstract class SleepTimer(private var initialCount: Int) : Player, PlayerListener {

    private val progress = Pair(2, initialCount)

    override fun getProgress(): Pair<Int, Int> {
        return progress
    }

    private var running = false
    private var remainingCount = 0
    private var callback: PlayerTaskListener? = null

    override fun setListener(listener: PlayerTaskListener?) {
        callback = listener
    }

    open fun getListener(): PlayerTaskListener? {
        return callback
    }

    override fun notifyProgress() {
        getListener()?.onTick(progress.first, remainingCount)
    }

    override fun start() {
        // Returns early only when the timer is running with nothing left. Otherwise start, even
        // while running, resets the count to initialCount.
        if (running && remainingCount <= 0) {
            return
        }

        running = true
        remainingCount = initialCount
        getListener()?.onTick(progress.first, remainingCount)
    }

    override fun stop() {
        remainingCount = 0
        running = false
        getListener()?.onCancel()
        setListener(null)
    }

    override fun isRunning(): Boolean {
        return running
    }

    // 更新倒计时
    private fun updateCountdown() {
        if (remainingCount <= 0) {
            running = false
            getListener()?.onFinish(progress.first)
            setListener(null)
            return
        }
        getListener()?.onTick(progress.first, remainingCount)
    }

    fun countDown() {
        if (!running) {
            return
        }
        remainingCount--
        updateCountdown()
    }

    override fun onMediaCompleted(mediaId: String) {
        countDown()
    }
}
