/*
 * Shows a list of videos with a single row layout. Each row holds a cover image, an access-type
 * badge, the name, and either a chapter count or an intro line. showChapterCount, fixed at
 * construction, picks which of those two goes into the description, and clicks go to the optional
 * ItemClickListener.
 */
package com.seldatra.android.course.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.seldatra.android.AppConfig
import com.seldatra.android.course.R
import com.seldatra.android.course.databinding.CosVideoListItemLayoutBinding
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.adapter.BaseBindingVH3
import com.seldatra.ilisten.base.utils.ContentResourceMapper
import com.seldatra.ilisten.base.utils.ImageUrlHelper
import com.seldatra.ilisten.base.utils.ImageUtils
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.base.vo.BaseListAdapter
import app.imageloader.ImageLoaderManager
import app.video.VideoItem

class VideoListAdapter(
    private val activity: FragmentActivity,
    private var listener: ItemClickListener?,
    private var showChapterCount: Boolean
) : BaseListAdapter<VideoItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<VideoItem> {
        return ItemViewHolder(parent)
    }

    private inner class ItemViewHolder(parent: ViewGroup) :
        BaseBindingVH3<VideoItem, CosVideoListItemLayoutBinding>(
            parent, CosVideoListItemLayoutBinding::inflate
        ) {
        override fun bind(item: VideoItem) {
            val styCover = binding.styCover
            styCover.let {
                ImageUtils.loadImage(
                    it,
                    ImageUrlHelper.buildUrl(item.videoIcon, 4),
                    R.drawable.cmm_bg_default_cover
                )
            }
            binding.icon.visibility = View.VISIBLE
            // getAccessIcon returns a drawable resource id, with 0 meaning no badge;
            // setImageResource(0) then clears any badge left from a recycled row.
            val path = ContentResourceMapper.getAccessIcon(item.authType, item.contentKind)
            if (path != 0) {
                ImageLoaderManager.placeholder(path).into(binding.icon)
            } else {
                binding.icon.setImageResource(0)
            }

            binding.name.text = item.videoName
            if (showChapterCount) {
                binding.desc.text =
                    AppConfig.getApplication().getString(R.string.cos_audio_chapter_count, item.chapterCount)
            } else {
                binding.desc.text = item.videoIntro
            }

            // position is read when the click happens rather than at bind time, and nothing is
            // sent while listener is null.
            itemView.setOnClickListener {
                listener?.onItemClick(itemView, position)
            }
        }
    }
}
