/*
 * Binds search recommendation items to RecyclerView rows in three layouts: video for content type
 * "V", audio for "A", and a "more" row for any other type. ListAdapter diffs each submitted list
 * with the callback below and binds through each holder's bind. The audio and video holders fill
 * cover, name, badge and type icon, while the more row shows no item data. Every holder puts the
 * item in the row's tag and reports clicks with the current layoutPosition to clickListener, which
 * may be set after construction.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.imageloader.ImageLoaderManager
import app.story.model.ContentVO
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.utils.ImageUrlHelper
import com.seldatra.ilisten.base.utils.ImageUtils
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.StySearchRecommendItemAudioLayoutBinding
import com.seldatra.ilisten.story.databinding.StySearchRecommendItemMoreLayoutBinding
import com.seldatra.ilisten.story.databinding.StySearchRecommendItemVideoLayoutBinding

class SearchRecommendAdapter(var clickListener: ItemClickListener? = null) :
    ListAdapter<ContentVO, BaseBindingVH<ContentVO>>(object :
        DiffUtil.ItemCallback<ContentVO>() {
        /**
         * Identity needs both id and content type, so a change of type for the same id is diffed
         * as a removal plus an insertion, which also lets the view type change.
         */
        override fun areItemsTheSame(oldItem: ContentVO, newItem: ContentVO): Boolean {
            return oldItem.contentId == newItem.contentId && oldItem.contentType == newItem.contentType
        }

        /**
         * Only name and cover count as content, so an item whose other fields alone change is not
         * reported as changed and keeps its current binding.
         */
        override fun areContentsTheSame(oldItem: ContentVO, newItem: ContentVO): Boolean {
            return oldItem.contentName == newItem.contentName && oldItem.cover == newItem.cover
        }

    }) {

    // These are the codes returned by getItemViewType; any value other than videoType or audioType
    // reaches the MoreVH branch.
    private val audioType = 1
    private val videoType = 2
    private val otherType = 99

    override fun onBindViewHolder(holder: BaseBindingVH<ContentVO>, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingVH<ContentVO> {
        if (viewType == videoType) {
            val binding = StySearchRecommendItemVideoLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return VideoVH(binding)
        } else if (viewType == audioType) {
            val binding = StySearchRecommendItemAudioLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return AudioVH(binding)
        } else {
            val binding = StySearchRecommendItemMoreLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MoreVH(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).contentType) {
            "V" -> videoType
            "A" -> audioType
            else -> otherType
        }
    }

    inner class AudioVH(val binding: StySearchRecommendItemAudioLayoutBinding) :
        BaseBindingVH<ContentVO>(binding) {
        /**
         * Unlike the rank rows, these rows show no rank number and no description.
         */
        override fun bind(item: ContentVO) {

            // The audio row passes 5 to buildCoverUrl and the video row passes 3; a null cover
            // goes to the reset below instead.
            item.cover?.let {
                ImageUtils.loadImage(
                    binding.styCover,
                    ImageUrlHelper.buildCoverUrl(it, 5),
                    R.drawable.cmm_bg_default_cover
                )
            }
            // Resetting the view and then setting the default drawable keeps a recycled row from
            // showing the previous item's cover.
            if (item.cover == null) {
                ImageLoaderManager.clearView(binding.styCover)
                binding.styCover.setImageResource(R.drawable.cmm_bg_default_cover)
            }
            binding.styName.text = item.contentName


            // An icon value of 0 means absent and hides the view; any other value shows it and
            // loads the icon, which covers both states a recycled row may hold.
            item.badgeIcon.takeIf { it != 0 }?.let {
                binding.styBadge.visibility = View.VISIBLE
                ImageLoaderManager.placeholder(it).into(binding.styBadge)
            } ?: kotlin.run {
                binding.styBadge.visibility = View.GONE
            }

            item.typeIcon.takeIf { it != 0 }?.let {
                binding.styTypeIcon.visibility = View.VISIBLE
                ImageLoaderManager.placeholder(it).into(binding.styTypeIcon)
            } ?: kotlin.run {
                binding.styTypeIcon.visibility = View.GONE
            }

            // Storing the item lets the listener get it from the clicked view, since the listener
            // itself only receives the view and a position.
            this.itemView.tag = item
            this.itemView.setOnClickListener { v -> handleClick(v) }
        }

        /**
         * layoutPosition is taken at click time, so it reflects the row's current place in the
         * list.
         */
        private fun handleClick(v: View) {
            clickListener?.onItemClick(v, layoutPosition)
        }
    }

    inner class VideoVH(val binding: StySearchRecommendItemVideoLayoutBinding) :
        BaseBindingVH<ContentVO>(binding) {
        /**
         * Same steps as AudioVH.bind, on the video layout and with 3 passed to buildCoverUrl.
         */
        override fun bind(item: ContentVO) {

            item.cover?.let {
                ImageUtils.loadImage(
                    binding.styCover,
                    ImageUrlHelper.buildCoverUrl(it, 3),
                    R.drawable.cmm_bg_default_cover
                )
            }
            if (item.cover == null) {
                ImageLoaderManager.clearView(binding.styCover)
                binding.styCover.setImageResource(R.drawable.cmm_bg_default_cover)
            }
            binding.styName.text = item.contentName

            item.badgeIcon.takeIf { it != 0 }?.let {
                binding.styBadge.visibility = View.VISIBLE
                ImageLoaderManager.placeholder(it).into(binding.styBadge)
            } ?: kotlin.run {
                binding.styBadge.visibility = View.GONE
            }
            item.typeIcon.takeIf { it != 0 }?.let {
                binding.styTypeIcon.visibility = View.VISIBLE
                ImageLoaderManager.placeholder(it).into(binding.styTypeIcon)
            } ?: kotlin.run {
                binding.styTypeIcon.visibility = View.GONE
            }


            this.itemView.tag = item
            this.itemView.setOnClickListener { v -> handleClick(v) }
        }

        private fun handleClick(v: View) {
            clickListener?.onItemClick(v, layoutPosition)
        }

    }

    // binding is a plain constructor parameter, not a property, because bind touches no view
    // inside this layout.
    inner class MoreVH(binding: StySearchRecommendItemMoreLayoutBinding) :
        BaseBindingVH<ContentVO>(binding) {
        /**
         * Only the tag and the click handler are set, so a tap on this row still passes its item,
         * whatever its type, to clickListener.
         */
        override fun bind(item: ContentVO) {

            this.itemView.tag = item
            this.itemView.setOnClickListener { v -> handleClick(v) }
        }

        private fun handleClick(v: View) {
            clickListener?.onItemClick(v, layoutPosition)
        }

    }
}
