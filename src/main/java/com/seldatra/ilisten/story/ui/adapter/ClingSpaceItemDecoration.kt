package com.seldatra.ilisten.story.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces items apart without padding the ends of the list: the first item gets no left or top
 * offset and the last item no right or bottom offset, so the outer items cling to the edges.
 */
class ClingSpaceItemDecoration(
    left: Int,
    right: Int,
    top: Int,
    bottom: Int
) : SpaceItemDecoration(left, right, top, bottom) {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.left = 0
            outRect.top = 0
        }
        if (position == state.itemCount - 1) {
            outRect.right = 0
            outRect.bottom = 0
        }
    }
}
