/*
 * Binds a header module card whose cover image shows the module's first child item. The cover
 * view's tag carries that child. The click handler, set up once in init, reads it back, forwards
 * the click and records a tracking event. When the card is exposed, it reports the module from the
 * row tag.
 */
package com.seldatra.android.ilisten.panel.adapter

import android.view.View
import com.seldatra.android.ilisten.panel.R
import com.seldatra.android.ilisten.panel.databinding.PanelHeaderItemCardLayoutBinding
import com.seldatra.android.ilisten.panel.trace.EventTracker
import com.seldatra.android.ilisten.panel.trace.ExposeListener
import com.seldatra.android.ilisten.panel.trace.ExposeRecorder
import com.seldatra.android.ilisten.panel.trace.RecyclerViewExposeUtil
import com.seldatra.android.ilisten.panel.ui.ItemClickListener
import app.listing.BaseListItem
import app.listing.TaggedItem
import panel.loadImage

class HeaderCardViewHolder(private val binding: PanelHeaderItemCardLayoutBinding, clickListener: ItemClickListener)
    : BaseBindingVH<BaseListItem>(binding) {
    init {
        itemView.findViewById<View>(R.id.header_cover)?.setOnClickListener {
            // Clicks on a cover with no child-item tag are ignored.
            val item = it.tag as? TaggedItem ?: return@setOnClickListener
            clickListener.onItemClick(it, item)

            EventTracker.trackItemShow(item)
        }

        // Registered under the same tag key that GroupViewHolder uses for its
        // RecyclerViewExposeUtil, but here the listener itself is stored.
        itemView.setTag(RecyclerViewExposeUtil.exposeTag2Id, ExposeHeaderListener())
    }

    class ExposeHeaderListener: ExposeListener {
        override fun onExpose(itemView: View, isVisible: Boolean, position: Int) {
            if (isVisible) {
                val recorder = ExposeRecorder.lazyInstance
                val item = itemView.tag as? BaseListItem
                if (item != null) {
                    recorder.reportModule(item)
                }
            }
        }
    }

    override fun bindItem(item: BaseListItem) {
        itemView.tag = item

        // Cleared first, so that a rebound card whose module has no children does not keep the
        // previous child and its click.
        binding.headerCover.tag = null
        item.items.firstOrNull()?.also {
            binding.headerCover.tag = it
            binding.headerCover.loadImage(it.cover)
        }
    }
}
