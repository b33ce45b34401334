/*
 * An image view that builds on the ratio sizing of WeightImageView and cuts the view's corners to
 * transparency. It can also add an outline, lay a shade bitmap over the lower part and tint the
 * result. onMeasure rebuilds the two paths from the measured size and the corner radius, and
 * onSizeChanged sets where the shade bitmap goes. onDraw then draws everything into an offscreen
 * layer in a fixed order: the image, the shade bitmap, the outline, and finally the cleared
 * corners. Because the outline and the shade use SRC_ATOP, they only show over pixels that the
 * image has already painted.
 */
package com.seldatra.android.widget.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.seldatra.android.widget.dialog.R

/**
 * Description: 圆角图片控件
 * 支持画笔剪切实现圆形/圆角图片展示
 * 支持基于宽的比例计算高，缩放图片显示
 */
class WeightRoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WeightImageView(context, attrs, defStyleAttr) {

    private var corners: Float = 0f
    private var shadeColor: Int = 0

    private var stroke: Boolean = true

    private var shadeBitmap: Bitmap? = null

    private val cornerPath = Path()
    private val strokePath = Path()

    private val clearPaint: Paint

    private val strokePaint: Paint

    private val bitmapPaint: Paint

    init {
        // CLEAR mode erases whatever lies under the filled corner path inside the layer, which
        // leaves those corners transparent.
        clearPaint = Paint().also {
            it.isAntiAlias = true
            it.isDither = true
            it.style = Paint.Style.FILL
            it.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        strokePaint = Paint().also {
            it.isAntiAlias = true
            it.isDither = true
            it.style = Paint.Style.STROKE
            // The stroke is centred on the path, so about half of the 5.5px width falls outside
            // the view bounds and is not seen.
            it.strokeWidth = 5.5f
            it.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            it.color = ContextCompat.getColor(context, R.color.wgt_color_black_tran)
        }

        bitmapPaint = Paint().also {
            it.isAntiAlias = true
            it.isFilterBitmap = true
            it.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }

        val array = context.obtainStyledAttributes(attrs, R.styleable.WeightRoundImageView)
        array?.run {
            corners = getDimensionPixelSize(R.styleable.WeightRoundImageView_corners, 0).toFloat()
            stroke = getBoolean(R.styleable.WeightRoundImageView_isNeedStroke, false)
            shadeColor = getColor(R.styleable.WeightRoundImageView_shadeColor, Color.TRANSPARENT)
            // The drawable is turned into a bitmap once, here, and later drawn from that bitmap.
            shadeBitmap = toBitmap(getDrawable(R.styleable.WeightRoundImageView_shadeShadeImage))

            recycle()
        }
    }

    /**
     * Returns null for a null drawable. A BitmapDrawable returns its own bitmap, with no copy
     * made.
     */
    private fun toBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) return null

        if (drawable is BitmapDrawable) return drawable.bitmap

        try {
            // ColorDrawable reports an intrinsic size of -1, so it gets a fixed 20x20 bitmap
            // instead. Once scaled into dstRect, a solid colour looks the same at any size.
            val bitmap = if (drawable is ColorDrawable) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_4444)
            } else {
                // Any other drawable without a positive intrinsic size makes createBitmap throw.
                // The exception is caught below, and the method returns null.
                Bitmap.createBitmap(
                    drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_4444
                )
            }

            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    override fun onDraw(canvas: Canvas) {
        // When the bitmap of a BitmapDrawable has been recycled, the image is skipped, because
        // drawing a recycled bitmap throws.
        val draw: (() -> Unit) = {
            if (drawable is BitmapDrawable) {
                val bitmap = (drawable as BitmapDrawable).bitmap
                if (bitmap?.isRecycled == false) {
                    super.onDraw(canvas)
                }
            } else {
                super.onDraw(canvas)
            }
        }

        canvas?.let {
            // Everything up to restoreToCount goes into this layer. That way the CLEAR and
            // SRC_ATOP paints act only on the image, not on what lies behind the view.
            val layerId = it.saveLayer(
                0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG
            )

            draw()

            if (!this::dstRect.isInitialized) return

            if (shadeBitmap != null) {
                it.drawBitmap(shadeBitmap!!, null, dstRect, bitmapPaint)
            }

            if (stroke) {
                it.drawPath(strokePath, strokePaint)
            }

            // The corners are cleared last, so they also remove any outline or shade bitmap drawn
            // at the corners.
            it.drawPath(cornerPath, clearPaint)
            it.restoreToCount(layerId)
        } ?: super.onDraw(canvas)

        // The shade colour is drawn after the layer is restored, across the whole canvas. It is
        // therefore not limited by the cleared corners.
        if (drawable !is GradientDrawable) {
            // 叠加遮罩颜色
            if (shadeColor != 0 && canvas != null) {
                canvas.drawColor(shadeColor)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        // Builds four separate corner wedges. For example, with corners 20 the top-left wedge runs
        // from (0,0) to (20,0), curves with control point (0,0) to (0,20), then returns to (0,0).
        // The other three wedges mirror this at each corner.
        cornerPath.reset()
        cornerPath.moveTo(0f, 0f)
        cornerPath.lineTo(corners, 0f)
        cornerPath.quadTo(0f, 0f, 0f, corners)
        cornerPath.lineTo(0f, 0f)
        cornerPath.moveTo(width - corners, 0f)
        cornerPath.quadTo(width, 0f, width, corners)
        cornerPath.lineTo(width, 0f)
        cornerPath.lineTo(width - corners, 0f)
        cornerPath.moveTo(width, height - corners)
        cornerPath.quadTo(width, height, width - corners, height)
        cornerPath.lineTo(width, height)
        cornerPath.lineTo(width, height - corners)
        cornerPath.moveTo(corners, height)
        cornerPath.quadTo(0f, height, 0f, height - corners)
        cornerPath.lineTo(0f, height)
        cornerPath.lineTo(corners, height)


        // Outlines a rounded rectangle that follows the curved edges of the wedges, so the outline
        // meets the cleared area exactly.
        strokePath.reset()
        strokePath.moveTo(corners, 0f)
        strokePath.lineTo(width - corners, 0f)
        strokePath.quadTo(width, 0f, width, corners)

        strokePath.lineTo(width, height - corners)
        strokePath.quadTo(width, height, width - corners, height)

        strokePath.lineTo(corners, height)
        strokePath.quadTo(0f, height, 0f, height - corners)

        strokePath.lineTo(0f, corners)
        strokePath.quadTo(0f, 0f, corners, 0f)

        strokePath.close()
    }

    lateinit var dstRect: RectF

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The shade bitmap covers from 0.58333 of the height down to the bottom, across the full
        // width. For example, h 120 gives a top of about 70.
        val top = h * 0.58333f
        dstRect = RectF(0f, top, w.toFloat(), h.toFloat())
    }

    fun setStroke(stroke: Boolean) {
        this.stroke = stroke
        invalidate()
    }
}
