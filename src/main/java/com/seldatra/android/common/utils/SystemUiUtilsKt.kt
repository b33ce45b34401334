/*
 * Puts activities and dialogs into immersive, edge-to-edge mode, and measures how much space at
 * the top of the screen sits under the status bar or cutout. That top space is measured once: a
 * temporary fitsSystemWindows RelativeLayout is attached to the activity's decor view, and the y
 * of its child is read after layout. The result is cached in a file-level variable shared by
 * holdSpaceForFitSystemUI, getTopHoldSpace and withTopHoldSpace, where -1 means not yet measured.
 * The action bar height is cached the same way. The dialog helpers wrap the real show call so the
 * immersive flags are applied once the window is showing.
 */
package com.seldatra.android.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.children
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.base.utils.ActivityUtils
import app.feature.FeatureGate
import app.logging.Logger2.postThrowable
import app.logging.Logger2.warning as postWarn

/**
 * 需要显示在状态栏（或刘海）下面的内容的高度（比如 Header View），可以用此来适配
 */
@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
private var _topHoldSpace: Int = -1

/**
 * Cached action bar height in pixels, where -1 means unresolved; only values above zero count as
 * cached.
 */
@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
private var _actionBarHeight: Int = -1

@SuppressLint("PrivateResource")
fun Activity.getActionBarHeight(): Int {
    // Because the check is "greater than zero", a resolved height of 0 is looked up again on every
    // call.
    if (_actionBarHeight > 0) {
        return _actionBarHeight
    }
    val typedValue = TypedValue()
    try {
        if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            // The theme attribute holds a complex dimension, which is converted to whole pixels
            // with the current display metrics before being cached.
            _actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
            return _actionBarHeight
        }
    } catch (t: Throwable) {
        postThrowable(t)
    }
    // The 48dp fallback is returned without being cached, so the next call tries the theme lookup
    // again.
    return DisplayUtils.dpToPx(this, 48f)
}

