package com.seldatra.ilisten.base.utils

import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView

abstract class OnRecyclerViewItemLongClickListener : RecyclerView.SimpleOnItemTouchListener() {
    var gestureDetector: GestureDetectorCompat? = null

    /**
     * When no detector is set, touches are never intercepted. Returning true takes the stream from
     * the children.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (gestureDetector != null) {
            return gestureDetector!!.onTouchEvent(e)
        }

        return false
    }

    /**
     * An instance compares equal only to itself, whatever its detector. Equality-based
     * lookups such as list removal therefore match that exact listener.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun hashCode(): Int {
        return if (gestureDetector != null) gestureDetector.hashCode() else 0
    }
}
