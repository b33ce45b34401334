/*
 * Lets a click through to onThrottledClick only when more than intervalMillis have passed, by
 * elapsed time since boot, since the last click let through. Dropped clicks do not restart the
 * timer. For 500 ms, clicks at 1000 and 1400 pass once, and a click at 1501 passes again.
 */
package com.seldatra.ilisten.base.utils

import android.os.SystemClock
import android.view.View

/**
 * 默认500毫秒去抖，防止快速连续点击
 */
abstract class DebounceClickListener(
    var intervalMillis: Long = 500,
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime > intervalMillis) {
            lastClickTime = currentTime
            onThrottledClick(v)
        }
    }

    abstract fun onThrottledClick(v: View)

}
