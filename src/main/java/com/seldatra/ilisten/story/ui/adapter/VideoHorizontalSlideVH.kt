/*
 * Builds a horizontal slide module whose container is inflated from the recycler layout and handed
 * to SlideVH with the spacing and click listener. Each child holder comes from createViewHolder as
 * a Rectangle_16_9_VH styled by itemStyle.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldatra.android.story.biz.databinding.StyRecmModuleItemRecyclerBinding
import com.seldatra.android.story.biz.databinding.StyRecmModuleItemVideoBinding
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.story.usecase.ItemVo

class VideoHorizontalSlideVH(
    parent: ViewGroup, spacing: Int,
    clickListener: (View, ItemVo) -> Unit, private val itemStyle: Int
) : SlideVH(
    StyRecmModuleItemRecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    spacing,
    clickListener
) {

    override fun createViewHolder(
        itemParent: ViewGroup, clickListener: (View, ItemVo) -> Unit
    ): BaseBindingVH<ItemVo> {
        // Child cards are inflated into itemParent without attaching, leaving the attach step to
        // the RecyclerView.
        val binding =
            StyRecmModuleItemVideoBinding.inflate(LayoutInflater.from(itemParent.context), itemParent, false)
        return Rectangle_16_9_VH(binding, itemStyle, clickListener)
    }
}
