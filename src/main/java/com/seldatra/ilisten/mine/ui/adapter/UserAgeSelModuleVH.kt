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

    override fun b(vo: ReadingStagePeriodVO) {
        binding.d.text = vo.title
        binding.b.isEnabled = vo.isSelected
        // 选中内容展示
        if (vo.isSelected) {
            binding.c.visibility = View.VISIBLE
            binding.d.setTextColor(Color.parseColor("#303030"))
        } else {
            binding.c.visibility = View.GONE
            binding.d.setTextColor(Color.parseColor("#909099"))
        }

        // A fresh tag adapter is made on every bind, so a recycled row never keeps another
        // period's tags.
        val listAdapter = ReadingStageSetModuleItemAdapter(listener)

        binding.c.isNestedScrollingEnabled = false
        binding.c.layoutManager = GridLayoutManager(binding.c.context, 3)
        binding.c.adapter = listAdapter

        // Holders are recycled and rebound, so the spacing is added only once; adding it on each
        // bind would stack gaps.
        if (binding.c.itemDecorationCount == 0) {
            binding.c.addItemDecoration(
                SpaceItemDecoration(spacing, spacing, spacing, 0)
            )
        }

        // Null or empty tags leave the new adapter empty.
        if (vo.tags?.isEmpty() == false) {
            listAdapter.setStage(vo)
        }

        binding.d.setOnClickListener {  view ->
            listener?.onPeriodClick(layoutPosition, vo)
        }
    }

    /**
     * 6 dp converted to pixels, computed once per holder on first use.
     */
    private val spacing by lazy {
        DisplayUtils.dpToPxSystem(6f)
    }
}
