/*
 * Builds, shows and sizes an AlertDialog around a view binding that a subclass supplies. show()
 * creates the dialog from binding.root, stores it in dialog and lets bindContent wire the views.
 * It then displays the dialog through showByScreen, makes the window background transparent and
 * fixes the width at 320dp.
 */
package com.seldatra.ilisten.content.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.utils.showByScreen
import app.feature.FeatureGate

abstract class BaseBindingDialog(val context: Context, val binding: ViewBinding) {

    /**
     * Set only by show(), so it is null before then and dismiss() does nothing until a dialog
     * exists.
     */
    var dialog: AlertDialog? = null
        private set

    open fun dismiss() {
        dialog?.dismiss()
    }

    protected abstract fun bindContent(dialog: AlertDialog, binding: ViewBinding)

    fun show() {
        val dlg = AlertDialog.Builder(context)
            .setView(binding.root)
            .setOnCancelListener {
                // 点击外部取消
            }
            .create()
        dialog = dlg
        // Runs before the dialog is displayed, so any listeners the subclass sets here replace the
        // builder's and are already active when it appears.
        bindContent(dlg, binding)
        dlg.showByScreen(FeatureGate.isFullScreen())
        dlg.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes?.apply {
                width = DisplayUtils.dpToPx(context, 320f)
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            window.attributes = params
        }
    }
}
