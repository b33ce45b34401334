/*
 * Binds one reading-stage tag chip; the holder also needs the tag's owning period, so its adapter
 * calls the two-argument bind, and taps forward position, tag and period to the listener.
 */
package com.seldatra.ilisten.mine.ui.adapter

import app.content.ReadingStagePeriodVO
import app.content.ReadingStageTag
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.mine.databinding.MineReadingStageItemModuleTagBinding

class ModuleItemVH(
    val binding: MineReadingStageItemModuleTagBinding,
    var listener: ReadingStageListener?
) : BaseBindingVH<ReadingStageTag>(binding) {

    fun bind(vo: ReadingStageTag, module: ReadingStagePeriodVO) {
        binding.tvTag.text = vo.name
        // The chip's enabled state mirrors whether the tag is selected.
        binding.tvTag.isEnabled = vo.isSelected
        binding.root.tag = vo.id

        itemView.setOnClickListener { view ->
            listener?.onTagClick(layoutPosition, vo, module)
        }
    }

    // Binding needs the owning period as well, see bind()
    override fun bind(vo: ReadingStageTag) {
    }
}
