package com.seldatra.ilisten.base.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    val spanCount: Int,
    val spacing: Int,
    val includeEdge: Boolean,
    val bottomSpacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * Spacing is shared so every column loses the same total width. With includeEdge, spanCount 3
     * and spacing 30, left/right are 30/10, 20/20 and 10/30; without it they are 0/20, 10/10 and
     * 20/0.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // item position
        val position = parent.getChildAdapterPosition(view)
        // item column
        val column = position % spanCount

        if (includeEdge) {
            // spacing - column * ((1f / spanCount) * spacing)
            outRect.left = spacing - column * spacing / spanCount
            // (column + 1) * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount
        } else {
            // column * ((1f / spanCount) * spacing)
            outRect.left = column * spacing / spanCount
            // spacing - (column + 1) * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount
        }
        // Every item gets bottomSpacing below it; no top offset is set.
        outRect.bottom = bottomSpacing // item bottom
    }
}
