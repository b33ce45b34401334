/*
 * Appends an image-processing query to eligible HTTP image URLs, so the image is scaled to the
 * screen height capped at maxHeight, center-cropped and converted to WebP. withThumbnail is the
 * entry point. It returns an empty string for null and the URL unchanged when it is not eligible.
 */
package com.seldatra.android.ad.utils

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.text.TextUtils
import android.view.WindowManager

object ImageUrlHelper {

    fun withThumbnail(context: Context, src: String?, maxHeight: Int): String {
        val _src = src ?: return ""
        return if (isThumbnailable(_src)) {
            _src + buildThumbnailQuery(context, maxHeight)
        } else _src
    }

    private fun getScreenSize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // API 30 and later use the window bounds, API 17 and later the real display size including
        // system bars, and older versions the usable display size.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Point(
                windowManager.currentWindowMetrics.bounds.width(),
                windowManager.currentWindowMetrics.bounds.height()
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point().apply {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getRealSize(this)
            }
        } else {
            Point().apply {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getSize(this)
            }
        }
    }

    private fun isThumbnailable(src: String): Boolean {
        // URLs that already have a query, end in one of these suffixes or are GIFs are left alone;
        // only the -s check is case-sensitive.
        return !TextUtils.isEmpty(src) && src.startsWith("http")
                && !src.contains("?")
                && !src.endsWith("-s")
                && !src.endsWith("-listthumb", true)
                && !src.endsWith("-detail", true)
                && !src.endsWith(".gif", true)
    }

    private fun buildThumbnailQuery(context: Context, maxHeight: Int): String {
        val ss = getScreenSize(context)
        val h = ss.y.coerceAtMost(maxHeight)
        // Width is scaled by the same ratio as the height, multiplying before dividing. For a
        // 1080x2400 screen with maxHeight 1200, h is 1200 and clip is 1080*1200/2400 = 540, so the
        // crop is 540x1200.
        val clip = ss.x * h / ss.y
        return "?imageMogr2/thumbnail/x${h}/gravity/center/crop/${clip}x${h}/format/webp"
    }
}
