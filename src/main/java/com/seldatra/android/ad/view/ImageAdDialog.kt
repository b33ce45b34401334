/*
 * Shows one image ad in a transparent dialog and reports its life cycle to an AdEventListener.
 * Callers use show(), which goes through setupWindow to set window flags for full-screen or normal
 * mode around Dialog's own show(). onCreate then inflates the layout and wires the clicks. If an
 * image was given, bindImage fits the cover view to the image's aspect ratio. Every dismissal ends
 * in onFinish through the dismiss listener.
 */
package com.seldatra.android.ad.view

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import com.seldatra.android.ad.R
import com.seldatra.android.common.util.DisplayUtils
import callback.AdEventListener

/**
 * 文件类型：图片广告
 */
class ImageAdDialog(
    context: Context,
    private val fullScreen: Boolean = false,
    private val cancelable: Boolean = false,
    private val image: Drawable?,
    private val clickUrl: String?,
    var listener: AdEventListener? = null
) : Dialog(context, R.style.AD_TransparentDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ad_image_dialog)
        window?.apply {
            setWindowAnimations(R.style.AD_alphaAnimation)
            // The window is full width but only as tall as its content, so the cover view's size
            // comes from the constraints set in bindImage.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(cancelable)
        // A cover tap reports onClick, then onJump only when the click URL is non-empty, and
        // closes the dialog in every case.
        findViewById<AppCompatImageView>(R.id.ivCover)!!.setOnClickListener {
            listener?.onClick()
            clickUrl.takeIf { !it.isNullOrEmpty() }?.let {
                listener?.onJump(it)
            }
            super.dismiss()
        }
        findViewById<AppCompatImageView>(R.id.icClose)!!.setOnClickListener { super.dismiss() }
        findViewById<ConstraintLayout>(R.id.clDialog)!!.setOnClickListener { super.dismiss() }
        // This is registered before the image check, so the dismiss on the null-image path also
        // reaches onFinish.
        setOnDismissListener {
            listener?.onFinish()
        }

        // onImageReady fires before bindImage and onShow after it, all within onCreate.
        if (image != null) {
            listener?.onImageReady()

            bindImage()

            listener?.onShow()
        } else {
            dismiss()
            listener?.onError(IllegalStateException("res null"))
        }
    }

    override fun show() {
        // setupWindow runs Dialog's own show() at the right point among its window flag changes.
        setupWindow(this@ImageAdDialog, fullScreen) {
            super.show()
        }
    }

    /**
     * Lets the decor view draw behind the system bars and hides the status and navigation bars,
     * with sticky immersive mode so bars swiped in hide again.
     */
    fun setImmersive(dialog: Dialog) {
        dialog.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.decorView?.apply {
                systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }

    fun bindImage() {
        findViewById<AppCompatImageView>(R.id.ivCover)!!.apply {
            setImageDrawable(image)
        }

        image?.let { drawable ->
            val srcWidth = drawable.intrinsicWidth
            val srcHeight = drawable.intrinsicHeight

            val params = findViewById<AppCompatImageView>(R.id.ivCover)!!.layoutParams
            (params as? ConstraintLayout.LayoutParams)?.apply {
                if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    DisplayUtils.getScreenSize().apply {
                        // Width and height of 0 mean match-constraint, so the view fills its
                        // constraints up to 80% of the screen in each direction; a 1000x2000
                        // screen gives caps of 800 and 1600.
                        matchConstraintMaxWidth = (x * 0.8f).toInt()
                        matchConstraintMaxHeight = (y * 0.8f).toInt()
                        width = 0
                        height = 0
                    }
                } else {
                    DisplayUtils.getScreenSize().apply {
                        matchConstraintMaxWidth = (x * 0.8f).toInt()
                        matchConstraintMaxHeight = (y * 0.8f).toInt()
                        width = 0
                        height = 0
                    }
                }
                // With both sides match-constraint, the ratio from the drawable's intrinsic size
                // keeps the image's shape; a 600x900 drawable gives "600:900".
                dimensionRatio = "$srcWidth:$srcHeight"
            }

        }
    }

    fun setupWindow(dialog: Dialog, fullScreen: Boolean, block: () -> Unit): Dialog {
        // In full-screen mode the window is made non-focusable before it is shown, so the
        // immersive flags are set before the dialog takes focus, and focus is given back
        // afterwards.
        if (fullScreen) {
            //先设置为不可获取焦点
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }

        if (fullScreen) {
            //显示
            block()
            //设置为沉浸式全屏
            setImmersive(dialog)
            //恢复可获取焦点
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } else {
            // In normal mode on API 21 and up, the window draws the status bar background itself
            // instead of making it translucent; on API 19 and 20 the status bar is made
            // translucent instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            block()
        }

        return dialog
    }
}
