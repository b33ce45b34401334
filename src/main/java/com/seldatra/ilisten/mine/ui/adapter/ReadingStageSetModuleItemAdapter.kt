/*
 * Shows the tags of one reading-stage period as ModuleItemVH holders; setStage stores the period
 * and its tags together, and every bind hands a tag plus that period to the holder.
 */
package com.seldatra.ilisten.mine.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.ReadingStagePeriodVO
import app.content.ReadingStageTag
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.mine.databinding.MineReadingStageItemModuleTagBinding

class ReadingStageSetModuleItemAdapter(
    private var listener: ReadingStageListener? = null
) : RecyclerView.Adapter<BaseBindingVH<ReadingStageTag>>() {
    private var stage: ReadingStagePeriodVO? = null

    private val items: MutableList<ReadingStageTag> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<ReadingStageTag> {
        val binding = MineReadingStageItemModuleTagBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ModuleItemVH(
            binding,
            listener
        )
    }

    /**
     * setStage must run before any row is bound, since stage is read with !!; without it the count
     * is 0 and this is never reached. The cast holds because onCreateViewHolder only makes
     * ModuleItemVH.
     */
    override fun onBindViewHolder(holder: BaseBindingVH<ReadingStageTag>, position: Int) {
        (holder as ModuleItemVH).bind(items[position], stage!!)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setStage(vo: ReadingStagePeriodVO) {
        stage = vo
        items.clear()
        items.addAll(vo.tags)
        notifyDataSetChanged()
    }
}
