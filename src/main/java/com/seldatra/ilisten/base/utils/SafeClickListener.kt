package com.seldatra.ilisten.base.utils

import android.view.View

/**
 * A [DebounceClickListener] whose accepted clicks arrive at onSingleClick.
 */
abstract class SafeClickListener(intervalMillis: Long = 500) : DebounceClickListener(intervalMillis) {

    abstract fun onSingleClick(v: View)

    override fun onThrottledClick(v: View) {
        onSingleClick(v)
    }
}
