/*
 * A LinearLayout that reads a corner value and a radius from XML and keeps a RoundCornerMask in
 * step with them. Each measure pass, and each call to either setter, hands the mask the current
 * measured size, radius and corner value. dispatchDraw lets the children paint first and then has
 * the mask draw on the same canvas, so the mask always sits on top of them.
 */
package com.seldatra.android.widget.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.corner.RoundCornerMask
import com.seldatra.android.widget.dialog.R

class RoundLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val roundHelper: RoundCornerMask = RoundCornerMask()

    private var corners = 0
    private var radius = 0.0f

    init {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.RoundLinearLayout, defStyleAttr, 0)
        array?.run {
            // When the attribute is missing, the corner value defaults to 15 and the radius
            // defaults to 0.
            corners = getInt(R.styleable.RoundLinearLayout_layoutCorners, 15)
            radius = getDimension(R.styleable.RoundLinearLayout_radius, 0.0f)

            recycle()
        }

        // Renders the view through a hardware layer, which is an offscreen buffer shared by the
        // children and the mask drawn after them.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        canvas?.run{
            roundHelper.draw(this)
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Runs after super.onMeasure so the mask gets the final measured size rather than the
        // previous one.
        roundHelper.clipCorners(
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            radius,
            corners
        )
    }

    /**
     * This passes the new value to the mask at the current measured size, then invalidates so it
     * is drawn.
     */
    fun setCorner(corners: Int) {
        this.corners = corners
        roundHelper.clipCorners(measuredWidth.toFloat(), measuredHeight.toFloat(), radius, corners)
        invalidate()
    }

    /**
     * Before the first measure pass, measuredWidth and measuredHeight are 0. The mask then gets a
     * zero size until onMeasure passes it the real size.
     */
    fun setRadius(radius: Float) {
        this.radius = radius
        roundHelper.clipCorners(measuredWidth.toFloat(), measuredHeight.toFloat(), radius, corners)
        invalidate()
    }
}
