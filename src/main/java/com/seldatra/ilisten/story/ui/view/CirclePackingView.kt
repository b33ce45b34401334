/*
 * Draws hot search words as circles packed in rows and reports taps on them. setData and
 * onSizeChanged both call layoutBubbles, which stores each bubble's centre and radius. onDraw and
 * onTouchEvent only read those stored values, so the layout must run again whenever the data or
 * the width changes. Layout is skipped while the width is 0, so it first takes effect on the first
 * size change.
 */
package com.seldatra.ilisten.story.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot
import kotlin.math.min

/**
 * The hot search words as bubbles: each word sits in a circle whose size follows its weight
 * (1 to 10), laid out row by row. A tap on a bubble reports its word.
 */
class CirclePackingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Holds a word with its computed geometry; cx, cy and r stay 0 until a layout runs with a
     * non-zero width.
     */
    private class Bubble(val vo: CirclePackingVO, var cx: Float = 0f, var cy: Float = 0f, var r: Float = 0f)

    private val density = resources.displayMetrics.density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }
    private val bubbles = ArrayList<Bubble>()
    private var listener: ((CirclePackingVO) -> Unit)? = null

    fun setData(list: List<CirclePackingVO>) {
        bubbles.clear()
        list.forEach { bubbles.add(Bubble(it)) }
        layoutBubbles()
        invalidate()
    }

    fun setOnItemClickListener(listener: ((CirclePackingVO) -> Unit)?) {
        this.listener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutBubbles()
    }

    /**
     * Radius grows with weight from 24dp to 48dp; bubbles fill rows left to right with a 4dp gap.
     */
    private fun layoutBubbles() {
        if (width == 0) return
        val gap = 4 * density
        var x = 0f
        var rowTop = 0f
        var rowHeight = 0f
        for (b in bubbles) {
            val weight = b.vo.weight.coerceIn(1, 10)
            // Weight 1 gives 26.4dp and weight 10 gives 48dp (24 + 10 × 2.4); the cap at half the
            // width keeps any single bubble no wider than the view.
            b.r = min((24 + weight * 2.4f) * density, width / 2f)
            // The x > 0 check means the first bubble of a row is always placed, so a row is never
            // left empty.
            if (x + 2 * b.r > width && x > 0f) {
                x = 0f
                rowTop += rowHeight + gap
                rowHeight = 0f
            }
            b.cx = x + b.r
            b.cy = rowTop + b.r
            x += 2 * b.r + gap
            // The row height is the largest diameter in it, and bubbles sit on rowTop, so smaller
            // ones align to the row's top.
            rowHeight = maxOf(rowHeight, 2 * b.r)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (b in bubbles) {
            // Weight 1 fills with (255, 208, 110) and weight 10 with (255, 100, 20).
            val weight = b.vo.weight.coerceIn(1, 10)
            // Heavier words get a deeper orange.
            fillPaint.color = Color.argb(255, 255, 220 - weight * 12, 120 - weight * 10)
            canvas.drawCircle(b.cx, b.cy, b.r, fillPaint)
            // Text size follows the radius: a 48dp bubble gets text of about 18.5dp.
            textPaint.textSize = b.r / 2.6f
            val text = b.vo.text
            // Text wider than 1.8 radii is cut to its first four characters plus an ellipsis; the
            // cut text is not measured again.
            val shown = if (textPaint.measureText(text) > b.r * 1.8f) text.take(4) + "…" else text
            // ascent is negative, so subtracting half of ascent plus descent centres the glyphs
            // vertically on cy.
            canvas.drawText(shown, b.cx, b.cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // ACTION_DOWN must be consumed for the view to receive the matching ACTION_UP.
        if (event.action == MotionEvent.ACTION_DOWN) return true
        if (event.action == MotionEvent.ACTION_UP) {
            // The first bubble in list order whose circle holds the point wins; taps between
            // bubbles go to the default handling.
            val hit = bubbles.firstOrNull { hypot(event.x - it.cx, event.y - it.cy) <= it.r }
            if (hit != null) {
                listener?.invoke(hit.vo)
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()
}
