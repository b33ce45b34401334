/*
 * Shows a non-cancelable notice with a caller-supplied hint and a single close button, reporting
 * its lifecycle through VerifyDialog.VerifyCallback. The binding is inflated lazily once per
 * instance and reused by show. onShown fires right after showByScreen, and both the cancel and the
 * dismiss listeners report onDismiss.
 */
package com.seldatra.ilisten.mine.verify

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.feature.FeatureGate
import com.seldatra.android.common.utils.enableImmersive
import com.seldatra.android.common.utils.showByScreen
import com.seldatra.ilisten.mine.biz.databinding.CosDialogParentsValidationBinding

class ParentsValidationDialog(
    val context: Context,
    private val callback: VerifyDialog.VerifyCallback,
) {
    private var dialog: Dialog? = null

    private val binding by lazy {
        CosDialogParentsValidationBinding.inflate(LayoutInflater.from(context))
    }

    private fun onDialogDismiss(di: DialogInterface) {
        // Immersive mode is restored on close only when the feature gate is on and context is an
        // Activity.
        if (FeatureGate.isImmersive()) {
            (context as? Activity)?.enableImmersive()
        }
        callback.onDismiss()
    }

    private fun onDialogCancel(di: DialogInterface) {
        callback.onDismiss()
    }

    private fun onCloseClick(view: View) {
        dialog?.dismiss()
    }

    fun show(content: String) {
        binding.hintTv.text = content
        // The shared layout's next button is hidden, leaving close as the only action.
        binding.nextStudy.visibility = View.GONE
        binding.backMain.setOnClickListener {
            onCloseClick(it)
        }

        val b = AlertDialog.Builder(context)
            .setView(binding.root).setCancelable(false)
            .setOnDismissListener {
                onDialogDismiss(it)
            }.setOnCancelListener {
                onDialogCancel(it)
            }
        dialog = b.create()
        dialog?.showByScreen(FeatureGate.isImmersive())

        callback.onShown()
    }
}
