/*
 * Turns the module list a page submits into rows. DiffUtil matches old and new modules by diffId
 * and rebinds a matched row only when its diffContent differs. A module's type doubles as its view
 * type, so onCreateViewHolder picks the holder from it. onBindViewHolder hands the module to
 * whichever holder base class the holder extends, and onViewRecycled releases binding holders as
 * they leave the screen.
 */
package com.seldatra.android.ilisten.panel.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.listing.BaseListItem
import com.seldatra.android.ilisten.panel.R
import com.seldatra.android.ilisten.panel.adapter.BaseBindingVH
import com.seldatra.android.ilisten.panel.adapter.BaseVH
import com.seldatra.android.ilisten.panel.adapter.DivisionVH
import com.seldatra.android.ilisten.panel.adapter.FooterVH
import com.seldatra.android.ilisten.panel.adapter.GroupViewHolder
import com.seldatra.android.ilisten.panel.adapter.HeaderCardViewHolder
import com.seldatra.android.ilisten.panel.databinding.PanelHeaderItemCardLayoutBinding

/**
 * The modules of one panel page (PanelBuilder's slices): the tail block (999) as a footer, banner
 * modules (9, 10) as a division, the header card module (11) as one cover, every other module as
 * a titled group of its items.
 */
class PanelModuleAdapter(private val listener: ItemClickListener) :
    ListAdapter<BaseListItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<BaseListItem>() {
        /**
         * Two modules with equal diffId count as the same row, even when their content changed, so
         * the row is kept or moved rather than removed and re-added.
         */
        override fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean =
            oldItem.diffId == newItem.diffId

        /**
         * Only asked for pairs that areItemsTheSame matched; unequal diffContent makes DiffUtil
         * rebind that row.
         */
        override fun areContentsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean =
            oldItem.diffContent == newItem.diffContent
    }) {

    // The type is used unchanged, so types 9 and 10 both build a DivisionVH but still keep
    // separate recycled pools.
    override fun getItemViewType(position: Int): Int = getItem(position).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            999 -> FooterVH(inflater.inflate(R.layout.panel_item_footer, parent, false))
            9, 10 -> DivisionVH(inflater.inflate(R.layout.panel_item_division, parent, false))
            // This is the one holder built from a view binding; it and the group holder get the
            // click listener, while the footer and division holders do not.
            11 -> HeaderCardViewHolder(PanelHeaderItemCardLayoutBinding.inflate(inflater, parent, false), listener)
            else -> GroupViewHolder(inflater.inflate(R.layout.panel_module_group, parent, false), listener)
        }
    }

    // The casts are unchecked because generics are erased; each holder created above is meant to
    // take a BaseListItem.
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A holder that is neither a BaseVH nor a BaseBindingVH stays unbound.
        when (holder) {
            is BaseVH<*> -> (holder as BaseVH<BaseListItem>).bindItem(item)
            is BaseBindingVH<*> -> (holder as BaseBindingVH<BaseListItem>).bindItem(item)
        }
    }

    // Only binding holders are released, after the superclass has handled the recycle.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? BaseBindingVH<*>)?.release()
    }
}
