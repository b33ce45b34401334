/*
 * Converts dp and sp to pixels and reports the screen size in pixels. Each conversion multiplies
 * by the display density and adds 0.5 before truncating, which rounds to the nearest pixel.
 */
package com.seldatra.android.common.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager
import com.seldatra.android.AppConfig

object DisplayUtils {
    @JvmStatic
    fun dpToPxSystem(dp: Float): Int {
        // Uses system resources, so it ignores the app's own configuration; e.g. 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (dp * Resources.getSystem().displayMetrics.density + 0.5).toInt()
    }

    @JvmStatic
    fun getScreenSize(): Point {
        return getScreenSizeFor(AppConfig.getApplication())
    }

    @JvmStatic
    fun getScreenSizeFor(context: Context): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val dm = DisplayMetrics()
        display.getMetrics(dm)
        return Point(dm.widthPixels, dm.heightPixels)
    }

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp)

    fun dpToPx(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5).toInt()
    }

    fun spToPx(context: Context, sp: Float): Int {
        // scaledDensity includes the user's font scale, so sp values grow with the system text
        // size setting.
        return (sp * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }
}
