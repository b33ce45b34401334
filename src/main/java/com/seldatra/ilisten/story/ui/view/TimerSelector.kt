/*
 * Shows a cancelable dialog of timer options and reports the chosen one to a TimerListener. The
 * options are a default entry, five minute-based durations and three chapter counts, each tagged
 * with a mode and a value. showDialog builds the dialog, fills the inner TimerAdapter from
 * buildTimerOptions and marks the entry that matches the given mode and value. A row click marks
 * that row, reports onSelected and then calls dismissDialog, which also reports onCancel. Back
 * press, an outside touch and the close button report onCancel alone.
 */
package com.seldatra.ilisten.story.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.feature.FeatureGate
import com.seldatra.android.common.utils.showByScreen
import com.seldatra.ilisten.story.R

class TimerSelector (private val context: Activity) {
    interface TimerListener {
        fun onSelected(item: TimerItem)
        fun onCancel()
    }

    private var dialog: AppCompatDialog? = null
    var listener: TimerListener? = null
    // One minute in milliseconds
    private var minuteMillis = 60000

    private var recyclerView: RecyclerView? = null
    private var closeButton: View? = null

    /**
     * onCancel is always reported here, even right after a row click has reported onSelected.
     */
    fun dismissDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = null
        listener?.onCancel()
    }

    /**
     * Mode 0 is the default entry with value -1, mode 1 values are milliseconds (30 minutes is 30
     * * 60000 = 1,800,000) and mode 2 values are chapter counts 1 to 3.
     */
    fun buildTimerOptions(): List<TimerItem> {
        val options = ArrayList<TimerItem>()
        options.add(
            TimerItem(
                0,
                context.getString(R.string.sty_timer_default),
                -1
            )
        )
        options.add(
            TimerItem(
                1,
                context.getString(R.string.sty_timer_minute, 10),
                minuteMillis * 10
            )
        )
        options.add(
            TimerItem(
                1,
                context.getString(R.string.sty_timer_minute, 20),
                minuteMillis * 20
            )
        )
        options.add(
            TimerItem(
                1,
                context.getString(R.string.sty_timer_minute, 30),
                minuteMillis * 30
            )
        )
        options.add(
            TimerItem(
                1,
                context.getString(R.string.sty_timer_minute, 60),
                minuteMillis * 60
            )
        )
        options.add(
            TimerItem(
                1,
                context.getString(R.string.sty_timer_minute, 90),
                minuteMillis * 90
            )
        )
        options.add(
            TimerItem(
                2,
                context.getString(R.string.sty_timer_chp, 1),
                1
            )
        )
        options.add(
            TimerItem(
                2,
                context.getString(R.string.sty_timer_chp, 2),
                2
            )
        )
        options.add(
            TimerItem(
                2,
                context.getString(R.string.sty_timer_chp, 3),
                3
            )
        )
        return options
    }

    /**
     * mode and value select the matching row, and if nothing matches, no row is marked.
     */
    fun showDialog(mode: Int, value: Int) {
        AppCompatDialog(context, R.style.wgt_dialog_common).let { d ->
            d.setContentView(R.layout.sty_play_timer_dialog)
            d.setCancelable(true)
            d.setCanceledOnTouchOutside(true)
            // Fires on back press or an outside touch; a plain dismiss() does not trigger it.
            d.setOnCancelListener { listener?.onCancel() }

            recyclerView = d.findViewById(R.id.timer_list)
            recyclerView?.addItemDecoration(
                DividerItemDecoration(d.context, DividerItemDecoration.VERTICAL)
            )
            recyclerView?.let {rv ->
                val adapter = TimerAdapter()
                // Items must be set before updateSelection, which marks only items already in the
                // list.
                adapter.setItems(buildTimerOptions())
                adapter.updateSelection(mode, value)
                rv.adapter = adapter
            }

            closeButton = d.findViewById(R.id.timer_close)
            // Dismisses the dialog directly rather than through dismissDialog, so the dialog field
            // keeps its reference here, and onCancel is reported once because dismiss() does not
            // fire the cancel listener.
            closeButton?.setOnClickListener { v: View? ->
                d.dismiss()
                listener?.onCancel()
            }

            dialog = d
            d.showByScreen(FeatureGate.isFullScreen())
        }
    }

    @Suppress("unused")
    inner class TimerAdapter: RecyclerView.Adapter<TimerAdapter.ItemViewHolder>() {
        private val items: MutableList<TimerItem> = ArrayList()

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // Reads the position captured at bind time, then marks the row, reports it and closes
            // through dismissDialog.
            holder.bind(items[position]) { v: View? ->
                updateSelection(items[position].mode, items[position].value)
                listener?.onSelected(items[position])
                dismissDialog()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.sty_item_timer_selector,
                    parent,
                    false
                )
            return ItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Marks every item whose mode and value both match. For example, mode 1 with 1,800,000
         * marks index 3 and scrolls to it.
         */
        fun updateSelection(mode: Int, value: Int) {
            var selectedIndex = 0
            items.forEachIndexed { index, item ->
                item.isChecked = (item.mode == mode && item.value == value)
                if (item.isChecked) {
                    selectedIndex = index
                }
            }
            notifyDataSetChanged()

            // Index 0 means either the first row or no match, and in both cases the list needs no
            // scroll.
            if (selectedIndex > 0) {
                recyclerView?.scrollToPosition(selectedIndex)
            }
        }

        fun setItems(dataList: List<TimerItem>) {
            items.clear()
            items.addAll(dataList)
            notifyDataSetChanged()
        }

        inner class ItemViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
            /**
             * Throws when the row layout lacks item_title.
             */
            private val titleView: TextView = parent.findViewById(R.id.item_title)!!

            fun bind(vo: TimerItem, callback: View.OnClickListener) {
                titleView.text = vo.title
                // The selected state lets the row's styling show the checked entry.
                titleView.isSelected = vo.isChecked
                itemView.setOnClickListener { v: View? ->
                    callback.onClick(v)
                }
            }
        }
    }

    /**
     * isChecked is in the primary constructor, so it takes part in equals and hashCode.
     */
    data class TimerItem(
        val mode: Int,
        val title: String,
        val value: Int,
        var isChecked: Boolean = false
    )
}
