/*
 * Header card holder that shows an item's cover image and reports clicks together with that item.
 * bind stores the item in the view's tag, and the click listener set in init reads it back, so a
 * click on a holder that was never bound is ignored.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.view.View
import app.imageloader.ImageLoaderManager
import com.seldatra.android.story.biz.R
import com.seldatra.android.story.biz.databinding.StyRecmHeaderItemCardLayoutBinding
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.utils.ImageUrlHelper2
import com.seldatra.ilisten.story.usecase.ItemVo

class HeaderCardViewHolder(
    private val binding: StyRecmHeaderItemCardLayoutBinding,
    clickListener: (View, ItemVo) -> Unit,
) : BaseBindingVH<ItemVo>(binding) {

    init {
        itemView.setOnClickListener {
            val item = it.tag as? ItemVo ?: return@setOnClickListener
            clickListener(it, item)
        }
    }

    override fun bind(item: ItemVo) {
        itemView.tag = item

        // With no cover no image request is made, and ivCover falls back to the default cover.
        val cover = item.cover ?: run {
            // Calls clearView on ivCover before setting the default, so the default drawable is
            // the last thing applied.
            ImageLoaderManager.clearView(binding.ivCover)
            binding.ivCover.setImageResource(R.drawable.sty_bg_cover_def)
            return
        }
        // The placeholder shows the default cover until the request completes.
        ImageUrlHelper2.requestBuilder(cover)
            .placeholder(R.drawable.sty_bg_cover_def)
            .into(binding.ivCover)
    }
}
