/*
 * Binds content items into grid cells whose cover image keeps a fixed aspect ratio. Clicks go to
 * the supplied listener along with the item's url. ViewHolder is an inner class, so at bind time
 * it reads the adapter's clickListener and dimensionRatio.
 */
package com.seldatra.ilisten.content.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.bigdata.ContentItem
import app.imageloader.ImageLoaderManager
import app.ui.link.ItemClickListener
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.utils.ImageUrlHelper2
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.content.R
import com.seldatra.ilisten.content.databinding.StyCmmGridItemBinding

/**
 * dimensionRatio is a ConstraintLayout ratio string, applied to the cover as width over height.
 */
open class CmmStoryGridAdapter(open val spanCount: Int,
                          private val columnSpacing: Int,
                          private val rowSpacing: Int,
                          val clickListener: ItemClickListener,
                          val dimensionRatio: String) :
    BaseListAdapter<ContentItem>() {

    override fun getItemCount(): Int {
        // Both branches return the base count, so a partial last row is not padded: with spanCount
        // 3 and 7 items, 7 is returned.
        return if (super.getItemCount() % spanCount > 0) {
            super.getItemCount()
        } else super.getItemCount()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<ContentItem> {
        // The binding is inflated without a parent, so the root's layout attributes are not
        // resolved against the RecyclerView.
        return ViewHolder(
            StyCmmGridItemBinding.inflate(
                LayoutInflater.from(parent.context)
            )
        )
    }

    inner class ViewHolder(private val binding: StyCmmGridItemBinding) :
        BaseBindingVH<ContentItem>(binding) {

        override fun bind(item: ContentItem) {
            // The listener is set again on every bind, so a recycled holder reports its current
            // item's url.
            itemView.setOnClickListener { v ->
                clickListener.onItemClick(v, item.url)
            }

            // The cast requires the cover's params to be ConstraintLayout params; the new ratio
            // applies on the next layout pass.
            val layoutParams = binding.ivCover.layoutParams as ConstraintLayout.LayoutParams
            // itemWidth / itemHeight
            layoutParams.dimensionRatio = dimensionRatio
            // The cover url goes through getSizeUrl with 10 before loading, with sty_bg_cover_def
            // set as the default image.
            ImageLoaderManager.placeholder(
                ImageUrlHelper2.getSizeUrl(
                    item.cover,10
                )
            ).defaultImage(R.drawable.sty_bg_cover_def
            ).into(binding.ivCover)
        }
    }
}
