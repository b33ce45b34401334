/*
 * Shows favorite chapters in a list, using an audio card or a video card for each item.
 * getItemViewType turns each item's contentType into a view type. onCreateViewHolder inflates the
 * video binding only for type 2 and the audio binding for every other type. Each holder's bind
 * fills in the cover, title, access badge and a fixed type icon. The click handler is attached
 * once per holder and reports the view, the position and the item to the constructor listener.
 */
package com.seldatra.ilisten.mine.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.content.ChapterItem
import app.imageloader.ImageLoaderManager
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.utils.ContentResourceMapper
import com.seldatra.ilisten.base.utils.ImageUrlHelper
import com.seldatra.ilisten.base.utils.ImageUtils
import com.seldatra.ilisten.base.utils.OnItemClickListener as ItemActionListener
import com.seldatra.ilisten.base.utils.setOnThrottledClickListener as setThrottledClickListener
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.ItemPocketNormalAudioLayoutBinding
import com.seldatra.ilisten.mine.databinding.ItemPocketNormalVideoLayoutBinding

/**
 * The holders are inner classes and read listener only when a click happens, so assigning a new
 * listener also changes the target of holders that already exist.
 */
class FavoriteListRecycleAdapter(
    var listener: ItemActionListener<ChapterItem>
) : BaseListAdapter<ChapterItem>() {

    // "A" = audio, "V" = video, anything else falls back to the audio layout
    override fun getItemViewType(position: Int): Int {

        // Types 1 and 3 both get the audio holder, but RecyclerView pools recycled holders by view
        // type, so the two values are never reused for each other.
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

    /**
     * Inflating without a parent drops the root layout's own width and height attributes, and
     * RecyclerView gives the item default layout params instead; the History adapter passes
     * parent, false and keeps them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<ChapterItem> {
        return if (viewType == 2) {
            VideoItemViewHolder(
                ItemPocketNormalVideoLayoutBinding.inflate(LayoutInflater.from(parent.context))
            )
        } else {
            AudioItemViewHolder(
                ItemPocketNormalAudioLayoutBinding.inflate(LayoutInflater.from(parent.context))
            )
        }
    }

    inner class AudioItemViewHolder(val binding: ItemPocketNormalAudioLayoutBinding) :
        BaseBindingVH<ChapterItem>(binding) {

        /**
         * Lazy, so the resource is read once per holder on first bind; the value is passed as the
         * size argument of ImageUrlHelper.buildUrl.
         */
        val itemSize by lazy {
            itemView.resources.getInteger(R.integer.mine_square_item_size_in_line)
        }


        /**
         * The click handler is set once, when the holder is created. The item is looked up by
         * adapterPosition at click time, so a recycled holder reports the item it currently shows.
         */
        init {
            itemView.setThrottledClickListener {
                // adapterPosition is -1 while the holder is being removed or an adapter update is
                // still pending, and the check drops such clicks instead of calling getItem(-1).
                val position = adapterPosition
                if (position >= 0) {
                    listener.onItemClick(
                        it,
                        position,
                        getItem(position)
                    )
                }
            }
        }

        override fun bind(vo: ChapterItem) {
            // The tag carries whichever item the recycled view shows now.
            itemView.tag = vo
            ImageUtils.loadImage(
                binding.styCover,
                ImageUrlHelper.buildUrl(vo.icon, itemSize),
                R.drawable.cmm_bg_default_cover
            )
            binding.titleText.text = vo.name
            // A result of 0 means there is no badge for this authType and contentKind pair.
            val resId = ContentResourceMapper.getAccessIcon(vo.authType, vo.contentKind)
            if (resId != 0) {
                ImageLoaderManager.placeholder(resId).into(binding.accessIcon)
            } else {
                // The badge is cleared explicitly, because otherwise a recycled holder would keep
                // the badge of the item it showed before.
                binding.accessIcon.setImageResource(0)
            }
            // The type icon depends only on the holder class, not on the item.
            ImageLoaderManager
                .placeholder(R.drawable.comm_ic_audio)
                .into(binding.typeIcon)
        }
    }

    inner class VideoItemViewHolder(val binding: ItemPocketNormalVideoLayoutBinding) :
        BaseBindingVH<ChapterItem>(binding) {

        /**
         * Same as the audio holder but reads the rect size resource, so video covers are requested
         * at a different size.
         */
        val itemSize by lazy {
            itemView.resources.getInteger(R.integer.mine_rect_item_size_in_line)
        }

        init {
            // Same position lookup and -1 guard as the audio holder.
            itemView.setThrottledClickListener {
                val position = adapterPosition
                if (position >= 0) {
                    listener.onItemClick(
                        it,
                        position,
                        getItem(position)
                    )
                }
            }
        }

        override fun bind(vo: ChapterItem) {
            itemView.tag = vo
            ImageUtils.loadImage(
                binding.styCover,
                ImageUrlHelper.buildUrl(vo.icon, itemSize),
                R.drawable.cmm_bg_default_cover
            )
            binding.titleText.text = vo.name
            val resId = ContentResourceMapper.getAccessIcon(vo.authType, vo.contentKind)
            // As in the audio holder, a zero resId clears any badge left from an earlier item.
            if (resId != 0) {
                ImageLoaderManager.placeholder(resId).into(binding.accessIcon)
            } else {
                binding.accessIcon.setImageResource(0)
            }
            ImageLoaderManager
                .placeholder(R.drawable.comm_ic_video)
                .into(binding.typeIcon)
        }
    }
}
