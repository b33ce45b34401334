/*
 * Base ListAdapter whose DiffUtil callback treats two items as the same entry when their diffId
 * matches, and as unchanged when their diffContent matches. Binding hands each item to a
 * BaseBindingVH, and recycling calls the holder's release.
 */
package com.seldatra.android.ilisten.panel.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.listing.DiffItem

abstract class BaseListAdapter<T : DiffItem> : ListAdapter<T, BaseBindingVH<out T>>(object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.diffId == newItem.diffId
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.diffContent == newItem.diffContent
    }
}) {
    override fun onBindViewHolder(holder: BaseBindingVH<out T>, position: Int) {
        // The holder is out-projected, so it is cast to BaseBindingVH<T> to accept the item; the
        // cast is unchecked, so onCreateViewHolder must return holders that match the item at each
        // position.
        val rawItem = getItem(position)
        (holder as BaseBindingVH<T>).bindItem(rawItem)
    }

    override fun onViewRecycled(holder: BaseBindingVH<out T>) {
        super.onViewRecycled(holder)
        // Release runs after the framework's own recycle handling.
        holder.release()
    }
}
