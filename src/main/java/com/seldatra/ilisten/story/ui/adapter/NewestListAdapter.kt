/*
 * Shows the weekly new-on-sale list from one flat list in which week headers and works are mixed.
 * getItemViewType reduces each item's itemType to view type 0 or 1, and onCreateViewHolder picks
 * GroupVH or ItemVH by that type. ItemVH binds a work's cover, texts, type icon and kind colour,
 * and forwards taps to the listener set through setOnItemClickListener.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.story.model.SaleTimeItem
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.utils.ContentResourceMapper
import com.seldatra.ilisten.base.utils.ImageUtils
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.StoryNewestListGroupBinding
import com.seldatra.ilisten.story.databinding.StoryNewestListItemBinding

/**
 * The weekly "new on sale" list: item type 0 is a week header, every other type a work.
 */
class NewestListAdapter : BaseListAdapter<SaleTimeItem>() {

    /**
     * Read when a row is tapped, not when it is bound, so a listener set after binding still gets
     * taps; null drops them.
     */
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(item: SaleTimeItem)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * Every non-zero itemType becomes 1; for example itemTypes 2 and 5 both get the work layout,
     * so only two holder kinds exist.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position).itemType == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<SaleTimeItem> {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            GroupVH(StoryNewestListGroupBinding.inflate(inflater, parent, false))
        } else {
            ItemVH(StoryNewestListItemBinding.inflate(inflater, parent, false))
        }
    }

    inner class GroupVH(private val binding: StoryNewestListGroupBinding) : BaseBindingVH<SaleTimeItem>(binding) {
        override fun bind(item: SaleTimeItem) {
            // A null label sets an empty text, so a recycled header does not keep the previous
            // week's text.
            binding.tvLabel.text = item.week_label ?: ""
        }
    }

    inner class ItemVH(private val binding: StoryNewestListItemBinding) : BaseBindingVH<SaleTimeItem>(binding) {
        override fun bind(item: SaleTimeItem) {
            ImageUtils.loadImage(binding.itemIconIv, item.cover, R.drawable.sty_bg_cover_def)
            binding.itemNameTv.text = item.title ?: ""
            binding.itemContentTv.text = item.intro ?: ""
            // The corner shows what the work is (audio, video, comic); the flag its kind colour.
            val typeIcon = ContentResourceMapper.getContentTypeIcon(item.contentType)
            // The mapper returns 0 when it has no icon for the content type, and the corner is
            // hidden then. Both branches set visibility, so a recycled row shows the right state.
            if (typeIcon != 0) {
                binding.ivBottomLeft.visibility = View.VISIBLE
                binding.ivBottomLeft.setImageResource(typeIcon)
            } else {
                binding.ivBottomLeft.visibility = View.GONE
            }
            // The mapper's result for contentKind is used as a colour resource and read through
            // the row's context.
            binding.vFlag.setBackgroundColor(
                itemView.context.getColor(ContentResourceMapper.getContentTypeColor(item.contentKind))
            )
            // Set again on each bind, so a recycled holder reports the item it now shows.
            itemView.setOnClickListener { listener?.onItemClick(item) }
        }
    }
}
