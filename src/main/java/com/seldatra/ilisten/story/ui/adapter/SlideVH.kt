/*
 * Shows a PanelModule's items as a horizontal strip inside a single row; subclasses decide how
 * each item looks through createViewHolder, which the inner SlideAdapter calls for every child
 * holder it creates. The layout manager, spacing and adapter are set up once in init, so bind only
 * submits the module's items, with null treated as an empty list.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.seldatra.android.story.biz.databinding.StyRecmModuleItemRecyclerBinding
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.story.usecase.PanelModule
import com.seldatra.ilisten.story.usecase.ItemVo

abstract class SlideVH(
    val binding: StyRecmModuleItemRecyclerBinding,
    val spacing: Int = -1,
    val clickListener: (View, ItemVo) -> Unit
) :
    BaseBindingVH<PanelModule>(binding) {

    init {
        binding.rvRecyclerView.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            // The default of -1, and zero, add no decoration; a positive spacing is passed as the
            // second argument of ClingSpaceItemDecoration.
            if (spacing > 0) {
                addItemDecoration(ClingSpaceItemDecoration(0, spacing, 0, 0))
            }
            adapter = SlideAdapter(clickListener)
        }
    }

    override fun bind(item: PanelModule) {
        (binding.rvRecyclerView.adapter as SlideAdapter).submitList(item.items ?: emptyList())
    }

    abstract fun createViewHolder(
        parent: ViewGroup,
        clickListener: (View, ItemVo) -> Unit
    ): BaseBindingVH<ItemVo>

    inner class SlideAdapter(val clickListener: (View, ItemVo) -> Unit) : BaseListAdapter<ItemVo>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseBindingVH<ItemVo> {
            // viewType is ignored, so every child in the strip comes from the same subclass
            // factory.
            return this@SlideVH.createViewHolder(parent, clickListener)
        }

    }
}
