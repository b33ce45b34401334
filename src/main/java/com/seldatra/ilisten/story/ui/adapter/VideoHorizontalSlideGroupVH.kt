/*
 * Shows a tabbed module. Each PanelTab of a PanelModule becomes a TabLayout tab that carries the
 * PanelTab as its tag, and selecting a tab submits that tab's items to a horizontal child list of
 * 16:9 video cards. The tab listener, child adapter and child RecyclerView are set up once in
 * init; bind only rebuilds the tabs.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.seldatra.android.story.biz.R
import com.seldatra.android.story.biz.databinding.StyRecmModuleItemGroupHorizontalVideoBinding
import com.seldatra.android.story.biz.databinding.StyRecmModuleItemVideoBinding
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.story.usecase.ItemVo
import com.seldatra.ilisten.story.usecase.PanelModule
import com.seldatra.ilisten.story.usecase.PanelTab

class VideoHorizontalSlideGroupVH(
    private val binding: StyRecmModuleItemGroupHorizontalVideoBinding,
    viewType: Int, spacing: Int,
    private val onClickListener: (View, ItemVo) -> Unit
) : BaseBindingVH<PanelModule>(binding) {

    /**
     * One child adapter per holder, reused for every module this holder binds.
     */
    private val childAdapter: ListAdapter = ListAdapter(viewType, spacing, onClickListener)

    init {
        binding.tabLayout.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // A tab without a PanelTab tag, or with null items, shows an empty list.
                    childAdapter.submitList((tab.tag as? PanelTab)?.items ?: listOf())
                }
            })
        }
        // The !! throws if the inflated layout has no module_recyclerview.
        val childRv = binding.root.findViewById<RecyclerView>(R.id.module_recyclerview)!!
        childRv.apply {
            adapter = childAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The decoration is added once, in init, and only for positive spacing. The spacing
            // goes into the second of its four offsets.
            if (childAdapter.spacing > 0) {
                addItemDecoration(ClingSpaceItemDecoration(0, spacing, 0, 0))
            }
        }
    }

    override fun bind(item: PanelModule) {
        // A module with null items returns before removeAllTabs, so the holder keeps the tabs it
        // showed before.
        val tabItems = item.items ?: return
        binding.tabLayout.run {
            // A reused holder drops the previous module's tabs. The first addTab into an empty
            // TabLayout selects that tab, which fires onTabSelected and fills the list.
            removeAllTabs()
            for (tabItem in tabItems) {
                val tab = newTab()
                // Untitled tabs are labelled "Tab".
                tab.text = tabItem.title ?: "Tab"
                tab.tag = tabItem
                addTab(tab)
            }
        }
    }

    private inner class ListAdapter(
        val viewType: Int, val spacing: Int,
        val clickListener: (View, ItemVo) -> Unit
    ) : BaseListAdapter<ItemVo>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<ItemVo> {
            val itemView =
                StyRecmModuleItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Passes the adapter's own viewType as the card style, not the viewType parameter of
            // this method.
            return Rectangle_16_9_VH(itemView, this.viewType, clickListener)
        }
    }
}
