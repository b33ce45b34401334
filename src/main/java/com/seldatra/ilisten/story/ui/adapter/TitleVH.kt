/*
 * Shows a module header. It is hidden when the title is null or empty; otherwise it shows the
 * title and a "more" button that is visible only when moreLink is non-empty.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.view.View
import com.seldatra.android.story.biz.databinding.StyRecmModuleTitleBinding
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.story.usecase.ItemVo

class TitleVH(private val binding: StyRecmModuleTitleBinding, clickListener: (View, ItemVo) -> Unit) :
    BaseBindingVH<ItemVo>(binding) {

    /**
     * Set once per holder. The click reads the current item from itemView.tag, so it only fires
     * after bind has stored an ItemVo there.
     */
    init {
        binding.moduleMoreText.setOnClickListener { view ->
            (itemView.tag as? ItemVo)?.let { clickListener.invoke(view, it) }
        }
    }

    override fun bind(item: ItemVo) {
        // Tagged before the empty-title early return, so the tag always matches the latest bound
        // item.
        itemView.tag = item

        if (item.title.isNullOrEmpty()) {
            binding.root.visibility = View.GONE
            return
        }
        binding.moduleTitleText.text = item.title
        binding.root.visibility = View.VISIBLE

        if (item.moreLink.isNullOrEmpty()) {
            binding.moduleMoreText.visibility = View.GONE
        } else {
            binding.moduleMoreText.visibility = View.VISIBLE
        }
    }
}
