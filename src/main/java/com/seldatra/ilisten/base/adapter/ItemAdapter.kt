/*
 * Builds each row as a plain TextView in code instead of inflating a layout, wraps it in a
 * ViewBinding whose root is that view, and lets ItemVH fill that view with an item's title and top
 * icon and hand taps to the listener.
 */
package com.seldatra.ilisten.base.adapter

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.base.vo.BaseListAdapter
import listitem.TitleIconItem

/**
 * Shows TitleIconItem rows as an icon above its title; a tap on a row hands its item to the
 * listener.
 */
open class ItemAdapter<T : TitleIconItem>(private val listener: OnItemClickListener<T>? = null) :
    BaseListAdapter<T>() {

    interface OnItemClickListener<T> {
        fun onItemClick(item: T)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<T> {
        val context = parent.context
        val padding = DisplayUtils.dpToPx(context, 8f)
        val view = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            // Integer division halves the padding for the gap between icon and text, so a padding
            // of 25px gives a 12px gap.
            compoundDrawablePadding = padding / 2
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
        // The lambda serves as the binding's getRoot, so the holder's itemView is this TextView,
        // which the cast in bind relies on.
        return ItemVH(ViewBinding { view })
    }

    inner class ItemVH(binding: ViewBinding) : BaseBindingVH<T>(binding) {
        override fun bind(item: T) {
            val view = itemView as TextView
            view.text = item.title
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0)
            // The listener is set again on each bind, so a recycled row reports its current item;
            // with no listener a tap does nothing.
            view.setOnClickListener { listener?.onItemClick(item) }
        }
    }
}
