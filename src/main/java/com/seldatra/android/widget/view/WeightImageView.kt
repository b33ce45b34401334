/*
 * An ImageView that, after normal measuring, can resize one side to match the other times ratio.
 * border picks the side that is kept. Changing border or ratio requests a new layout, so the next
 * measure pass applies the new values.
 */
package com.seldatra.android.widget.view

import android.content.Context
import android.util.AttributeSet
import com.seldatra.android.widget.dialog.R

/**
 * 宽或高按照w/h比例缩放的ImageView
 */
open class WeightImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Only LEFT (0) and HEIGHT (1) change anything. Any other value keeps the measured size as it
     * is.
     */
    var border = 0
        set(value) {
            field = value
            requestLayout()
        }
    var ratio = 1.0f
        set(value) {
            field = value
            requestLayout()
        }

    companion object {
        const val LEFT = 0
        const val HEIGHT = 1
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.WeightImageView)
        array?.run {
            border = getInt(R.styleable.WeightImageView_basedOn, 0)
            ratio = getFloat(R.styleable.WeightImageView_ratio, 1.0f)
            array.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = measuredHeight
        // With border LEFT, width 300 and ratio 0.5, the height becomes 150. With border HEIGHT,
        // height 200 and ratio 1.5, the width becomes 300. The float product is cut to an Int.
        setMeasuredDimension(
            if (border != HEIGHT) {
                width
            } else {
                (height * ratio).toInt()
            },
            if (border != LEFT) {
                height
            } else {
                (width * ratio).toInt()
            }
        )
    }
}
