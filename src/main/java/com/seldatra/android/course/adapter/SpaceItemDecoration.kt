/*
 * Gives every item the same fixed pixel insets, with the horizontal value on the left and right
 * and the vertical value on the top and bottom. The fields stay mutable and are read each time
 * offsets are computed.
 */
package com.seldatra.android.course.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration constructor(horizontal: Int = 0, vertical: Int = 0) :
    RecyclerView.ItemDecoration() {

    var left = horizontal
    var right = horizontal
    var top = vertical
    var bottom = vertical

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = top
        outRect.left = left
        outRect.right = right
        outRect.bottom = bottom
    }

}
