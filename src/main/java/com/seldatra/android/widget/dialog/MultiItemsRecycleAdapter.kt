/*
 * Adapter that makes every row clickable and gives each row an ItemClickListener built from the
 * current dialog, the row index and the item, using wgt_simple_item for every row. Its companion
 * offers a click handler whose route, through clickDismiss, ends in dismissing the given dialog.
 */
package com.seldatra.android.widget.dialog

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import multiitems.ItemClickListener
import multiitems.MultiItemsBuilder

class MultiItemsRecycleAdapter : ItemsRecycleAdapter<Any?>(){

    /**
     * Read during bindItem, so it must be set before rows bind; rows bound earlier were given
     * whatever value it held at their bind time.
     */
    var dialog: Dialog? = null

    override fun bindItem(holder: RecyclerView.ViewHolder, index: Int, item: Any?) {
        holder.itemView.isClickable = true
        holder.itemView.setOnClickListener(
            ItemClickListener(
                this.dialog,
                null,
                index,
                item
            )
        )
    }

    override fun getItemLayoutId(): Int {
        return R.layout.wgt_simple_item
    }

    companion object {

        @JvmStatic
        fun onItemClick(dialog: Dialog, builder: MultiItemsBuilder, position: Int, data: Any?, view: View?) {
            clickDismiss(dialog, builder, position, data, view)
        }

        @JvmStatic
        fun clickDismiss(dialog: Dialog, builder: MultiItemsBuilder, position: Int, data: Any?, view: View?) {
            // Of the arguments, only the dialog is used here.
            dialog.dismiss()
        }

    }
}
