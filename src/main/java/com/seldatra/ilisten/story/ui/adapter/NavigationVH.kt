package com.seldatra.ilisten.story.ui.adapter

import android.view.View
import app.imageloader.ImageLoaderManager
import com.seldatra.android.story.biz.R
import com.seldatra.android.story.biz.databinding.StyRecmHeaderItemTwoColumnNaviLayoutBinding
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.utils.ImageUrlHelper2
import com.seldatra.ilisten.story.usecase.ItemVo

/**
 * One entry of the two-column navigation header: its picture and title. The click reads the item
 * from the tag bind stores, so a recycled holder reports its current item.
 */
class NavigationVH(
    private val binding: StyRecmHeaderItemTwoColumnNaviLayoutBinding,
    clickListener: (View, ItemVo) -> Unit
) : BaseBindingVH<ItemVo>(binding) {

    init {
        itemView.setOnClickListener {
            val item = it.tag as? ItemVo ?: return@setOnClickListener
            clickListener(it, item)
        }
    }

    override fun bind(item: ItemVo) {
        itemView.tag = item
        binding.tvTitle.text = item.title
        val cover = item.cover ?: run {
            ImageLoaderManager.clearView(binding.ivCover)
            binding.ivCover.setImageResource(R.drawable.sty_bg_cover_def)
            return
        }
        ImageUrlHelper2.requestBuilder(cover)
            .placeholder(R.drawable.sty_bg_cover_def)
            .into(binding.ivCover)
    }
}
