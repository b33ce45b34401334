/*
 * Holds an EditText's text to maxLength characters and shows a live "count/max字" counter in
 * countView. Text over the limit is cut back at once, with the cursor kept in range, and a toast
 * names the limit. That call then returns without updating the counter.
 */
package com.seldatra.ilisten.base.utils

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.R

class LengthLimitTextWatcher(
    maxLength:Int,
    editText: EditText?,
    countView: TextView?,
) : TextWatcher {

    var maxLength = maxLength
    private var editText: EditText? = editText
    private var countView: TextView? = countView

    private var changeCount = 0
    private var clearButton: View? = null

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * editText must be non-null whenever text changes, because it is dereferenced with !!. The
     * length is read from editText, not from charSequence.
     */
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                changeCount = count
                val edt = editText!!.text
                val editable: Editable = edt
                val len = editable.length
                // For example, with maxLength 10, a paste that makes 13 characters with the cursor
                // at 13 leaves the first 10 characters and moves the cursor to 10. A cursor
                // already within 10 stays where it is.
                if (len > maxLength) {
                    val selectEndIndex: Int = Selection.getSelectionEnd(editable)
                    val str = edt.toString()
                    //截取新字符串
                    val newStr = str.substring(0, maxLength)
                    // If this watcher is attached to editText, setText runs onTextChanged again
                    // with the shortened text, and that nested call updates the counter.
                    editText!!.setText(newStr)
                    val newEditable = editText!!.text

                    //新字符串的长度
                    val newLen = newEditable.length
                    //旧光标位置超过字符串长度
                    var newSelEndIndex = selectEndIndex
                    if (selectEndIndex > newLen) {
                        newSelEndIndex = newEditable.length
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(newEditable, newSelEndIndex)

                    val context: Context = editText?.context ?: return
                    ToastUtils.showText(context, AppConfig.application.getString(R.string.edit_text_lenth_tips, maxLength))
                    return
                }
                clearButton?.let {
                    if (!charSequence.isNullOrEmpty()) {
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }

                countView?.let {
                    // Empty text shows 0. Otherwise, 7 characters against a limit of 20 read
                    // "7/20字".
                    var string = "0/"+ maxLength + "字"
                    if (!charSequence.isNullOrEmpty()) {
                        string = "" + len + "/" + maxLength + "字"
                    }
                    it.text = string
                }
            }

    override fun afterTextChanged(editable: Editable?) {
    }

}