fun Activity.enableImmersive() {
    // Above API 19 the decor is told not to fit system windows; at API 19 and below the legacy
    // visibility flags are used instead.
    if (Build.VERSION.SDK_INT > 19) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    } else {
        @Suppress("DEPRECATION")
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    // On every version the status and navigation bars are then hidden through the insets
    // controller, and a swipe shows them only for a moment; the !! needs android.R.id.content to
    // be found.
    ViewCompat.getWindowInsetsController(
        findViewById<View>(android.R.id.content)!!
    )?.apply {
        hide(WindowInsetsCompat.Type.systemBars())
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

/**
 * Unlike the activity version, the legacy flags are set on every API level, and nothing happens
 * when the dialog has no window.
 */
fun Dialog.enableImmersiveDialog() {
    window?.run {
        if (Build.VERSION.SDK_INT > 19) {
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}

/**
 * 将 View 的高度设为顶部填充空间的高度，这样高度不用写死
 * @param increase 已有 View，不用增加高度
 */
fun View.holdSpaceForFitSystemUI(increase: Boolean = false) {
    // Passing increase as true, or a gate that returns true, leaves the view's height untouched.
    if (increase || FeatureGate.shouldSkipHoldSpace()) {
        return
    }

    // A cached value is applied at once; otherwise the height is set later from the measurement
    // callback, and becomes 0 when the measurement could not produce a value.
    if (_topHoldSpace >= 0) {
        layoutParams = layoutParams.apply {
            height = _topHoldSpace
        }
    } else {
        measureTopHoldSpace(this.context) {
            layoutParams = layoutParams.apply {
                height = getTopHoldSpace()
            }
        }
    }
}

/**
 * 测量顶部填充空间高度
 */
private fun measureTopHoldSpace(context: Context, callback: () -> Unit) {
    // When the context is not an Activity, or its decor view is not a ViewGroup, the callback runs
    // at once and the cache stays at -1.
    val activity = context as? Activity
    val rootViewGroup = activity?.window?.decorView as? ViewGroup
    if (rootViewGroup == null) {
        callback()
        return
    }
    // 创建一个 RelativeLayout 用于填充空间：之后只需要获取其子 view 的 y 坐标即可
    val holdView = RelativeLayout(context).apply {
        // The holder is 1x200 px and fitsSystemWindows pads it by the system window insets, so its
        // child's y equals the top inset: a 72 px status bar gives y = 72.
        layoutParams = RelativeLayout.LayoutParams(1, 200)
        // 关键属性
        fitsSystemWindows = true
    }
    val holdViewChild = View(context).apply {
        layoutParams = ViewGroup.LayoutParams(1, 1)
    }
    holdView.addView(holdViewChild)
    val holdViewChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // The listener is detached first, so the cache and callback run once even when later
            // layouts happen before removal.
            holdView.removeOnLayoutChangeListener(this)
            // With no child present the cache is reset to -1, and getTopHoldSpace then reports 0.
            _topHoldSpace = holdView.children.firstOrNull()?.let {
                it.y.toInt()
            } ?: -1
            postWarn("XXXXXXX", "${context.javaClass.simpleName} _topHoldSpace_=$_topHoldSpace")
            callback()
            // 删除测量用的 view（在 post 中执行）
            rootViewGroup.post {
                rootViewGroup.removeView(holdView)
            }
        }
    }
    // The listener is registered before the view is added, so the first layout is caught.
    holdView.addOnLayoutChangeListener(holdViewChangeListener)
    // The holder is only attached while the activity is alive; if it is not attached, no layout
    // occurs and the callback is never invoked.
    if (ActivityUtils.isActivityAlive(context as Activity)) {
        rootViewGroup.addView(holdView)
    }
}

/**
 * The measured top hold space in pixels, or 0 while it has not been measured yet.
 */
fun getTopHoldSpace(): Int = _topHoldSpace.coerceAtLeast(0)

/**
 * 获取需要填充的 HoldSpace 尺寸
 */
fun withTopHoldSpace(context: Context, callback: (holdSpace: Int) -> Unit) {
    // The callback gets the raw cache, which can be -1 if measurement could not run, unlike the
    // clamped getTopHoldSpace.
    if (_topHoldSpace >= 0) {
        callback(_topHoldSpace)
    } else {
        measureTopHoldSpace(context) {
            callback(_topHoldSpace)
        }
    }
}

/**
 * 自定义显示 Dialog 的方式：可以根据需要，在 `funcShow` 内部执行（比如需要指定 gravity 等）
 */
fun Dialog.showByScreen(
    immersive: Boolean,
    funcShow: () -> Unit = {
        this.show()
    }
): Dialog {
    // With the default funcShow this is just show() wrapped in the immersive handling.
    return showImmersive(
        immersive
    ) { funcShow() }
}

/**
 * 根据全屏模式，设置对应的屏幕样式后，显示 Dialog
 */
fun AlertDialog.Builder.createByScreen(fullScreen: Boolean): Dialog {
    // The dialog is shown as soon as it is created, and that shown instance is returned.
    return this.create().apply { showByScreen(fullScreen) }
}

/**
 * 标准Dialog show 方式替换 只需要替换 show 的调用就可以实现内容顶部布局到状态栏后面
 */
fun Dialog.showImmersive(isImmersive: Boolean, funcShow: () -> Unit): Dialog = this.apply {
    // The immersive flags are applied after funcShow, once the window is showing, and focusability
    // is restored last so the dialog can take input.
    if (isImmersive) {
        //显示前暂时设为不可获取焦点
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        //执行Dialog的原方法
        funcShow()
        enableImmersiveDialog()
        window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
    } else {
        // In the non-immersive path, Lollipop and later drop translucent status and let the window
        // draw the bar backgrounds, while KitKat only gets translucent status.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        funcShow()
    }
}
