/*
 * Lists the modules of the mine page, choosing a holder by each group's style. Groups whose style
 * is "ad" get a MineAdVH bound to the adapter's lifecycle owner. All other groups get a
 * MineModuleVH that receives the click listener.
 */
package com.seldatra.ilisten.mine.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.mine.databinding.MineItemAdBinding
import com.seldatra.ilisten.mine.databinding.MineItemModuleBinding
import app.content.ItemGroup as ModuleVo

/**
 * listener is handed to each MineModuleVH when it is created, so assigning a new listener later
 * does not reach holders that already exist.
 */
class MineModuleAdapter(val lifecycleOwner: LifecycleOwner, var listener: ItemClickListener?) :
    BaseListAdapter<ModuleVo>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<ModuleVo> {
        return if (viewType == ITEM_TYPE_AD) {
            MineAdVH(MineItemAdBinding.inflate(LayoutInflater.from(parent.context), parent, false), lifecycleOwner)
        } else {
            MineModuleVH(
                MineItemModuleBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item or any style other than "ad" is treated as a common module.
        return if (getItem(position)?.style == STYLE_AD) {
            ITEM_TYPE_AD
        } else {
            ITEM_TYPE_COMMON
        }
    }

    companion object {
        private const val ITEM_TYPE_COMMON = 0
        private const val ITEM_TYPE_AD = 1
        /**
         * This is the only style string that selects the ad holder, and it is public so other code
         * can compare against it.
         */
        const val STYLE_AD = "ad"
    }
}
