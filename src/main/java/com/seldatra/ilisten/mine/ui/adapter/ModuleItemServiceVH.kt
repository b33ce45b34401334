/*
 * Binds one service entry: a name, an icon from either a local resource or a remote URL, and a
 * debounced click that opens the entry's route and passes the holder's position on to the
 * callback.
 */
package com.seldatra.ilisten.mine.ui.adapter

import android.view.View
import app.buying.Router
import app.content.ParentModuleItem
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.utils.DebounceClickListener
import com.seldatra.ilisten.base.utils.ImageUtils
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.mine.databinding.MineItemModuleServiceBinding

class ModuleItemServiceVH(
    val binding: MineItemModuleServiceBinding,
    val callback: ItemClickListener?
) : BaseBindingVH<ParentModuleItem>(binding) {

    override fun bind(vo: ParentModuleItem) {
        itemView.tag = vo
        binding.tvName.text = vo.name ?: "我的"

        // A positive local resource id wins over the remote image
        if (vo.imageResId.run {
                if (this != null && this > 0) {
                    this
                } else {
                    null
                }
            }?.let {
                binding.ivIcon.setImageResource(it)
                true
            } != true) {
            // Reached when imageResId is null, zero or negative, because the chain above yields
            // true only after setImageResource has run.
            val request = ImageUtils.load(
                binding.ivIcon,
                vo.imgUrl
            )
            ImageUtils.display(request)
        }

        itemView.setOnClickListener(object : DebounceClickListener() {
            override fun onThrottledClick(v: View) {
                // A null or empty routerUri returns early, so nothing is opened and the callback
                // is not told.
                val uri = vo.routerUri?.run { if (this.isNotEmpty()) { this } else { return } } ?: return

                Router.openPathOrUrl(v.context, uri) {
                    callback?.onItemClick(itemView, layoutPosition)
                }
            }
        })
    }
}
