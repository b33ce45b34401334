/*
 * Switches an activity's system bars between normal and immersive display, choosing by API level
 * between WindowInsetsController, legacy systemUiVisibility flags, or the FLAG_FULLSCREEN window
 * flag. hideSystemBars first resets through showSystemBars, then hides the bars, makes them
 * transparent and extends content into short-edge cutouts. Before Android R it also installs a
 * visibility listener that hides the bars again when the system brings them back. showSystemBars
 * undoes these settings and removes that listener.
 */
package app.ui.immersive

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.view.WindowCompat

/**
 * 沉浸式系统 UI 管理工具类
 */
object ImmersiveHelper {

    fun showSystemBars(activity: Activity) {
        val window = activity.window
        val decorView = window.decorView

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Content is laid out inside the system bar insets again.
            WindowCompat.setDecorFitsSystemWindows(window, true)
            val controller = window.insetsController
            controller?.show(WindowInsets.Type.systemBars())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Zero clears every flag a previous hideSystemBars call set.
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = 0
        } else {
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // Bars are made transparent here too, so hideSystemBars inherits transparent navigation
        // even when hideNav is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window.attributes
            // Reverts the SHORT_EDGES cutout mode set by hideSystemBars.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
            window.attributes = layoutParams
        }

        // Drops the listener so bars the user reveals are not hidden again.
        decorView.setOnSystemUiVisibilityChangeListener(null)
    }

    /**
     * 隐藏系统状态栏和导航栏
     * @param enableEdgeToEdge 是否隐藏系统栏
     * @param hideNav 是否同时隐藏底部的导航栏
     */
    fun hideSystemBars(
        activity: Activity,
        enableEdgeToEdge: Boolean = true,
        hideNav: Boolean = true
    ) {
        val window = activity.window
        val decorView = window.decorView

        // 清除已有 flag 设置默认值
        showSystemBars(activity)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Content now draws behind the bars on every R+ path, even when enableEdgeToEdge is
            // false and the bars stay shown.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            @Suppress("DEPRECATION")
            window.setDecorFitsSystemWindows(false)
            if (enableEdgeToEdge) {
                val controller = window.insetsController
                // For example, hideNav false hides only the status bar and leaves navigation
                // visible.
                var flag = WindowInsets.Type.statusBars()
                if (hideNav) {
                    flag = flag or WindowInsets.Type.navigationBars()
                }
                controller?.hide(flag)
                // A swipe shows the bars temporarily, and the system hides them again without the
                // listener's help.
                controller?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = if (enableEdgeToEdge) {
                // SYSTEM_UI_FLAG_LAYOUT_STABLE: 布局稳定，内容完全占据全屏，即使状态栏/导航栏被隐藏也不重新布局
                // SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION/SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN/SYSTEM_UI_FLAG_IMMERSIVE_STICKY: 沉浸模式，状态栏透明且和内容重叠，默认会出现在顶部，需要向下滑动才会出现
                if (hideNav) {
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                } else {
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                }
            } else {
                // Without edge-to-edge, content lays out under the status bar but both bars stay
                // visible.
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        } else {
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
            if (hideNav) {
                window.navigationBarColor = Color.TRANSPARENT
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window.attributes
            // Lets the window draw into the cutout area on the short screen edges.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }

        // Replaces any earlier listener; the lambda keeps a reference to the activity until
        // showSystemBars clears it.
        decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            reapplySystemBars(enableEdgeToEdge, activity, hideNav, visibility)
        }
    }

    private fun reapplySystemBars(
        enableEdgeToEdge: Boolean,
        activity: Activity,
        hideNav: Boolean,
        vis: Int
    ) {
        // On R and above the controller's transient-bar behavior already hides the bars again, so
        // nothing is reapplied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return
        }
        // For example, a swipe that clears the FULLSCREEN bit gives vis and FULLSCREEN equal to
        // zero, so the full hide sequence runs again and reinstalls this listener.
        if (enableEdgeToEdge &&
            (vis and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0
        ) {
            hideSystemBars(activity, enableEdgeToEdge, hideNav)
        }
    }
}
