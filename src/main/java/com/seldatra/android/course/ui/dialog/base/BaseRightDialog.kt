/*
 * Base for dialogs pinned to the window's end edge with a right-side fade animation, where a tap
 * on the content view closes the dialog.
 */
package com.seldatra.android.course.ui.dialog.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.seldatra.android.course.R
import com.seldatra.ilisten.base.BaseDialogFragment

/**
 * 右侧半屏对话框基类
 */
internal abstract class BaseRightDialog : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                setGravity(Gravity.END)
                setWindowAnimations(R.style.AnimationRightFade)
            }
        }
    }

    override fun onViewReady(view: View) {
        // Any tap on the root view that no child consumes dismisses the dialog.
        view.setOnClickListener { dismiss() }
    }
}
