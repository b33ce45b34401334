/*
 * Captures part of a view's pixels into a bitmap and saves that bitmap as a shareable PNG,
 * optionally drawing a QR code of a given string across its bottom. captureView delivers its
 * bitmap through a callback. On API 26 and later it uses PixelCopy and answers later on the main
 * thread; on older versions it reads the drawing cache and answers at once. That bitmap can be
 * passed to saveShareImage, which draws onto it in place. Each save wipes and recreates the temp
 * directory, so only the newest share file is kept.
 */
package com.seldatra.ilisten.mine.uc

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.FileUtils
import com.seldatra.ilisten.service.IQrService
import java.io.File
import java.io.FileOutputStream
import router.QrCodeUtils
import app.buying.Router

class ProfileShareImage {

    /**
     * A null bitmap calls back with null without touching storage; otherwise the save runs
     * synchronously on the calling thread.
     */
    fun saveShareImage(bmp: Bitmap?, data: String?, callback: (File?) -> Unit) = callback(bmp?.let { saveShareImage(it, data) })

    /**
     * Draws onto bmp itself, so the caller's bitmap is changed; Canvas needs it mutable, and any
     * exception here, including that one, yields null.
     */
    fun saveShareImage(bmp: Bitmap, data: String?): File? {
        try {
            if (!data.isNullOrEmpty()) {
                val canvas = Canvas(bmp)
                val w = 1f * bmp.width
                val h = 1f * bmp.height
                // The QR side is a fifth of the width, e.g. 1080 px wide gives 216 px.
                val qrSize = (w * 0.2f).toInt()
                // QR
                val qrBit = QrCodeUtils.createQrCode(
                    Router.getService(IQrService::class.java),
                    data, qrSize
                )
                if (qrBit != null) {
                    val qrWH = 1f * qrSize
                    val paint = Paint()

                    // fade the lower part of the image to white behind the QR code
                    paint.shader = LinearGradient(
                        0f, h - qrWH * 2.2f,
                        0f, h * 1f,
                        Color.TRANSPARENT, Color.WHITE,
                        Shader.TileMode.CLAMP
                    )
                    // The rectangle covers the whole canvas, but CLAMP keeps everything above the
                    // gradient start transparent. With h=1920 and a 216 px QR, the fade starts at
                    // 1444.8 and is fully white at the bottom.
                    canvas.drawRect(0f, 0f, w * 1f, h * 1f, paint)

                    // Centred horizontally, with its top 1.5 QR heights above the bottom, leaving
                    // half a QR height of white below it; with the numbers above it spans 1596 to
                    // 1812.
                    canvas.drawBitmap(qrBit, (w - qrWH) / 2, h - qrWH * 1.5f, null)
                }
            }
            // Deleting and recreating the directory on every call removes files from earlier
            // shares.
            val dir = AppConfig.storage.getDir(".tmp").also {
                FileUtils.deletePath(it.absolutePath)
                it.mkdir()
            }
            // createTempFile adds a unique part to the name, so repeated saves don't collide
            // within the fresh directory.
            val shareFile = File.createTempFile("profile", ".png", dir)
            val fos = FileOutputStream(shareFile)
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
            return shareFile
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * topBar pixels are cut from the top of the view, and the callback may run asynchronously or
     * before this method returns.
     */
    fun captureView(activity: Activity, contentView: View?, topBar: Int, callback: (Bitmap?) -> Unit) {
        contentView ?: return callback.invoke(null)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val contentLocation = IntArray(2).apply {
                    contentView.getLocationInWindow(this)
                    // Moving the origin down by topBar, with height reduced by the same amount,
                    // makes the copied rectangle skip the bar but still end at the view's bottom
                    // edge.
                    this[1] += topBar
                }
                val width = contentView.width
                val height = contentView.height - topBar
                val bitmap =
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888, true)
                val locationOfViewInWindow = contentLocation
                val x = locationOfViewInWindow[0]
                val y = locationOfViewInWindow[1]
                val rect = Rect(x, y, x + width, y + height)
                // PixelCopy reads from the window surface, and its result is posted through a
                // main-looper Handler, so the callback runs on the UI thread.
                PixelCopy.request(activity.window, rect, bitmap, { result ->
                    when (result) {
                        PixelCopy.SUCCESS -> callback.invoke(bitmap)
                        else -> callback.invoke(null)
                    }
                }, Handler(Looper.getMainLooper()))
                // Returning here keeps the trailing null callback from firing in addition to the
                // PixelCopy result.
                return
            } else {
                contentView.isDrawingCacheEnabled = true
                contentView.buildDrawingCache()
                contentView.measure(
                    View.MeasureSpec.makeMeasureSpec(contentView.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(contentView.height, View.MeasureSpec.EXACTLY)
                )
                contentView.layout(
                    contentView.x.toInt(), contentView.y.toInt(),
                    contentView.x.toInt() + contentView.measuredWidth,
                    contentView.y.toInt() + contentView.measuredHeight
                )
                val w = contentView.measuredWidth
                val h = contentView.measuredHeight - topBar
                val captureImg =
                    Bitmap.createBitmap(contentView.drawingCache, 0, topBar, w, h)
                contentView.isDrawingCacheEnabled = false
                contentView.destroyDrawingCache()
                return callback.invoke(captureImg)
            }
        } catch (t: Throwable) {
        }

        // Reached only after a thrown exception, so the caller receives null exactly once.
        callback.invoke(null)
    }

}
