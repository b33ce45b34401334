/*
 * Row holder for a divider. The layout is static, so bind ignores its item and sets nothing on the
 * views.
 */
package com.seldatra.ilisten.story.ui.adapter

import com.seldatra.android.story.biz.databinding.StyRecmModuleItemDivisionBinding
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.story.usecase.ItemVo

class DivisionVH(private val binding: StyRecmModuleItemDivisionBinding)
    : BaseBindingVH<ItemVo>(binding) {

    override fun bind(item: ItemVo) {
        // Do nothing..
    }
}
