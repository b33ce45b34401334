/*
 * Draws a week of listening minutes as stacked bars in three categories, with a value scale on the
 * left and a date under each bar. setData stores the stats and requests a redraw, so it must run
 * before the first draw because data is lateinit. Each onDraw sets chartBottom and maxValue, then
 * drawAxis sets gridStep and leftOffset. layoutBars uses those to draw the date labels and rebuild
 * the segment list. The pass ends by painting either the segments or a centered empty-state text.
 */
package com.seldatra.ilisten.mine.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.View
import app.content.WeekPlayStats
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.mine.R

class BarChartView : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private lateinit var data: WeekPlayStats
    private val colors by lazy {
        intArrayOf(
        Color.parseColor("#FEDC42"), // Story, yellow
        Color.parseColor("#60D090"), // Knowledge, green
        Color.parseColor("#68A0FA") // Comic, blue
        )
    }

    var valuePaint: Paint? = null
    var labelPaint: Paint? = null
    var emptyPaint: Paint? = null
    var gridPaint: Paint? = null
    var barPaint: Paint? = null
    /**
     * Read once from the theme's textSizeS2 attribute, falling back to -1 px when the attribute is
     * missing, and shared by all text paints.
     */
    private val textSize by lazy {
        val ta = context.obtainStyledAttributes(intArrayOf(R.attr.textSizeS2))
        val size = ta.getDimensionPixelSize(0, -1)
        ta.recycle()
        size.toFloat()
    }

    private val cornerRadius = DisplayUtils.dpToPx(context,1.5f).toFloat()

    /**
     * One filled rectangle in view pixels plus its fill color; the three segments of a bar all
     * share the same bottom edge.
     */
    inner class BarSegment(val left: Float, val top: Float, val right: Float, val bottom: Float, val color: Int)

    /**
     * Horizontal inset in pixels on each side of a bar inside its slot.
     */
    private val barWidth = 30

    var gridStep = 0f
    var maxValue = 0L
    var barSlotWidth = 0f
    var leftOffset = 0f
    var chartBottom = 0f

    /**
     * Pixels kept free under the baseline for the date labels.
     */
    private val bottomPadding = 60

    private val bars = mutableListOf<BarSegment>()

    init {
        initPaints()
    }

    private fun initPaints() {
        valuePaint = Paint().apply { color = Color.parseColor("#909090") }.also {
            it.textSize = textSize
            it.isAntiAlias = true
        }
        labelPaint = Paint().apply { color = Color.parseColor("#909090") }.also {
            it.textSize = textSize
            it.isAntiAlias = true
        }
        emptyPaint = Paint().apply { color = Color.parseColor("#c0c0cc") }.also {
            it.textSize = textSize
            it.isAntiAlias = true
        }
        gridPaint = Paint().apply { color = Color.parseColor("#E5E5E5") }.also {
            it.isAntiAlias = true
            it.style = Paint.Style.FILL
            it.strokeWidth = 2f
        }
        barPaint = Paint().apply { isAntiAlias = true }.also {
            it.style = Paint.Style.FILL
        }
    }

    /**
     * Axis and date labels are drawn even when there is no data; only the bars are swapped for the
     * empty label.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        chartBottom = (height - bottomPadding).toFloat()

        maxValue = data.axisMax

        // This must precede layoutBars, which reads the gridStep and leftOffset values set here.
        drawAxis(canvas)
        layoutBars(canvas)

        if (isEmpty2()) {
            drawEmptyLabel(canvas)
            return
        }
        drawBars(canvas)
    }

    /**
     * Expects at least one axis value, because the last label is measured to size the column.
     * Labels are right-aligned to that width and climb from chartBottom by gridStep. For example,
     * chartBottom 540, label height 20 and 5 values give a step of 520/4 = 130.
     */
    private fun drawAxis(canvas: Canvas) {
        val strList = data.axisValues.map { it.toString() }
        var startX = 0f
        var startY = chartBottom
        var bl = 0
        var bt = 0
        valuePaint?.let { paint ->
            Rect().apply {
                val s = strList.last()
                paint.getTextBounds(s, 0, s.length, this)
                bl = this.width()
                bt = this.height()
            }
        }
        gridStep = (chartBottom - bt ) * 1f / (strList.size - 1).coerceAtLeast(1)

        strList.forEachIndexed { i, s ->
            Rect().apply {
                valuePaint?.let { paint ->
                    paint.getTextBounds(s, 0, s.length, this)
                    canvas.drawText(s, bl - this.width() + startX, startY + this.height() / 2, paint)
                }
            }
            // Only the bottom value gets a line: the baseline, starting 10 px right of the label
            // column.
            if (i == 0) {
                leftOffset = (bl + 10).toFloat()
                val f = leftOffset
                gridPaint?.let { paint ->
                    canvas.drawLine(f, startY, width.toFloat(), startY, paint)
                }
            }
            startY -= gridStep.toInt()
        }
    }

    private fun layoutBars(canvas: Canvas) {
        // Despite its name, this holds the left x of the current slot, starting at the end of the
        // label column.
        var gridBottom = leftOffset
        val storyMinutes = data.getStoryMinutes()
        val knowledgeMinutes = data.getKnowledgeMinutes()
        val comicMinutes = data.getComicMinutes()
        val dateLabels = data.getDates()
        barSlotWidth = (width - leftOffset) / 7
        // A minute count v gets a height of v / maxV = v × gridStep / maxValue. For example,
        // maxValue 120 and gridStep 130 make 60 minutes 65 px tall.
        val maxV = this.maxValue / gridStep
        bars.clear()
        // Iterates the knowledge list's indices, so the story, comic and date lists must be at
        // least as long.
        knowledgeMinutes.forEachIndexed { index, _ ->
            Rect().apply {
                labelPaint?.let { paint ->
                    paint.getTextBounds(dateLabels[index], 0, dateLabels[index].length, this)
                    canvas.drawText(
                        dateLabels[index],
                        leftOffset + barSlotWidth * index + (barSlotWidth - this.width()) / 2,
                        (height - 10 - this.height() / 2).toFloat(),
                        paint
                    )
                }
            }
            // 计算三个堆叠柱子的 Y 坐标范围
            val lists = listOf<List<Long>>(storyMinutes, knowledgeMinutes, comicMinutes)
            val values = mutableListOf<Float>()
            // Segment i reaches up to the sum of categories i through 2, so story is the tallest
            // and comic the shortest. Drawn in that order, each shorter one covers the bottom of
            // the previous one, leaving comic at the bottom and story on top.
            for (i in 0..2) {
                var startY = chartBottom
                for (j in i..2) {
                    val curH = lists[j][index] / maxV
                    startY -= curH
                }
                values.add(startY)
            }
            bars.add(BarSegment(gridBottom + barWidth, values[0], gridBottom + barSlotWidth - barWidth, chartBottom, colors[0]))
            bars.add(BarSegment(gridBottom + barWidth, values[1], gridBottom + barSlotWidth - barWidth, chartBottom, colors[1]))
            bars.add(BarSegment(gridBottom + barWidth, values[2], gridBottom + barSlotWidth - barWidth, chartBottom, colors[2]))
            gridBottom += barSlotWidth
        }
    }

    private fun drawBars(canvas: Canvas) {
        barPaint?.let { paint ->
            bars.forEach { b ->
                paint.color = b.color
                // drawRoundRect with float bounds needs API 21; older devices get square corners.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    canvas.drawRoundRect(
                        b.left,
                        b.top,
                        b.right,
                        b.bottom,
                        cornerRadius,
                        cornerRadius,
                        paint
                    )
                } else {
                    canvas.drawRect(b.left, b.top, b.right, b.bottom, paint)
                }
            }
        }
    }

    private fun isEmpty2() : Boolean {
        // Because && binds tighter than ||, the chart counts as empty when total play time is not
        // positive or when all three lists are empty.
        return data.totalPlaySec <= 0 || data.getStoryMinutes().isEmpty() && data.getKnowledgeMinutes().isEmpty() && data.getComicMinutes().isEmpty()
    }

    private fun drawEmptyLabel(canvas: Canvas) {
        var startY = chartBottom
        val rect = Rect()
        emptyPaint?.apply {
            val str = "无记录"
            getTextBounds(str, 0, str.length, rect)
            // Centered horizontally, and vertically around half of chartBottom rather than half of
            // the view height.
            canvas.drawText(str, (width / 2 - rect.width() / 2).toFloat(), (startY / 2 - rect.height() / 2), this)
        }
    }

    fun setData(stats: WeekPlayStats) {
        this.data = stats
        invalidate()
    }
}
