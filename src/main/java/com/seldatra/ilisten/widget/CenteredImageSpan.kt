/*
 * Draws the span's drawable centered on the middle of the text's glyph box rather than sitting on
 * the baseline.
 */
package com.seldatra.ilisten.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 将图片与文字垂直居中绘制的 ImageSpan
 */
class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable
        val fontMetricsInt = paint.fontMetricsInt
        // Takes the midpoint between ascent and descent around baseline y, then subtracts half the
        // drawable height; e.g. y=100, ascent=-40, descent=10, bounds.bottom=30 gives 85-15=70, so
        // the image spans 70..100 centered on 85.
        val trans = ((fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2 - drawable.bounds.bottom / 2).toFloat()
        val saveCount = canvas.save()
        canvas.translate(x, trans)

        try {
            drawable.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }
}
