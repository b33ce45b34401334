/*
 * Item decoration that gives every item the same fixed offsets on each side; the two-argument
 * constructor uses one value for left and right and another for top and bottom.
 */
package com.seldatra.ilisten.base.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SpaceItemDecoration(
    var left: Int,
    var right: Int,
    var top: Int,
    var bottom: Int
) : RecyclerView.ItemDecoration() {

    constructor(horizontal: Int, vertical: Int) : this(horizontal, horizontal, vertical, vertical)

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
