/*
 * Binds TopicItem rows showing a title, an optional description, a cover image, an access badge
 * and a content-type icon. Row clicks are passed to itemClickListener with the row's layout
 * position. The base list adapter creates holders through onCreateViewHolder, and all view state
 * is set in the holder's bind.
 */
package com.seldatra.android.course.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldatra.android.course.R
import com.seldatra.android.course.databinding.CosTopicContentItemLayoutBinding
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.utils.ImageUrlHelper
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.base.utils.loadImage
import com.seldatra.ilisten.base.vo.BaseListAdapter
import app.imageloader.ImageLoaderManager
import app.video.TopicItem

class TopicContentListAdapter constructor(
    val coverWidth: Int,
    var itemClickListener: ItemClickListener?,
) : BaseListAdapter<TopicItem>() {

    inner class TopicContentItemViewHolder(val binding: CosTopicContentItemLayoutBinding) :
        BaseBindingVH<TopicItem>(binding) {

        @SuppressLint("SetTextI18n")
        override fun bind(item: TopicItem) {
            // The item is stored as the row view's tag, so it can be read back from the clicked
            // view.
            itemView.tag = item
            binding.tvTitle.text = item.title
            // Visibility is set in both branches because recycled holders may carry the state of
            // an earlier item.
            if (item.desc.isNullOrEmpty()) {
                binding.tvDesc.visibility = View.GONE
            }else{
                binding.tvDesc.visibility = View.VISIBLE
                binding.tvDesc.text = item.desc
            }
            // coverWidth is passed to the URL builder to size the requested image, and the default
            // cover drawable is shown as the placeholder.
            binding.styCover.loadImage(ImageUrlHelper.buildImageUrl(item.image, coverWidth), R.drawable.cmm_bg_default_cover)
            // authType 1 picks a badge by contentKind ("K", "S", or any other value), 2 shows the
            // paid badge, and any other value hides the badge.
            when (item.authType) {
                1 -> {
                    binding.ivAuthTag.visibility = View.VISIBLE
                    when (item.contentKind) {
                        "K" -> ImageLoaderManager.placeholder(R.drawable.comm_ic_vip_knowledge)
                            .into(binding.ivAuthTag)

                        "S" -> ImageLoaderManager.placeholder(R.drawable.comm_ic_vip_story)
                            .into(binding.ivAuthTag)
                        else -> ImageLoaderManager.placeholder(R.drawable.ic_audio_tag_vip)
                            .into(binding.ivAuthTag)
                    }
                }
                2 -> {
                    binding.ivAuthTag.visibility = View.VISIBLE
                    ImageLoaderManager.placeholder(R.drawable.comm_ic_paid).into(binding.ivAuthTag)
                }
                else -> binding.ivAuthTag.visibility = View.GONE
            }

            // Only "V" gets the video icon; every other value, including null, shows the audio
            // icon.
            when (item.contentType) {
                "V" -> ImageLoaderManager.placeholder(R.drawable.comm_ic_video)
                    .into(binding.ivContentType)
                else -> ImageLoaderManager.placeholder(R.drawable.comm_ic_audio).into(binding.ivContentType)
            }

            // The click listener is reset on every bind, so each recycled row keeps exactly one.
            itemView.setOnClickListener { v -> onItemClick(v) }
        }

        private fun onItemClick(v: View) {
            // The listener is read at click time, so replacing itemClickListener affects rows
            // already bound, and a null listener makes clicks do nothing.
            itemClickListener?.onItemClick(itemView, layoutPosition)
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseBindingVH<TopicItem> {
        // The binding is inflated with no parent, so the RecyclerView supplies the row's layout
        // params when it attaches the row.
        val binding = CosTopicContentItemLayoutBinding.inflate(LayoutInflater.from(parent.context))
        return TopicContentItemViewHolder(binding)
    }
}
