/*
 * Erases chosen corners of what is already on a canvas so they turn transparent with a rounded
 * edge. clipCorners rebuilds the shared path, and draw fills that path with a clearing paint, so
 * clipCorners must run before draw.
 */
package app.corner

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

class RoundCornerMask {
    private val paint: Paint
    private val path: Path

    init {
        paint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            // CLEAR makes the pixels the path covers transparent rather than painting a colour.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        path = Path()
    }

    fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    /**
     * Returns false and keeps the previous path when radius exceeds either side. For example,
     * corners = 5 sets bits 0x1 and 0x4, so only the two left corners are cut.
     */
    fun clipCorners(width: Float, height: Float, radius: Float, corners: Int): Boolean {
        if (width < radius || height < radius) {
            // 预期裁切的范围比元素整体还大，不画了！
            return false
        }

        path.reset()

        // 每个bit表示一个角的状态，1表示需要裁剪，0表示不需要裁剪
        val leftTop = corners and 0x1 == 0x1
        val rightTop = corners and 0x2 == 0x2
        val leftBottom = corners and 0x4 == 0x4
        val rightBottom = corners and 0x8 == 0x8

        // Each piece runs along one edge, curves to the other edge with the corner as control
        // point, and returns to the corner, so filling it covers only the sliver outside the
        // curve.
        if (leftTop) {
            path.moveTo(0f, 0f)
            path.lineTo(0f, radius)
            path.quadTo(0f, 0f, radius, 0f)
            path.lineTo(0f, 0f)
        }

        if (rightTop) {
            path.moveTo(width, 0f)
            path.lineTo(width - radius, 0f)
            path.quadTo(width, 0f, width, radius)
            path.lineTo(width, 0f)
        }

        if (leftBottom) {
            path.moveTo(0f, height)
            path.lineTo(0f, height - radius)
            path.quadTo(0f, height, radius, height)
            path.lineTo(0f, height)
        }

        if (rightBottom) {
            path.moveTo(width, height)
            path.lineTo(width - radius, height)
            path.quadTo(width, height, width, height - radius)
            path.lineTo(width, height)
        }

        return true
    }


}
