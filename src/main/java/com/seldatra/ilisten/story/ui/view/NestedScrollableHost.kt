/*
 * Wraps a single scrollable child inside a ViewPager2 and decides, for each gesture, whether the
 * pager or the child receives the drag. It only watches events in onInterceptTouchEvent and
 * returns FrameLayout's own result. It steers the nearest ViewPager2 ancestor through
 * requestDisallowInterceptTouchEvent. The decision depends on the pager's orientation, the drag
 * distance since ACTION_DOWN, and whether the first child can still scroll in that direction.
 */
package com.seldatra.ilisten.story.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * 当内部可以滚动到顶部/底部时，内部view与ViewPager2滑动冲突的解决方案
 */
class NestedScrollableHost : FrameLayout {
    private var touchSlop = 0

    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Walks up the parent chain to the closest ViewPager2, or returns null when there is none, in
     * which case touches are left alone.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private var initialX = 0f
    private var initialY = 0f

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The sign is flipped because a finger moving in the positive direction scrolls content
        // toward the negative one; a delta of -1f asks about direction 1.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }


    private fun handleInterceptTouchEvent(e: MotionEvent) {
        val orientation = parentViewPager?.orientation ?: return

        // 如果当前view不可以滚动，不做处理
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) return

        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            // Claims the gesture at once so the pager cannot take it before the drag direction is
            // known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // x\y轴的绝对值，水平垂直方向 缩小一半，突出优势方向
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

            // Example with a horizontal pager: dx 30 and dy 20 scale to 15 and 20, so once either
            // exceeds the slop, the vertical value wins and the pager is allowed to intercept
            // again.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // 按照判断出垂直，例如列表，传给父viewPager处理
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // 按照判断出水平，例如banner,则由内部处理
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }


    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }


}
