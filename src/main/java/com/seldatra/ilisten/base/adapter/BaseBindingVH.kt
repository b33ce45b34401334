package com.seldatra.ilisten.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView holder over a view binding: the adapter calls bind with the row's item, and
 * unbind when the row is recycled.
 */
abstract class BaseBindingVH<T>(viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    abstract fun bind(item: T)

    /**
     * Called when the row is recycled; holders that start work in bind stop it here.
     */
    open fun unbind() {}
}
