package com.seldatra.ilisten.base.utils

import android.view.View

/**
 * A [DebounceClickListener] whose accepted clicks arrive at onThrottleClick.
 */
abstract class ThrottleClickListener(intervalMillis: Long = 500) : DebounceClickListener(intervalMillis) {

    abstract fun onThrottleClick(view: View)

    override fun onThrottledClick(v: View) {
        onThrottleClick(v)
    }
}
