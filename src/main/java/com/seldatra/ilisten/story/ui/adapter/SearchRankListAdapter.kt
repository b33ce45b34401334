/*
 * Binds a ranked list of ContentVO items to RecyclerView rows, using a video layout for content
 * type "V" and an audio layout for every other type. ListAdapter diffs each submitted list with
 * the callback below. onCurrentListChanged then rebinds every row, because each holder takes the
 * rank from its layoutPosition and not from the item. Both holders fill cover, name, description,
 * badge and type icon, put the item in the row's tag, and pass clicks with the row's current
 * position to clickListener. clickListener is read at click time, so it can be set or replaced
 * after construction.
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
import com.seldatra.ilisten.story.databinding.StySearchRankItemAudioLayoutBinding
import com.seldatra.ilisten.story.databinding.StySearchRankItemVideoLayoutBinding

class SearchRankListAdapter(var clickListener: ItemClickListener? = null) :
    ListAdapter<ContentVO, BaseBindingVH<ContentVO>>(object :
        DiffUtil.ItemCallback<ContentVO>() {
        /**
         * Two entries count as the same item only when both id and content type match, so an audio
         * and a video entry that share an id stay separate rows.
         */
        override fun areItemsTheSame(oldItem: ContentVO, newItem: ContentVO): Boolean {
            return oldItem.contentId == newItem.contentId && oldItem.contentType == newItem.contentType
        }

        /**
         * Only name and cover are compared here, but onCurrentListChanged rebinds every row after
         * each update anyway.
         */
        override fun areContentsTheSame(oldItem: ContentVO, newItem: ContentVO): Boolean {
            return oldItem.contentName == newItem.contentName && oldItem.cover == newItem.cover
        }

    }) {

    // These are the codes returned by getItemViewType; onCreateViewHolder tests only for
    // videoType, so audioType and otherType both get the audio layout.
    private val audioType = 1
    private val videoType = 2
    private val otherType = 99

    override fun onBindViewHolder(holder: BaseBindingVH<ContentVO>, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * A row's rank follows its position, so after an update every row is bound again, moved ones
     * included.
     */
    override fun onCurrentListChanged(previousList: MutableList<ContentVO>, currentList: MutableList<ContentVO>) {
        // When the new list is empty the range has length zero and nothing is rebound; removed
        // rows are already dispatched by the diff.
        notifyItemRangeChanged(0, currentList.size)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingVH<ContentVO> {
        if (viewType == videoType) {
            val binding = StySearchRankItemVideoLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return VideoVH(binding)
        } else {
            val binding = StySearchRankItemAudioLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return AudioVH(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).contentType) {
            "V" -> videoType
            "A" -> audioType
            else -> otherType
        }
    }

    inner class AudioVH(val binding: StySearchRankItemAudioLayoutBinding) :
        BaseBindingVH<ContentVO>(binding) {
        override fun bind(item: ContentVO) {
            // The first three positions show a rank drawable with empty text; from position 3 on,
            // the text is the position plus one, so position 3 reads "4".
            when (layoutPosition) {
                0 -> {
                    binding.styRankNum.setBackgroundResource(R.drawable.sty_search_ic_rank_1)
                    binding.styRankNum.text = ""
                }

                1 -> {
                    binding.styRankNum.setBackgroundResource(R.drawable.sty_search_ic_rank_2)
                    binding.styRankNum.text = ""
                }

                2 -> {
                    binding.styRankNum.setBackgroundResource(R.drawable.sty_search_ic_rank_3)
                    binding.styRankNum.text = ""
                }

                else -> {
                    // Resource 0 removes any top-three drawable left from an earlier bind of this
                    // recycled row, just as the empty text above clears an old number.
                    binding.styRankNum.setBackgroundResource(0)
                    binding.styRankNum.text = (layoutPosition + 1).toString()
                }
            }
            // A non-null cover is turned into a URL by ImageUrlHelper and loaded with the default
            // cover as fallback; this row passes 5, and the video row passes 3.
            item.cover?.let {
                ImageUtils.loadImage(
                    binding.styCover,
                    ImageUrlHelper.buildCoverUrl(it, 5),
                    R.drawable.cmm_bg_default_cover
                )
            }
            // With no cover, the view is reset through ImageLoaderManager and given the default
            // drawable, so a recycled row does not keep the previous item's picture.
            if (item.cover == null) {
                ImageLoaderManager.clearView(binding.styCover)
                binding.styCover.setImageResource(R.drawable.cmm_bg_default_cover)
            }
            binding.styName.text = item.contentName

            // desc
            binding.styDesc.text = item.desc
            // An icon value of 0 means there is no badge, so the view is hidden; any other value
            // shows the view and loads the icon, since a recycled row may hold either state.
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

            // The tag lets the click listener read the bound item from the view it receives.
            this.itemView.tag = item
            this.itemView.setOnClickListener { v -> handleClick(v) }
        }

        private fun handleClick(v: View) {
            // layoutPosition is read at click time, so the reported position matches where the row
            // is now, not where it was when bound.
            clickListener?.onItemClick(v, layoutPosition)
        }
    }

    inner class VideoVH(val binding: StySearchRankItemVideoLayoutBinding) :
        BaseBindingVH<ContentVO>(binding) {
        /**
         * Same steps as AudioVH.bind, on the video layout and with 3 passed to buildCoverUrl.
         */
        override fun bind(item: ContentVO) {

            when (layoutPosition) {
                0 -> {
                    binding.styRankNum.setBackgroundResource(R.drawable.sty_search_ic_rank_1)
                    binding.styRankNum.text = ""
                }

                1 -> {
                    binding.styRankNum.setBackgroundResource(R.drawable.sty_search_ic_rank_2)
                    binding.styRankNum.text = ""
                }

                2 -> {
                    binding.styRankNum.setBackgroundResource(R.drawable.sty_search_ic_rank_3)
                    binding.styRankNum.text = ""
                }

                else -> {
                    binding.styRankNum.setBackgroundResource(0)
                    binding.styRankNum.text = (layoutPosition + 1).toString()
                }
            }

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

            // desc
            binding.styDesc.text = item.desc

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

}
