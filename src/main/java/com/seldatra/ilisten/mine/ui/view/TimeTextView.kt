/*
 * Text view that counts down in seconds, disables itself while counting and reports each tick and
 * the end through OnCountdownListener. startCountdown creates a CountDownTimer once and starts it;
 * finishCountdown and onDetachedFromWindow stop it early and enable the view again.
 */
package com.seldatra.ilisten.mine.ui.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TimeTextView : AppCompatTextView {
    private var listener: OnCountdownListener? = null

    private var timer: CountDownTimer? = null

    interface OnCountdownListener {
        fun onFinish2()
        fun onTick2(seconds: Int)
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    fun init() {

    }

    /**
     * Cancels the timer and then calls its onFinish directly, so onFinish2 fires even when the
     * countdown stops early; with no timer yet, only isEnabled changes.
     */
    fun finishCountdown() {
        isEnabled = true
        timer?.cancel()
        timer?.onFinish()
    }

    fun startCountdown(seconds: Int) {
        // isEnabled also serves as the running flag, so a call during a countdown is ignored.
        if (isEnabled) {
            isEnabled = false
            // The timer is built only on the first call, so later calls restart it with the first
            // call's duration and ignore their own seconds argument.
            if (timer == null) {
                timer = object : CountDownTimer(seconds * 1000L, 1000L) { // 精确到秒
                    override fun onFinish() {
                        listener?.onFinish2()
                        isEnabled = true
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Seconds are truncated: with 59600 ms left, the listener gets 59.
                        val second = millisUntilFinished / 1000f
                        listener?.onTick2(second.toInt())
                    }
                }
            }
            timer?.start()
        }
    }

    override fun onDetachedFromWindow() {
        // The listener receives onFinish2 after the timer is cancelled.
        finishCountdown()
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    fun setOnTimeChangedListener(l: OnCountdownListener?) {
        listener = l
    }
}
