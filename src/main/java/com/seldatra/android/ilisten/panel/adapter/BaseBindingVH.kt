package com.seldatra.android.ilisten.panel.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A row of BaseListAdapter over a view binding: bindItem shows the row's item, release is called
 * when the row is recycled.
 */
abstract class BaseBindingVH<T>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bindItem(item: T)

    /** Holders that hold on to something while bound (images, listeners) let go of it here. */
    open fun release() {}
}
