/*
 * Gives every child the same fixed offsets on each side, read from four mutable fields each time
 * offsets are computed.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class SpaceItemDecoration(
    var left: Int,
    var right: Int,
    var top: Int,
    var bottom: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Mirrors its values: left fills both horizontal sides and top both vertical ones, so (8, 4)
     * gives 8, 8, 4, 4.
     */
    constructor(left: Int, top: Int) : this(left, left, top, top)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.top = top
        outRect.left = left
        outRect.right = right
        outRect.bottom = bottom
    }
}
