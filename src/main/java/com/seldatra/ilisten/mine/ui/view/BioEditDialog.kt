/*
 * Shows an AlertDialog for editing the user's short description and passes the trimmed text,
 * together with the dialog, to funUpdate. show inflates the input layout, limits it to 140
 * characters, fills in any current text and wires the confirm button. onConfirmClick trims the
 * text and calls validateInput before the callback runs. Empty input shows a toast and skips the
 * callback.
 */
package com.seldatra.ilisten.mine.ui.view

import android.content.Context
import android.content.DialogInterface
import android.text.Selection
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.utils.LengthLimitTextWatcher as LimitTextWatcher
import com.seldatra.ilisten.base.utils.createDialog
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.MineUserEditBioInputBinding

/**
 * 用户编辑：编辑简述
 */
class BioEditDialog(
    private val context: Context,
    private val funUpdate: (d: DialogInterface, bio: String) -> Unit
) {

    fun show(bio: String?) {
        var dialog: AlertDialog? = null
        val binding = MineUserEditBioInputBinding.inflate(LayoutInflater.from(context))
        // Attached before setText, so the filled-in bio also goes through the 140-character
        // watcher and updates the tvCount counter.
        binding.etInput.addTextChangedListener(LimitTextWatcher(140, binding.etInput, binding.tvCount))
        if (!bio.isNullOrEmpty()) {
            binding.etInput.setText(bio)
            if (binding.etInput.text != null) {
                // Puts the cursor after the filled-in text, so typing adds to the end of it.
                Selection.setSelection(binding.etInput.text, binding.etInput.text!!.length)
            }
        }
        // dialog is still null when this listener is set and is only assigned by createDialog at
        // the end of show; the lambda reads the captured variable at click time.
        binding.btnConfirm.setOnClickListener {
            dialog?.let { it1 -> onConfirmClick(it1, binding.etInput.text?.toString()) }
        }
        binding.etInput.requestFocus()
        val builder = AlertDialog.Builder(context)
            .setTitle(R.string.my_profile_set_introduce)
            .setView(binding.root)
        dialog = builder.createDialog()
    }

    private fun onConfirmClick(dialog: DialogInterface, input: String?) {
        // 去掉首尾的空格及控制字符
        val txt = input?.trim { it <= ' ' }
        if (validateInput(txt)) {
            // txt is non-null here because validateInput returns false for null or empty input.
            funUpdate(dialog, txt!!)
        }
    }

    fun validateInput(input: String?): Boolean {
        if (input.isNullOrEmpty()) {
            ToastUtils.showResId(context, R.string.tip_input_empty)
            return false
        }

        return true
    }
}
