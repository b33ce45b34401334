package com.seldatra.ilisten.mine.ui.fragment

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(
    radius: Float
) : ViewOutlineProvider() {
    private val radius = radius

    override fun getOutline(view: View, outline: Outline) {
        // Bounds reach beyond the right and bottom edges of the view
        val width = view.width * 2
        val height = view.height + 2
        // Doubling the width puts the right-hand corners outside the view, so they never show
        // rounded.
        outline.setRoundRect(0, 0, width, height, radius)
    }
}
