/*
 * Shows one titled group of entries as a four-column grid nested in an outer list, building a
 * fresh MineModuleServiceAdapter on each bind and passing the shared callback down to it.
 */
package com.seldatra.ilisten.mine.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import app.content.ItemGroup
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.mine.databinding.MineItemModuleBinding

class MineModuleVH(
    private val binding: MineItemModuleBinding,
    var callback: ItemClickListener?
) : BaseBindingVH<ItemGroup>(binding) {

    override fun bind(vo: ItemGroup) {
        // A null group name falls back to a fixed title.
        binding.tvTitle.text = vo.name ?: "我的相关"

        val listAdapter = MineModuleServiceAdapter(callback)
        binding.rvModule.isNestedScrollingEnabled = false
        binding.rvModule.layoutManager = GridLayoutManager(binding.rvModule.context, 4)
        binding.rvModule.adapter = listAdapter
        listAdapter.submitList(vo.itemList ?: emptyList())
    }

}
