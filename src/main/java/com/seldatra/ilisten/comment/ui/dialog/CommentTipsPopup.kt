/*
 * Shows comment tips in a popup below an anchor view. Its layout is inflated under the module's
 * AppTheme and drawn on a transparent background. The companion's create returns null while
 * isSuppressed is true.
 */
package com.seldatra.ilisten.comment.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import app.feature.FeatureGate
import com.seldatra.ilisten.comment.R.color
import com.seldatra.ilisten.comment.R.style
import com.seldatra.ilisten.comment.databinding.StyPopCommentTipsBinding

class CommentTipsPopup(ctx: Context) : PopupWindow(ctx) {
    /**
     * Though lazy, this is inflated during construction, because init calls initView, which reads
     * binding.root.
     */
    private val binding by lazy {
        LayoutInflater.from(ctx).inflateThemed(style.AppTheme).let {
            StyPopCommentTipsBinding.inflate(it)
        }
    }

    init {
        initView(ctx)
    }

    private fun initView(context: Context) {
        val transparent = ContextCompat.getColor(context, color.transparent)
        val drawable = ColorDrawable(transparent)
        setBackgroundDrawable(drawable)
        contentView = binding.root
    }

    fun show(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        // The popup is shown unfocusable and its system UI flags are set; focus is then enabled
        // and update() applies it to the window already showing.
        isFocusable = false
        PopupWindowCompat.showAsDropDown(this, anchor, xoff, yoff, gravity)
        if (FeatureGate.isHdPackage()) {
            contentView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        isFocusable = true
        update()
    }

    /**
     * Wraps the context in the given theme so the layout's theme attributes come from that style.
     */
    private fun LayoutInflater.inflateThemed(themeRes: Int): LayoutInflater {
        return cloneInContext(ContextThemeWrapper(context, themeRes))
    }

    companion object {
        private var suppressed: Boolean = false
        val isSuppressed: Boolean
            get() = suppressed

        fun create(ctx: Context): CommentTipsPopup? {
            if (isSuppressed) {
                return null
            }
            return CommentTipsPopup(ctx)
        }
    }
}
