/*
 * A text label that counts down whole seconds for an ad and reports a tap as a skip. startTimer
 * creates its CountDownTimer only when none exists. A lifecycle observer cancels the timer on stop
 * and, on resume, restarts it from the whole seconds left, or reports finish if it had already
 * reached zero. remainingSeconds stays -1 until the first tick or finish, and resume does nothing
 * in that state.
 */
package com.seldatra.android.ad.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.seldatra.android.ad.R

/**
 * 展示文本的倒计时
 */
class TimerTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var countDownTimer: CountDownTimer? = null
    private var remainingSeconds = -1
    private var remainingMillis = 0L

    private var timeCallback: TimeCallback? = null

    init {
        // Taps report a skip whether or not the countdown is running.
        setOnClickListener {
            timeCallback?.onSkip()
        }
    }

    fun bindLifecycle(owner: LifecycleOwner) {
        //绑定生命周期监听
        owner.lifecycle.addObserver(CustomLifecycleObserver())
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        // Clearing the field makes the next startTimer build a new timer with the new duration.
        countDownTimer = null
    }

    fun startTimer(time: Int) {
        if (countDownTimer == null) {
            // An existing timer is restarted with its original duration; only a null field leads
            // to a new one with ticks every 1000 ms.
            countDownTimer = object : CountDownTimer(time * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    post {
                        // For a tick at 2980 ms, 2980/1000 = 2; the update is queued on the view's
                        // message queue.
                        remainingSeconds = (millisUntilFinished / 1000).toInt()
                        updateText()
                    }
                }

                override fun onFinish() {
                    remainingSeconds = 0
                    updateText()
                    timeCallback?.onFinish()
                }
            }
        }
        countDownTimer?.start()
    }

    fun setTimeCallback(timeCallback: TimeCallback) {
        this.timeCallback = timeCallback
    }

    fun updateText() {
        // The label shows remainingSeconds + 1, so the truncated 2 from 2980 ms reads as 3.
        text = context.getString(R.string.ad_skip, remainingSeconds + 1)
    }

    inner class CustomLifecycleObserver : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Cancelling first forces a fresh timer with the shorter duration; any part of
                    // a second left over is dropped.
                    if (remainingSeconds > 0) {
                        updateText()
                        cancelTimer()
                        startTimer(remainingSeconds)
                    } else if (remainingSeconds == 0) {
                        timeCallback?.onFinish()
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    remainingMillis = System.currentTimeMillis()
                }

                Lifecycle.Event.ON_STOP -> {
                    // Stopping cancels the timer but keeps remainingSeconds, which the next resume
                    // restarts from.
                    cancelTimer()
                }

                else -> {}
            }
        }
    }


    interface TimeCallback {
        /**
         * 跳过广告的回调
         */
        fun onSkip()

        /**
         * 计时器到时间回调
         */
        fun onFinish()
    }
}
