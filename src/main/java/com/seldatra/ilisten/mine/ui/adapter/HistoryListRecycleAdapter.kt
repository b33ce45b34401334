/*
 * Shows history content items with the same audio/video cards as the favorites list, but wires
 * clicks differently. onCreateViewHolder inflates with the parent so each card keeps its XML
 * layout params. The holders set a plain click listener on every bind, and it reports only the
 * view and layoutPosition. The listener is optional, and clicks do nothing while it is null.
 */
package com.seldatra.ilisten.mine.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.content.ContentItem
import app.imageloader.ImageLoaderManager
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.utils.ContentResourceMapper
import com.seldatra.ilisten.base.utils.ImageUrlHelper
import com.seldatra.ilisten.base.utils.ImageUtils
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.ItemPocketNormalAudioLayoutBinding
import com.seldatra.ilisten.mine.databinding.ItemPocketNormalVideoLayoutBinding

/**
 * listener defaults to null, and the safe call in each click handler makes clicks a no-op until it
 * is set.
 */
class HistoryListRecycleAdapter(var listener: ItemClickListener? = null) :
    BaseListAdapter<ContentItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<ContentItem> {
        // Only view type 2 gets the video card; types 1 and 3 both get the audio card.
        return if (viewType == 2)
            VideoItemViewHolder(
                ItemPocketNormalVideoLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        else
            AudioItemViewHolder(
                ItemPocketNormalAudioLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
    }

    // "A" = audio, "V" = video, anything else falls back to the audio layout
    override fun getItemViewType(position: Int): Int {

        // Same mapping as the favorites adapter: contentType "A" gives 1, "V" gives 2, and
        // anything else, including null, gives 3.
        return when (getItem(position).contentType) {
            "A" -> {
                1
            }
            "V" -> {
                2
            }
            else -> 3
        }
    }

    inner class AudioItemViewHolder(val binding: ItemPocketNormalAudioLayoutBinding) :
        BaseBindingVH<ContentItem>(binding) {

        /**
         * Read once per holder on first bind and used as the size passed to
         * ImageUrlHelper.buildUrl.
         */
        private val itemSize by lazy {
            itemView.resources.getInteger(R.integer.mine_square_item_size_in_line)
        }

        override fun bind(vo: ContentItem) {
            itemView.tag = vo

            ImageUtils.loadImage(
                binding.styCover,
                ImageUrlHelper.buildUrl(vo.icon, itemSize),
                R.drawable.cmm_bg_default_cover
            )
            binding.titleText.text = vo.name
            val resId = ContentResourceMapper.getAccessIcon(vo.authType, vo.contentKind)
            // A zero resId means no badge, and setImageResource(0) clears the one left by a
            // recycled item.
            if (resId != 0) {
                ImageLoaderManager.placeholder(resId).into(binding.accessIcon)
            } else {
                binding.accessIcon.setImageResource(0)
            }
            ImageLoaderManager
                .placeholder(R.drawable.comm_ic_audio)
                .into(binding.typeIcon)

            // The listener is set again on every bind, replacing the one before it. The position
            // is read at click time, and the receiver gets no item, so it must look the item up
            // from that position itself.
            itemView.setOnClickListener {
                listener?.onItemClick(it, layoutPosition)
            }
        }
    }

    inner class VideoItemViewHolder(val binding: ItemPocketNormalVideoLayoutBinding) :
        BaseBindingVH<ContentItem>(binding) {

        /**
         * Uses the rect size resource, unlike the square size of the audio holder.
         */
        private val itemSize by lazy {
            itemView.resources.getInteger(R.integer.mine_rect_item_size_in_line)
        }

        override fun bind(vo: ContentItem) {
            itemView.tag = vo
            ImageUtils.loadImage(
                binding.styCover,
                ImageUrlHelper.buildUrl(vo.icon, itemSize),
                R.drawable.cmm_bg_default_cover
            )
            binding.titleText.text = vo.name
            // The video holder makes the badge view visible on every bind; the audio holder never
            // changes its visibility.
            binding.accessIcon.isVisible = true
            val resId = ContentResourceMapper.getAccessIcon(vo.authType, vo.contentKind)
            if (resId != 0) {
                ImageLoaderManager.placeholder(resId).into(binding.accessIcon)
            } else {
                binding.accessIcon.setImageResource(0)
            }
            ImageLoaderManager
                .placeholder(R.drawable.comm_ic_video)
                .into(binding.typeIcon)

            // Unlike the favorites adapter, this click is not throttled and reports layoutPosition
            // without checking for -1.
            itemView.setOnClickListener {
                listener?.onItemClick(it, layoutPosition)
            }
        }
    }
}
