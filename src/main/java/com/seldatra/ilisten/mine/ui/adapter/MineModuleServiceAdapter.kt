/*
 * Lists the service entries of a module, all in one layout. There is no getItemViewType override,
 * so every row is a ModuleItemServiceVH created with the adapter's current listener.
 */
package com.seldatra.ilisten.mine.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.content.ParentModuleItem
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.mine.databinding.MineItemModuleServiceBinding

class MineModuleServiceAdapter(
    var listener: ItemClickListener? = null
) : BaseListAdapter<ParentModuleItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            BaseBindingVH<ParentModuleItem> {

        // The listener passed here is the value at creation time and may be null; assigning a new
        // one later does not reach holders that already exist.
        return ModuleItemServiceVH(
            MineItemModuleServiceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            listener
        )
    }

}
