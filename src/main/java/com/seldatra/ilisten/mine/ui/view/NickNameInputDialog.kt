/*
 * Shows an AlertDialog for editing the nickname and hands a trimmed, checked name to funUpdate
 * together with the dialog. show fills in the current name and remembers it in nickName. The
 * confirm button goes through onConfirmClick, which trims the text and runs validateInput. Each
 * failed rule shows its own toast and returns before the callback runs.
 */
package com.seldatra.ilisten.mine.ui.view

import android.content.Context
import android.content.DialogInterface
import android.text.Selection
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.utils.createDialog
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.MineUserEditNickInputBinding

/**
 * 用户编辑：昵称编辑对话框
 */
class NickNameInputDialog(
    private val context: Context,
    private val funUpdate: (d: DialogInterface, nick: String) -> Unit
) {
    /**
     * The last non-empty nickname passed to show; validateInput rejects input equal to it, and it
     * keeps its old value if a later show call gets null or empty.
     */
    private var nickName = ""

    fun show(currentNickName: String?) {
        var dialog: AlertDialog? = null
        val binding = MineUserEditNickInputBinding.inflate(LayoutInflater.from(context))
        // 当前昵称不为空时，更新默认值
        if (!currentNickName.isNullOrEmpty()) {
            binding.etInput.setText(currentNickName)
            binding.etInput.text?.let {
                Selection.setSelection(it, it.length)
            }
            binding.etInput.requestFocus()
            nickName = currentNickName
        }
        binding.btnConfirm.setOnClickListener {
            // dialog is only assigned by createDialog at the end of show, so the listener reads
            // the captured variable at click time.
            dialog?.let { it1 -> onConfirmClick(it1, binding.etInput.text?.toString()) }
        }
        val builder = AlertDialog.Builder(context)
            .setTitle(R.string.mine_profile_set_nick_name)
            .setView(binding.root)
        dialog = builder.createDialog()
    }

    private fun onConfirmClick(dialog: DialogInterface, input: String?) {
        // 去掉首尾的空格及控制字符
        val txt = input?.trim { it <= ' ' }
        if (validateInput(txt)) {
            funUpdate(dialog, txt!!)
        }
    }

    fun validateInput(input: String?): Boolean {
        if (input.isNullOrEmpty()) {
            ToastUtils.showResId(context, R.string.tip_input_empty)
            return false
        }
        // The input is compared after trimming, so the current name with extra outer spaces still
        // counts as unchanged.
        if (input == nickName) {
            ToastUtils.showResId(context, R.string.tip_nick_name_same)
            return false
        }
        // Accepted length is 2 to 10 characters: "ab" passes, while a one-character or
        // 11-character name gets the length toast.
        if (input.length < 2 || input.length >= 11) {
            ToastUtils.showResId(context, R.string.tip_nick_name_lenth_limit)
            return false
        }
        // The whole name may contain only characters from U+4E00 to U+9FA5, ASCII letters and
        // digits; a single space or underscore inside makes it fail.
        val check = input.matches("[\u4e00-\u9fa5A-Za-z0-9]+".toRegex())
        if (!check) {
            ToastUtils.showResId(context, R.string.tip_nick_name_format)
            return false
        }

        return true
    }
}
