package com.seldatra.android.ilisten.panel.trace

import android.view.View

/**
 * Told by RecyclerViewExposeUtil about each item view it checks: isVisible is true when the
 * item is on screen far enough to count as seen.
 */
interface ExposeListener {
    fun onExpose(itemView: View, isVisible: Boolean, position: Int)
}
