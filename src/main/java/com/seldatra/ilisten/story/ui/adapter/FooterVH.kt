/*
 * Row holder for the list footer. The inflated layout is shown as is, and bind leaves it
 * unchanged.
 */
package com.seldatra.ilisten.story.ui.adapter

import com.seldatra.android.story.biz.databinding.StyRecmModuleItemFooterBinding
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.story.usecase.ItemVo

class FooterVH(private val binding: StyRecmModuleItemFooterBinding) : BaseBindingVH<ItemVo>(binding) {

    override fun bind(item: ItemVo) {
        // Do nothing..
    }
}
