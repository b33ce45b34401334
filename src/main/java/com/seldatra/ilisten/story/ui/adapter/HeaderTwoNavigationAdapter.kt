/*
 * List adapter for the two-column navigation header. Each row is a NavigationVH that forwards
 * clicks and its item to the listener passed in, and the list handling comes from BaseListAdapter.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldatra.android.story.biz.databinding.StyRecmHeaderItemTwoColumnNaviLayoutBinding
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.story.usecase.ItemVo

class HeaderTwoNavigationAdapter(
    private val clickListener: (View, ItemVo) -> Unit,
) : BaseListAdapter<ItemVo>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<ItemVo> {
        // Inflated without a parent, so the layout params on the XML root are not applied.
        val binding = StyRecmHeaderItemTwoColumnNaviLayoutBinding.inflate(LayoutInflater.from(parent.context))
        return NavigationVH(binding, clickListener)
    }
}
