/*
 * Uses the same diffing as BaseListAdapter for BaseItem lists. The view type comes from each
 * item's type field, so a subclass's onCreateViewHolder receives that number; binding delegates to
 * the holder's bindItem.
 */
package com.seldatra.android.ilisten.panel.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.listing.BaseItem

abstract class BaseListAdapter2<T: BaseItem> : ListAdapter<T, BaseVH<T>>(object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.diffId == newItem.diffId
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.diffContent == newItem.diffContent
    }
}) {

    fun bindItem(item: T) {

    }

    override fun onBindViewHolder(holder: BaseVH<T>, position: Int) {
        val item = getItem(position)
        holder.bindItem(item)
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }
}
