/*
 * Text view that keeps its text and its left and right compound drawables centred horizontally by
 * recomputing equal side padding after each measure; every setText asks for a new layout so the
 * padding follows the new text width.
 */
package com.seldatra.ilisten.base.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class DrawableCenterTextView : AppCompatTextView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val textWidth = paint.measureText(text.toString())

        val compoundDrawables = compoundDrawables
        val drawableLeft: Drawable? = compoundDrawables[0]
        val drawableRight: Drawable? = compoundDrawables[2]
        val padding = compoundDrawablePadding

        // Each drawable that is present adds its intrinsic width plus the drawable padding on both
        // of its sides.
        val drawableWidth: Float = if (drawableLeft != null) {
            textWidth + (drawableLeft.intrinsicWidth + 2 * padding)
        } else {
            textWidth
        }

        val fDrawableWidth = if (drawableRight != null) {
            drawableWidth + (drawableRight.intrinsicWidth + 2 * padding)
        } else {
            drawableWidth
        }
        // The remaining width is split evenly: a measured width of 300 with content 200 gives 50
        // on each side.
        val horizontalPadding = ((measuredWidth - fDrawableWidth.toInt()) / 2)
        setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // The padding depends on the text width, so a layout pass is needed to remeasure.
        requestLayout()
    }
}
