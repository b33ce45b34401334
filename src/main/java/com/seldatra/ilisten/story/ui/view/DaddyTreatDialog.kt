/*
 * Wraps an inflated layout in a non-cancelable AlertDialog with a transparent background for the
 * given activity, and forwards clicks and dismissal to an optional DaddyTreatListener. Callers set
 * it up through the chaining setters, then call show on the main thread, which builds the dialog,
 * registers activity lifecycle callbacks and centers a wrap-content window. A click on the primary
 * button or the content text reports to the listener and then calls dismissDialog, which
 * unregisters the callbacks and closes the dialog. If the activity is destroyed first, the
 * callbacks close the dialog instead, and every dismissal reaches onDismiss.
 */
package com.seldatra.ilisten.story.ui.view

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.MainThread
import androidx.appcompat.app.AlertDialog
import app.feature.FeatureGate
import com.seldatra.android.ActivityLifecycleAdapter
import com.seldatra.android.common.utils.showByScreen
import com.seldatra.ilisten.story.databinding.DialogDaddyTreatLayoutBinding

/**
 * isSecondaryMode decides whether a content-text click reports onConfirm (true) or onCancel
 * (false).
 */
class DaddyTreatDialog(val mActivity: Activity, private val isSecondaryMode: Boolean) {
    private var binding: DialogDaddyTreatLayoutBinding =
        DialogDaddyTreatLayoutBinding.inflate(LayoutInflater.from(mActivity))

    private var listener: DaddyTreatListener? = null

    /**
     * The primary button is wired once here, but the content-text click is wired only when
     * setContent is called.
     */
    init {
        binding.primaryButton.setOnClickListener { this.onPrimaryClicked(it) }
    }

    /**
     * The listener hears onPrimary first, then onDismiss from the dismiss listener if the dialog
     * was actually closed.
     */
    private fun onPrimaryClicked(v: View) {
        if (listener != null) {
            listener!!.onPrimary()
        }

        dismissDialog()
    }

    /**
     * Reached only from the content-text click that setContent sets up.
     */
    private fun onConfirmClicked(v: View) {
        if (isSecondaryMode) {
            if (listener != null) {
                listener!!.onConfirm()
            }
        } else {
            if (listener != null) {
                listener!!.onCancel()
            }
        }

        dismissDialog()
    }

    private fun onDismissed(dialog: DialogInterface) {
        if (listener != null) {
            listener!!.onDismiss()
        }
    }

    /**
     * Null until show runs, and each show that finds no visible dialog replaces it with a new one.
     */
    private var dialog: AlertDialog? = null

    /**
     * Unregisters first so the destroy callback cannot act on a dialog that is already closing.
     * Dismiss is skipped once the activity is destroyed. isDestroyed is checked only
     * from API 17.
     */
    fun dismissDialog() {
        val app = mActivity.application
        app?.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks)

        if (dialog != null && dialog!!.isShowing) {
            if (Build.VERSION.SDK_INT >= 17) {
                if (!mActivity.isDestroyed) {
                    dialog!!.dismiss()
                }
            } else {
                dialog!!.dismiss()
            }
        }
    }


    fun applyWindowLayout() {
        // Does nothing before show has stored the dialog, or when the dialog has no window.
        val window = dialog?.window ?: return
        window.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(Gravity.CENTER)
    }

    fun setContent(content: String): DaddyTreatDialog {
        binding.contentText.text = content
        binding.contentText.setOnClickListener { this.onConfirmClicked(it) }
        return this
    }

    fun setTitle(title: String): DaddyTreatDialog {
        binding.titleText.text = title
        return this
    }

    fun setListener(listener: DaddyTreatListener?): DaddyTreatDialog {
        this.listener = listener
        return this
    }

    @MainThread
    fun show() {
        // A second show while the dialog is visible is ignored, so the lifecycle callbacks are
        // registered once per visible dialog.
        if (dialog != null && dialog!!.isShowing) {
            return
        }

        val app = mActivity.application
        app?.registerActivityLifecycleCallbacks(lifecycleCallbacks)

        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        // Because the dialog cannot be cancelled, it closes only through the click handlers,
        // dismissDialog or the activity being destroyed.
        val builder = AlertDialog.Builder(mActivity)
            .setCancelable(false)
            .setView(binding.root)

        val dialog = builder.create()

        // The transparent window background leaves the inflated layout to draw the visible shape.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)

        dialog.setOnDismissListener { this.onDismissed(it) }

        // Stored before showing, because applyWindowLayout reads this field to find the window.
        this.dialog = dialog
        dialog.showByScreen(FeatureGate.isFullScreen())
        // Runs after the dialog is shown, so the wrap-content size and centering apply to the
        // shown window.
        applyWindowLayout()
    }

    private val lifecycleCallbacks = object: ActivityLifecycleAdapter() {
        override fun onActivityDestroyed(activity: Activity) {
            // The callbacks are registered for the whole application, so the destruction of any
            // other activity is ignored.
            if (this@DaddyTreatDialog.mActivity != activity) {
                return
            }

            val app = this@DaddyTreatDialog.mActivity.application
            // Unregisters itself before dismissing, as dismissDialog does, so no later destroy
            // event reaches this dialog.
            app?.unregisterActivityLifecycleCallbacks(this)

            if (this@DaddyTreatDialog.dialog != null && this@DaddyTreatDialog.dialog!!.isShowing) {
                this@DaddyTreatDialog.dialog!!.dismiss()
            }
        }
    }

    /**
     * onConfirm or onCancel comes from the content text depending on isSecondaryMode, and
     * onDismiss follows any dismissal of the shown dialog.
     */
    interface DaddyTreatListener {
        fun onDismiss()
        fun onPrimary()
        fun onConfirm()
        fun onCancel()
    }
}
