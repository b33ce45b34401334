/*
 * RecyclerView ItemDecoration that reserves space after each item and paints a solid divider of
 * the given color and thickness into it. In vertical lists it offsets each item's bottom and draws
 * horizontal bars under the children. In horizontal lists it offsets the right edge and draws
 * vertical bars. The adapter's last item, and any position accepted by skipCondition, gets no
 * offset and no bar.
 */
package com.seldatra.ilisten.base.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.base.R

class LinearRecyclerViewDivider (
    private val context: Context,
    @RecyclerView.Orientation
    private val orientation: Int = RecyclerView.VERTICAL,
    @ColorInt
    private val color: Int = TypedValue().also {
        /**
         * By default the color comes from the theme's colorLineLight attribute, with references
         * resolved.
         */
        context.theme.resolveAttribute((R.attr.colorLineLight), it, true)
    }.data,
    private val size: Int = DisplayUtils.dpToPx(context, 0.6f),
    private val space: Int = 0,
    private val padding: Array<Int> = arrayOf(0,0,0,0), // top, right, bottom, left
    private val skipCondition: (Int) -> Boolean = DefaultSkipCondition
): RecyclerView.ItemDecoration() {
    private var paddingLeft: Int = padding[3]
    private var paddingRight: Int = padding[1]
    private var paddingTop: Int = padding[0]
    private var paddingBottom: Int = padding[2]

    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = this@LinearRecyclerViewDivider.color
        style = Paint.Style.FILL
    }

    // sidePadding 以 dp 为单位, 作用于左右两侧
    constructor(context: Context, @ColorInt color: Int = TypedValue().also {
        context.theme.resolveAttribute((R.attr.colorLineLight), it, true)
    }.data, sidePadding: Float = 0f,
        skipCondition: (Int) -> Boolean = DefaultSkipConditionAlt
    ) : this(
        context = context,
        color = color,
        size = DisplayUtils.dpToPx(context, 0.6f),
        padding = arrayOf(0,
            DisplayUtils.dpToPx(context,sidePadding),
            0,
            DisplayUtils.dpToPx(context,sidePadding),
            0),
        skipCondition = skipCondition
    )

    /**
     * check item is last item
     */
    private fun isLastItem(parent:RecyclerView, pos: Int): Boolean {
        // Compares the adapter position with itemCount - 1, and returns false when there is no
        // adapter. With an empty adapter this is -1, which equals NO_POSITION.
        return parent.adapter != null && pos == parent.adapter?.itemCount?.minus(1)
    }

    // Skips only children that have no adapter position, which getChildAdapterPosition reports as
    // NO_POSITION, for example items being removed.
    private object DefaultSkipCondition: (Int) -> Boolean {
        private fun isUnset(viewType: Int): Boolean {
            return viewType == RecyclerView.NO_POSITION
        }

        override fun invoke(viewType: Int): Boolean = isUnset(viewType)
    }

    // Performs the same check as DefaultSkipCondition; it is the default used by the secondary
    // constructor.
    private object DefaultSkipConditionAlt: (Int) -> Boolean {
        private fun isUnset(viewType: Int): Boolean {
            return viewType == RecyclerView.NO_POSITION
        }

        override fun invoke(viewType: Int): Boolean  = isUnset(viewType)
    }

    // Draws a bar under each child for vertical lists. The bar spans the parent's width minus the
    // parent's padding and minus the divider's left and right padding.
    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val space = this.space
        var left = parent.paddingLeft
        var right = parent.measuredWidth - parent.paddingRight
        // A positive space shortens the bar to that length and centres it. Example: left 0, right
        // 1000, space 200 gives left 400 and right 600, and then paddingLeft and paddingRight
        // shrink it further.
        if (space > 0) {
            left = (left + right - space) / 2
            right = left + space
        }
        left += paddingLeft
        right -= paddingRight
        val size = this.size
        for (i in 0 until parent.childCount) {
            // 跳过特定位置的项, 不画分割线
            val child = parent.getChildAt(i)
            val viewType = parent.getChildAdapterPosition(child)
            if (
                isLastItem(parent, viewType) || skipCondition(viewType)
            ) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The bar starts below the child's bottom margin and extends size pixels down, filling
            // the offset reserved in getItemOffsets.
            val itemTop = child.bottom + params.bottomMargin
            val itemBottom = itemTop + size
            canvas.drawRect(left.toFloat(), itemTop.toFloat(), right.toFloat(), itemBottom.toFloat(), paint)
        }
    }

    // Mirror of drawHorizontal for horizontal lists: it draws a bar right of each child across the
    // parent's height minus paddings, centred to space when space is positive.
    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        val space = this.space
        var top = parent.paddingTop
        var bottom = parent.measuredHeight - parent.paddingBottom
        if (space > 0) {
            top = (top + bottom - space) / 2
            bottom = top + space
        }
        top += paddingTop
        bottom -= paddingBottom
        val childSize = parent.childCount
        val size = size
        // Every attached child is visited; the adapter's last item is skipped below.
        for (i in 0 until childSize) {
            // 跳过特定位置的项, 不画分割线
            val child = parent.getChildAt(i)
            val viewType = parent.getChildAdapterPosition(child)
            if (
                isLastItem(parent, viewType) || skipCondition(viewType)
            ) continue
            val params = parent.getChildAt(i).layoutParams as RecyclerView.LayoutParams
            val itemLeft = child.right + params.rightMargin
            val itemRight = itemLeft + size
            canvas.drawRect(itemLeft.toFloat(), top.toFloat(), itemRight.toFloat(), bottom.toFloat(), paint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val viewType = parent.getChildAdapterPosition(view)
        // A detached child keeps whatever offsets super set.
        if (viewType == RecyclerView.NO_POSITION) return
        if (isLastItem(parent, viewType) || skipCondition(viewType)) { // 跳过特定位置的项
            // Kotlin's indexed assignment calls Rect.set(left, top, right, bottom), so this is
            // set(0, 0, 0, 0) and clears all offsets.
            outRect[0, 0, 0] = 0
            return
        }
        if (orientation == RecyclerView.VERTICAL) {
            // This is set(0, 0, 0, size), which reserves size pixels below the item.
            outRect[0, 0, 0] = size
        } else {
            // This is set(0, 0, size, 0), which reserves size pixels to the item's right.
            outRect[0, 0, size] = 0
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        // A horizontal list needs vertical bars, so it uses drawVertical, and a vertical list uses
        // drawHorizontal. onDraw paints beneath the item views.
        if (orientation == RecyclerView.HORIZONTAL) {
            drawVertical(canvas, parent)
        } else {
            drawHorizontal(canvas, parent)
        }
    }
}
