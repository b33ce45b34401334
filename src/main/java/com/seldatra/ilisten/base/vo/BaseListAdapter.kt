/*
 * Base RecyclerView adapter that diffs items by their diffId and diffContent, binds each item by
 * casting it and its holder to BaseVO, and unbinds holders on recycle, so subclasses supply only
 * holder creation.
 */
package com.seldatra.ilisten.base.vo

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import app.ui.base.BaseItem
import app.ui.base.BaseVO

abstract class BaseListAdapter<T: BaseItem>: ListAdapter<T, BaseBindingVH<out T>>(
    object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem.diffId == newItem.diffId
        }

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem.diffContent == newItem.diffContent
        }
    }
) {
    override fun onBindViewHolder(holder: BaseBindingVH<out T>, position: Int) {
        val item = getItem(position)
        (holder as BaseBindingVH<BaseVO>).bind(item as BaseVO)
    }

    override fun onViewRecycled(holder: BaseBindingVH<out T>) {
        super.onViewRecycled(holder)
        // unbind runs for every recycled holder, pairing with the bind in onBindViewHolder.
        holder.unbind()
    }
}
