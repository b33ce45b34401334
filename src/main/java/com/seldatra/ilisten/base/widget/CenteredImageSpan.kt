/*
 * Image span that draws its drawable vertically centred in the line, shifted right by
 * horizontalOffset, and rewrites the line's font metrics around the drawable's height.
 */
package com.seldatra.ilisten.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

class CenteredImageSpan (
     ctx: Context, @DrawableRes drawableId: Int, val horizontalOffset: Int
) : ImageSpan(ctx, drawableId) {
    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = drawable
        canvas.save()
        // Centre within the line box: top 0, bottom 60 and a drawable 40px high give (60 - 40) / 2
        // + 0 = 10.
        val transY = (bottom - top - drawable.bounds.bottom) / 2 + top
        canvas.translate(x + horizontalOffset, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = drawable
        val rect = drawable.bounds
        if (fm != null) {
            val fmPaint = paint.fontMetricsInt
            val fontHeight = fmPaint.bottom - fmPaint.top
            val drHeight = rect.bottom - rect.top
            // The drawable sits a quarter of the font height above the baseline: font height 40
            // and drawable height 30 give centerY 10, ascent -25 and descent 5.
            val centerY = fontHeight / 4
            val halfDrHeight = drHeight / 2
            val top = halfDrHeight + centerY
            val bottom = halfDrHeight - centerY
            fm.ascent = -top
            fm.top = fm.ascent
            fm.bottom = bottom
            fm.descent = bottom
        }
        return rect.right
    }
}
