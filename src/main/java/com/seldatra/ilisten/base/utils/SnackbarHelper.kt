/*
 * Builds a 3-second fading Snackbar styled like a toast: white, centered, 10sp text of up to ten
 * lines, a warning icon above it, a fixed width in dp, and placement by the given gravity combined
 * with vertical centering. With Gravity.END the view is shifted back to the horizontal center once
 * it has been laid out.
 */
package com.seldatra.ilisten.base.utils

import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.base.R

object SnackbarHelper {
    /**
     * 显示带警告图标、文字居中、超宽自动换行的 Snackbar
     *
     * 使用如下：
     * SnackbarHelper.show2(mRoot, text, 200f, Gravity.END)
     */
    fun show2(parent: View, msg: String, widthDp: Float = 128F, gravity: Int = Gravity.CENTER_HORIZONTAL) {
        val snackbar =
            Snackbar.make(parent, msg, 3000).setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
        snackbar.view.setBackgroundResource(R.drawable.cmm_shape_bg_toast)

        snackbar.view.findViewById<TextView>(R.id.snackbar_text)!!.run {
            // Clears the horizontal padding so the whole fixed width holds text, and keeps the
            // default vertical padding.
            setPadding(0, paddingTop, 0, paddingBottom)
            this.gravity = Gravity.CENTER
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textAlignment = TextView.TEXT_ALIGNMENT_CENTER
            }
            textSize = 10F
            setLineSpacing(lineSpacingExtra, 1.2f)

            val drawable = ResourcesCompat.getDrawable(
                snackbar.view.context.resources,
                R.drawable.cmm_vct_ic_warn,
                null
            )
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's existing bounds, so without this
                // call the icon would have zero size.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                setCompoundDrawables(null, drawable, null, null)
                compoundDrawablePadding = DisplayUtils.dpToPx(snackbar.view.context, 10F)
            }
        }
        if (gravity == Gravity.END) {
            // Posted because the view's width is 0 until layout, and centerSnackbar needs that
            // width.
            snackbar.view.post { centerSnackbar(parent, snackbar) }
        }
        snackbar.setTextColor(Color.WHITE)
        snackbar.setTextMaxLines(10)

        /**
         * Snackbar的父布局是FrameLayout
         */
        val layoutParams =
            FrameLayout.LayoutParams(
                snackbar.view.layoutParams.width,
                snackbar.view.layoutParams.height
            )
        // Only width and height are copied from the old params. The width is then replaced by
        // widthDp in pixels, 128 dp by default.
        layoutParams.width = DisplayUtils.dpToPx(snackbar.view.context, widthDp)
        layoutParams.gravity = gravity or Gravity.CENTER_VERTICAL
        snackbar.view.layoutParams = layoutParams

        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            }
        }).show()
    }

    /**
     * snackbar 需要居中显示
     */
    private fun centerSnackbar(parent: View, snackbar: Snackbar) {
        // Example: a 1080 px parent and a 400 px snackbar give 340, so an END-aligned view
        // starting at x 680 moves to 340 and sits centered.
        val i = (parent.width - snackbar.view.width) / 2
        snackbar.view.translationX = -i.toFloat()
    }
}
