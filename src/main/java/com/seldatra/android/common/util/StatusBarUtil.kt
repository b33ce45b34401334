package com.seldatra.android.common.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import com.seldatra.android.common.R

/**
 * Status bar styling of an activity's window: bar colour, transparency (content drawn under the
 * bar) and the colour of the bar's icons.
 */
object StatusBarUtil {

    /**
     * Alpha of the black overlay that setTranslucent puts over the content behind the bar.
     */
    private const val DEFAULT_TRANSLUCENT_ALPHA = 112

    /**
     * The system status bar height in pixels, or 0 when it cannot be read.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = context?.resources ?: return 0
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /**
     * Light bar: dark icons, for a light background behind the bar.
     */
    @JvmStatic
    fun setLightMode(activity: Activity) {
        setLightIcons(activity, true)
    }

    /**
     * Dark bar: light icons, for a dark background behind the bar.
     */
    @JvmStatic
    fun setDarkMode(activity: Activity) {
        setLightIcons(activity, false)
    }

    @JvmStatic
    fun setLightStatusBar(activity: Activity) = setLightMode(activity)

    @JvmStatic
    fun setDarkStatusBar(activity: Activity) = setDarkMode(activity)

    private fun setLightIcons(activity: Activity, light: Boolean) {
        val window = activity.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    /**
     * An opaque bar of the given colour; the content stays below the bar.
     */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        val window = activity.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /**
     * Like [setStatusBarColor], with the colour darkened by alpha (0..255): 0 keeps the colour,
     * 255 gives black.
     */
    @JvmStatic
    fun setStatusBarColorAlpha(activity: Activity, color: Int, alpha: Int) {
        setStatusBarColor(activity, darken(color, alpha))
    }

    /**
     * A fully transparent bar with the content laid out under it. When offsetView is given, its
     * top margin grows by the bar height once, so it starts below the bar.
     */
    @JvmStatic
    @JvmOverloads
    fun setTransparent(activity: Activity, offsetView: View? = null) {
        drawUnderStatusBar(activity, Color.TRANSPARENT)
        offsetView?.let { addTopOffset(it) }
    }

    @JvmStatic
    fun setTransparentStatusBar(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun setup(activity: Activity) = setTransparent(activity)

    @JvmStatic
    fun applyStyle(activity: Activity) = setTransparent(activity)

    /**
     * A half-dark bar over the content, which is laid out under the bar.
     */
    @JvmStatic
    fun setTranslucent(activity: Activity) {
        drawUnderStatusBar(activity, Color.argb(DEFAULT_TRANSLUCENT_ALPHA, 0, 0, 0))
    }

    @JvmStatic
    fun setTranslucentStatusBar(activity: Activity) = setTranslucent(activity)

    private fun drawUnderStatusBar(activity: Activity, barColor: Int) {
        val window = activity.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = barColor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }

    private fun addTopOffset(view: View) {
        // The tag marks a view that already got the offset, so calling again does not add it twice.
        if (view.getTag(R.id.base_status_bar_offset) == true) {
            return
        }
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin += getStatusBarHeight(view.context)
            view.layoutParams = it
            view.setTag(R.id.base_status_bar_offset, true)
        }
    }

    private fun darken(color: Int, alpha: Int): Int {
        if (alpha <= 0) return color
        val keep = 1 - alpha.coerceAtMost(255) / 255f
        return Color.argb(
            Color.alpha(color),
            (Color.red(color) * keep + 0.5f).toInt(),
            (Color.green(color) * keep + 0.5f).toInt(),
            (Color.blue(color) * keep + 0.5f).toInt()
        )
    }
}
