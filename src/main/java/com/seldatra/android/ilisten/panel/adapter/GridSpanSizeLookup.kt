package com.seldatra.android.ilisten.panel.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spans of a module that mixes item styles on one grid of total columns: square items take
 * total/square columns, rectangles total/rect, small rectangles and buttons total/small, an ad
 * the whole line. The style is the item's layout code (its view type).
 */
class GridSpanSizeLookup(
    private val recyclerView: RecyclerView,
    private val total: Int,
    private val square: Int,
    private val rect: Int,
    private val small: Int
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val adapter = recyclerView.adapter ?: return total
        if (position !in 0 until adapter.itemCount) return total
        val perLine = when (adapter.getItemViewType(position)) {
            2010 -> square
            2020 -> rect
            2021, 2022 -> small
            else -> 1
        }
        return total / perLine.coerceAtLeast(1)
    }
}
