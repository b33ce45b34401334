/*
 * Sets a click listener on the view that runs block at most once per interval milliseconds, 200 by
 * default.
 */
package com.seldatra.ilisten.base.utils

import android.view.View

fun View.setOnThrottledClickListener(
    interval: Long = 200,
    block: (View) -> Unit
) {
    setOnClickListener(object : DebounceClickListener(interval) {
            override fun onThrottledClick(v: View) {
                block(v)
            }
        })
}
