/*
 * Builds a confirmation dialog for a new nickname, with the name in the title and either ruleText
 * or a default rule string below it. show wires both buttons and keeps whatever createDialog
 * returns. Confirm hands that dialog and the name to funUpdate. Cancel and dismiss close the
 * dialog and drop it.
 */
package com.seldatra.ilisten.mine.ui.view

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import com.seldatra.ilisten.base.utils.createDialog
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.MineUserEditNickReconfirmBinding

class NickReconfirmDialog(
    private val context: Context,
    private val funUpdate: ((dialog: DialogInterface, nickName: String) -> Unit)
) {
    private var dialog: AppCompatDialog? = null

    private fun onConfirmClick(nickName: String, view: View) {
        // After dismiss has cleared dialog, a late confirm click does nothing; confirm never
        // closes the dialog here, so funUpdate is given it to close.
        val dialog = dialog ?: return
        funUpdate.invoke(dialog, nickName)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun dismiss() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        dialog = null
    }

    fun show(nickName: String, ruleText: String?) {
        val binding = MineUserEditNickReconfirmBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.text = context.getString(R.string.mine_new_nick_reconfirm, nickName)
        binding.tvRule.text = ruleText ?: context.getString(R.string.mine_change_nick_rule)

        binding.btnConfirm.setOnClickListener {
            onConfirmClick(nickName, it)
        }
        binding.btnCancel.setOnClickListener { onCancelClick(it) }

        val builder = AlertDialog.Builder(context).setView(binding.root)
        dialog = builder.createDialog()
    }
}
