/*
 * Lists play records with one view type, each holder filling cover, kind colour, type icon, name
 * and a progress line from a ContentItem. The description picks a string resource by contentType
 * and formats it with a caption and a whole-number percentage, while taps report the holder's
 * position to the optional listener.
 */
package com.seldatra.ilisten.mine.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.content.ContentItem
import app.imageloader.ImageLoaderManager
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.adapter.BaseBindingVH3
import com.seldatra.ilisten.base.utils.ContentResourceMapper
import com.seldatra.ilisten.base.utils.ImageUrlHelper
import com.seldatra.ilisten.base.utils.ImageUtils
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.MinePlayRecordListItemSquareBinding

class PlayRecordListAdapter(
    var listener: ItemClickListener? = null
) : BaseListAdapter<ContentItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<ContentItem> {
        return AudioItemViewHolder(parent)
    }

    /**
     * Inner, so each holder reads the adapter's current listener when clicked, which lets listener
     * be replaced after holders exist.
     */
    inner class AudioItemViewHolder(parent: ViewGroup) :
        BaseBindingVH3<ContentItem, MinePlayRecordListItemSquareBinding>(
            parent,
            MinePlayRecordListItemSquareBinding::inflate
        ) {

        override fun bind(item: ContentItem) {
            itemView.tag = item

            binding.let { binding ->
                val request = ImageLoaderManager.load(ImageUrlHelper.buildUrl(item.icon))
                    .placeholder(R.drawable.cmm_bg_default_cover)
                ImageUtils.options(request).into(binding.ivCover)
                binding.vKind.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.vKind.context, ContentResourceMapper.getContentTypeColor(item.contentKind)
                    )
                )
                // The type icon is loaded for every content type, but only C, V and A keep it
                // visible below.
                ImageLoaderManager.loadResource(
                    ContentResourceMapper.getContentTypeIcon(item.contentType)
                )
                    .into(binding.ivType)
                when (item.contentType) {
                    "C", "V", "A" -> {
                        binding.ivType.visibility = View.VISIBLE
                    }

                    else -> {
                        binding.ivType.visibility = View.GONE
                    }
                }
                binding.tvName.text = item.name
                // Unknown content types reuse the audio string; the first format argument is
                // contentItemName when non-empty, else intro, else an empty string.
                binding.tvDesc.text = itemView.context.getString(
                    when (item.contentType) {
                        "A" -> {
                            R.string.mine_play_record_item_desc_audio
                        }

                        "C" -> {
                            R.string.mine_play_record_item_desc_comic
                        }

                        "V" -> {
                            R.string.mine_play_record_item_desc_video
                        }

                        else -> {
                            R.string.mine_play_record_item_desc_audio
                        }
                    },
                    item.contentItemName?.takeIf { it.isNotEmpty() } ?: item.intro ?: "",
                    if (item.totalTimeMs <= 0) {
                        // A zero or negative total gives 0%, which also avoids dividing by zero.
                        0
                    } else {
                        ((100 * item.lastPositionMs.toDouble()) / item.totalTimeMs.toDouble()).toInt()
                            .run {
                                // Progress is truncated, not rounded, and capped at 100: 90000 of
                                // 120000 ms gives 75, while 130000 of 120000 gives 108, shown as
                                // 100.
                                if (this > 100) {
                                    100
                                } else {
                                    this
                                }
                            }
                    }
                )
            }

            itemView.setOnClickListener {
                // layoutPosition is read at click time, so it reflects the current layout rather
                // than the position at bind.
                listener?.onItemClick(itemView, layoutPosition)
            }
        }
    }
}
