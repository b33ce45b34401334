package com.seldatra.android.ilisten.panel.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear list that sizes its rows so that num of them fill one screen width (or height), with
 * space between two rows.
 */
class NumLinearLayoutManager(context: Context, orientation: Int, private val num: Int, private val space: Int) :
    LinearLayoutManager(context, orientation, false) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        // Rows come with their own params from the layout; they are resized here before use.
        lp?.let { sized(it) }
        return super.checkLayoutParams(lp)
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams = sized(super.generateDefaultLayoutParams())

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams = sized(super.generateLayoutParams(lp))

    private fun sized(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        if (num <= 0) return lp
        if (orientation == HORIZONTAL && width > 0) {
            lp.width = (width - paddingLeft - paddingRight - space * (num - 1)) / num
        } else if (orientation == VERTICAL && height > 0) {
            lp.height = (height - paddingTop - paddingBottom - space * (num - 1)) / num
        }
        return lp
    }
}
