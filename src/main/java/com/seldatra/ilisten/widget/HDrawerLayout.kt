/*
 * DrawerLayout that decides in onInterceptTouchEvent whether a horizontal drag belongs to an inner
 * ViewPager2 or to the drawer. splitViews must be called first to sort child views into pagers and
 * other views; with no lists set, as after clearSplitViews, interception falls back to
 * DrawerLayout. A move over any other view is not intercepted, a mostly horizontal move over a
 * pager is settled by checkPagerEdge from containerGravity and the pager's current page, and
 * everything else goes to the superclass.
 */
package com.seldatra.ilisten.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class HDrawerLayout : DrawerLayout {
    /**
     * Down position in view-local coordinates, recorded on ACTION_DOWN and used as the origin for
     * each later move's deltas and direction.
     */
    @JvmField
    var downX = 0f
    @JvmField
    var downY = 0f
    @JvmField
    var pagers: List<ViewPager2>? = null
    @JvmField
    var otherViews: List<View>? = null
    /**
     * Only END/RIGHT and START/LEFT are recognised by checkPagerEdge; any other value makes it
     * return false.
     */
    @JvmField
    var containerGravity = GravityCompat.END

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle)

    /**
     * Both lists are replaced wholesale and keep the given order, which is the order pagers are
     * tested in.
     */
    fun splitViews(views: Array<out View>) {
        val viewPagers: MutableList<ViewPager2> = ArrayList()
        val others: MutableList<View> = ArrayList()
        for (view in views) {
            if (view is ViewPager2) {
                viewPagers.add(view)
            } else {
                others.add(view)
            }
        }
        pagers = viewPagers
        otherViews = others
    }

    fun clearSplitViews() {
        pagers = null
        otherViews = null
    }

    fun isGravityEnd(): Boolean {
        return containerGravity == Gravity.RIGHT || containerGravity == GravityCompat.END
    }

    fun isGravityStart(): Boolean {
        return containerGravity == Gravity.LEFT || containerGravity == GravityCompat.START
    }

    /**
     * Hit test in screen coordinates, so callers pass rawX/rawY; right and bottom edges are
     * exclusive and a null view never matches.
     */
    fun isPointInView(view: View?, x: Int, y: Int): Boolean {
        if (view == null) return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left: Int = location[0]
        val top: Int = location[1]
        val right: Int = left + view.width
        val bottom: Int = top + view.height
        return x >= left && x < right && y >= top && y < bottom
    }

    /**
     * 检查是否是父容器需要拦截的情况
     *
     * @param pager  滑动处于的 ViewPager
     * @param isLeft 是否是左移
     * @return null: 交给下一者检查; true: 不消费，让父容器拦截并消费; false: 不拦截
     */
    fun checkPagerEdge(pager: ViewPager2, isLeft: Boolean): Boolean? {
        val adapter = pager.adapter
        if (adapter == null) {
            // 给下一个切面检查
            return null
        }
        if (isGravityEnd()) {
            // 右抽屉
            if (pager.currentItem == 0) {
                // 在第0页
                // 右移表示想打开抽屉；左移表示想切换页面
                return !isLeft
            }
        } else if (isGravityStart()) {
            // 左抽屉
            if (pager.currentItem == adapter.itemCount - 1) {
                // 在最后一页
                // 右移表示想切换页面；左移打开抽屉
                return isLeft
            }
        }
        // Any other page or gravity returns false, which ends the pager search and keeps the
        // drawer from intercepting.
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                val diffX = ev.x - downX
                val diffY = ev.y - downY

                // 非 Pager 区域：不拦截
                val others = otherViews
                if (others != null) {
                    for (v in others) {
                        if (isPointInView(v, ev.rawX.toInt(), ev.rawY.toInt())) {
                            return false
                        }
                    }
                }

                // Mostly vertical moves skip the pager checks and go to DrawerLayout's own
                // handling.
                if (abs(diffX) > abs(diffY)) {
                    // LR 滑动
                    val pagerList = pagers
                    if (pagerList != null) {
                        for (pager in pagerList) {
                            if (isPointInView(pager, ev.rawX.toInt(), ev.rawY.toInt())) {
                                // 由 ViewPager 处理
                                val isIntercept = checkPagerEdge(pager, (ev.x < downX))
                                if (isIntercept != null) {
                                    return isIntercept
                                }
                            }
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun setContainerGravity(gravity: Int) {
        containerGravity = gravity
    }

    interface PagerViewsListener {
        fun onViewsSplit(views: Array<out View?>)
        fun onReset()
    }
}
