/*
 * Binds one reading-stage period row: a title that reports clicks to the listener and, when the
 * period is selected, a three-column grid of its tags. Each bind builds a new
 * ReadingStageSetModuleItemAdapter, while the spacing decoration is added once per holder and
 * kept.
 */
package com.seldatra.ilisten.mine.ui.adapter

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.content.ReadingStagePeriodVO
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.widget.SpaceItemDecoration
import com.seldatra.ilisten.mine.databinding.MineReadingStageItemModuleBinding

class UserAgeSelModuleVH(
    val binding: MineReadingStageItemModuleBinding,
    var listener: ReadingStageListener?
) : BaseBindingVH<ReadingStagePeriodVO>(binding) {

    override fun bind(vo: ReadingStagePeriodVO) {
        binding.tvPeriod.text = vo.title
        binding.clPeriod.isEnabled = vo.isSelected
        // 选中内容展示
        if (vo.isSelected) {
            binding.rvTags.visibility = View.VISIBLE
            binding.tvPeriod.setTextColor(Color.parseColor("#303030"))
        } else {
            binding.rvTags.visibility = View.GONE
            binding.tvPeriod.setTextColor(Color.parseColor("#909099"))
        }

        val listAdapter = ReadingStageSetModuleItemAdapter(listener)

        binding.rvTags.isNestedScrollingEnabled = false
        binding.rvTags.layoutManager = GridLayoutManager(binding.rvTags.context, 3)
        binding.rvTags.adapter = listAdapter

        // Decorations stay on the RecyclerView when the holder is rebound, so this guard keeps
        // recycled rows from stacking extra spacing.
        if (binding.rvTags.itemDecorationCount == 0) {
            binding.rvTags.addItemDecoration(
                SpaceItemDecoration(spacing, spacing, spacing, 0)
            )
        }

        // Tags are handed over only when non-null and non-empty, so an empty period leaves the new
        // adapter with no rows.
        if (vo.tags?.isEmpty() == false) {
            listAdapter.setStage(vo)
        }

        binding.tvPeriod.setOnClickListener {  view ->
            listener?.onModuleClick(layoutPosition, vo)
        }
    }

    private val spacing by lazy {
        DisplayUtils.dpToPxSystem(6f)
    }
}
