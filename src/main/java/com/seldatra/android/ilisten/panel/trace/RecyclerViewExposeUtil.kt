/*
 * Decides which visible rows of a RecyclerView count as exposed and passes each decision to an
 * ExposeListener. Every scroll calls reportExposure, which skips a hidden list, takes the visible
 * position range from the layout manager and checks the view at each position. The conditions
 * string set through setConditions picks the rule: half the view in both directions, or a
 * size-dependent rule along the scroll axis.
 */
package com.seldatra.android.ilisten.panel.trace

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.ilisten.panel.R
import panel.logDebug

class RecyclerViewExposeUtil(
    private val recyclerView: RecyclerView?,
    private val listener: ExposeListener?,
) {

    private var conditions: String? = null

    companion object {
        val EXPOSE_TAG_1 = R.id.panel_expose_tag_1
        val EXPOSE_TAG_2 = R.id.panel_expose_tag_2
        val exposeTag1Id get() = EXPOSE_TAG_1
        val exposeTag2Id get() = EXPOSE_TAG_2
    }

    init {
        // The scroll listener is always attached; reportExposure skips the list while it is hidden.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                reportExposure()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) { }
        })
    }

    /**
     * 获取StaggeredRange中数组中的最大最小值
     */
    fun mergeRange(startArrays: IntArray, endArrays: IntArray): IntArray {
        // Takes the smallest first position and the largest last position over all spans; for
        // starts [3, 4] and ends [7, 9] the result is [3, 9].
        var min = startArrays[0]
        var max = endArrays[0]
        for (i in 1 until startArrays.size) {
            if (min > startArrays[i]) {
                min = startArrays[i]
            }
        }
        for (i in 1 until endArrays.size) {
            if (max < endArrays[i]) {
                max = endArrays[i]
            }
        }
        return intArrayOf(min, max)
    }

    /**
     * 获取Recycler网格布局的位置范围
     */
    fun getGridRange(layoutManager: GridLayoutManager): IntArray {
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        return intArrayOf(first, last)
    }

    /**
     * 获取线性布局横向或者是纵向的布局的位置
     */
    fun getLinearRange(layoutManager: LinearLayoutManager): IntArray {
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        return intArrayOf(first, last)
    }

    /**
     * 获取Recycler瀑布流型布局的位置范围
     */
    fun getStaggeredRange(layoutManager: StaggeredGridLayoutManager): IntArray {
        val first = IntArray(layoutManager.spanCount)
        val end = IntArray(layoutManager.spanCount)
        layoutManager.findFirstVisibleItemPositions(first)
        layoutManager.findLastVisibleItemPositions(end)
        return mergeRange(first, end)
    }

    /**
     * 上报
     */
    fun reportExposure() {
        val recyclerView = recyclerView
        if (recyclerView?.visibility != View.VISIBLE || !recyclerView.isShown || !recyclerView.getGlobalVisibleRect(Rect())) {
            return
        }
        // 获取当前显示的第一个和最后一个子项的位置索引
        var range = intArrayOf(0, 0)
        // NO_POSITION matches neither VERTICAL nor HORIZONTAL, so for another layout manager only
        // the half rule or the tall-view rule can mark a view exposed, and the range stays [0, 0],
        // checking position 0 only.
        var orientation = RecyclerView.NO_POSITION
        recyclerView.layoutManager?.run {
            // GridLayoutManager is a LinearLayoutManager subclass, so grids take the first branch.
            when (this) {
                is GridLayoutManager -> {
                    range = getGridRange(this)
                    orientation = this.orientation
                }
                is LinearLayoutManager -> {
                    range = getLinearRange(this)
                    orientation = this.orientation
                }
                is StaggeredGridLayoutManager -> {
                    range = getStaggeredRange(this)
                    orientation = this.orientation
                }
            }
        }
        if (range.size < 2) {
            return
        }
        logDebug { "屏幕内可见条目的起始位置：" + range[0] + "---" + range[1] }
        for (i in range[0]..range[1]) {
            // findViewByPosition gives null for a position without a laid-out view, and
            // reportViewExposure then returns without calling the listener.
            reportViewExposure(recyclerView.layoutManager?.findViewByPosition(i), i, orientation)
        }
    }

    /**
     * The listener also gets false, for a view whose rect is not visible or that misses the rule,
     * so callers see both outcomes.
     */
    fun reportViewExposure(view: View?, position: Int, orientation: Int) {
        if (view?.visibility != View.VISIBLE || !view.isShown) {
            return
        }
        val rect = Rect()
        // If getGlobalVisibleRect throws, the view is skipped and the listener is not called.
        val visible = runCatching {
            view.getGlobalVisibleRect(rect)
        }.getOrNull() ?: return
        val exposure = if ("conditions_is_half" == conditions) {
            // Integer division applies: a view 301 px wide needs at least 150 px visible
            // horizontally, and the same holds for height.
            rect.width() >= view.measuredWidth / 2 && rect.height() >= view.measuredHeight / 2
        } else {
            // A view at least one screen tall can never be fully visible, so two thirds suffice: a
            // 2400 px view needs 1600 px visible.
            if (view.measuredHeight >= DisplayUtils.getScreenSizeFor(view.context).y) {
                rect.height() >= view.measuredHeight * 2 / 3
            } else {
                (orientation == RecyclerView.VERTICAL && rect.height() >= view.measuredHeight)
                    || (orientation == RecyclerView.HORIZONTAL && rect.width() >= view.measuredWidth)
            }
        }
        // 子项在屏幕内可见 && 满足曝光条件
        listener?.onExpose(view, visible && exposure, position)
    }

    /**
     * Any value other than "conditions_is_half" selects the scroll-axis rule; it returns this, so
     * it can be chained after construction.
     */
    fun setConditions(conditions: String): RecyclerViewExposeUtil {
        val obj = this
        obj.conditions = conditions
        return obj
    }
}
