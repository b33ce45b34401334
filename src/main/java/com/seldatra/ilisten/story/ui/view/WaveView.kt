package com.seldatra.ilisten.story.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import kotlin.math.min

/**
 * Ripples that spread from the centre while the voice input listens: a new ring starts every
 * [SPAWN_MS] and grows from the initial radius to the view's edge, fading out on the way.
 */
class WaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#FFFF8A00")
    }

    private var initialRadius = 0f
    private val rings = ArrayList<Long>()
    private var running = false
    private var lastSpawn = 0L

    fun setInitialRadius(radius: Int) {
        initialRadius = radius.toFloat()
        invalidate()
    }

    fun start() {
        if (running) return
        running = true
        lastSpawn = 0L
        postInvalidateOnAnimation()
    }

    /**
     * Stops spawning; the rings already out finish spreading.
     */
    fun stop() {
        running = false
    }

    /**
     * Stops and clears every ring at once.
     */
    fun reset() {
        running = false
        rings.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val now = SystemClock.uptimeMillis()
        if (running && now - lastSpawn >= SPAWN_MS) {
            rings.add(now)
            lastSpawn = now
        }
        rings.removeAll { now - it > LIFE_MS }
        val cx = width / 2f
        val cy = height / 2f
        val maxRadius = max(initialRadius, min(cx, cy))
        for (start in rings) {
            val fraction = (now - start).toFloat() / LIFE_MS
            paint.alpha = ((1f - fraction) * 96).toInt()
            canvas.drawCircle(cx, cy, initialRadius + (maxRadius - initialRadius) * fraction, paint)
        }
        if (running || rings.isNotEmpty()) {
            postInvalidateOnAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        reset()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val SPAWN_MS = 600L
        const val LIFE_MS = 1800L
    }
}
