/*
 * Shows a list of reading-stage periods, each row a UserAgeSelModuleVH sharing this adapter's
 * listener. setData copies the given list into the adapter's own list and redraws every row, so
 * later changes to the caller's list have no effect until setData is called again.
 */
package com.seldatra.ilisten.mine.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.ReadingStagePeriodVO
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.mine.databinding.MineReadingStageItemModuleBinding

class ReadingStageSetModuleAdapter(
    private var listener: ReadingStageListener? = null
) : RecyclerView.Adapter<BaseBindingVH<ReadingStagePeriodVO>>() {
    private val items: MutableList<ReadingStagePeriodVO> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<ReadingStagePeriodVO> {
        val binding = MineReadingStageItemModuleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return UserAgeSelModuleVH(binding, listener)
    }

    override fun onBindViewHolder(holder: BaseBindingVH<ReadingStagePeriodVO>, position: Int) {
        // Each row is bound through the holder's b method with the period at that position.
        holder.b(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ReadingStagePeriodVO>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
