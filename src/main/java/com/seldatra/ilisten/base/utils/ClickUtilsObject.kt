package com.seldatra.ilisten.base.utils

import android.view.View

/**
 * Click helpers for rows that must not react to a double tap.
 */
object ClickUtils {
    /**
     * Replaces the view's click listener with one that drops clicks within interval ms of the
     * last accepted one.
     */
    fun setOnSingleClickListener(view: View, interval: Long = 500, block: (View) -> Unit) {
        view.setOnThrottledClickListener(interval, block)
    }
}
