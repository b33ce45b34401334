/*
 * Lists AudioItem entries as square cards. Each holder resolves the cover URL with ImageUrlHelper,
 * loads it through ImageLoaderManager, and shows an access-type tag icon chosen by
 * ContentResourceMapper from authType and contentKind. The text below is the title plus either a
 * chapter count or the intro, depending on showChapterCount. Clicks report the row view and its
 * adapter position to clickListener, and clearImages empties both image views.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.seldatra.android.AppConfig
import com.seldatra.android.story.biz.R
import com.seldatra.android.story.biz.databinding.StoryListItemSquareBinding
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.adapter.BaseBindingVH3
import com.seldatra.ilisten.base.utils.ContentResourceMapper
import com.seldatra.ilisten.base.utils.ImageUrlHelper
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.base.utils.applyCoverStyle
import com.seldatra.ilisten.base.vo.BaseListAdapter
import app.imageloader.ImageLoaderManager
import app.story.model.AudioItem

class StoryListAdapter(
    private val activity: FragmentActivity,
    var clickListener: ItemClickListener? = null,
    var showChapterCount: Boolean = false
) : BaseListAdapter<AudioItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<AudioItem> {
        return AudioItemViewHolder(parent)
    }

    inner class AudioItemViewHolder(parent: ViewGroup) :
        BaseBindingVH3<AudioItem, StoryListItemSquareBinding>(parent,
            StoryListItemSquareBinding::inflate) {
        /**
         * Nullable lookups: if the inflated layout lacks these ids, the text is simply left unset.
         */
        var titleView: TextView? = itemView.findViewById(R.id.sty_title)
        var descView: TextView? = itemView.findViewById(R.id.sty_desc)

        override fun bind(item: AudioItem) {
            // 封面图
            val url = ImageUrlHelper.resolveUrl(item.audioIcon)
            ImageLoaderManager.loadUrl(url)
                .placeholder(R.drawable.sty_bg_cover_def)
                .applyCoverStyle()
                .into(this.binding.styCover)
            // Tags the cover view with the resolved URL it was asked to load.
            binding.styCover.tag = url

            binding.styTag.visibility = View.VISIBLE

            // 付费类型
            val iconId = ContentResourceMapper.getAccessIcon(
                item.authType,
                item.contentKind
            )
            // An icon id of 0 means no tag icon. setImageResource(0) clears any icon left from a
            // previous item on this reused holder.
            if (iconId != 0) {
                ImageLoaderManager.loadRes(iconId)
                    .into(this.binding.styTag)
            } else {
                binding.styTag.setImageResource(0)
            }

            itemView.tag = item
            titleView?.text = item.audioName
            // showChapterCount is read at bind time, so changing it only affects rows bound
            // afterwards.
            if (showChapterCount) {
                descView?.text = AppConfig.application.getString(
                    R.string.story_audio_chapter_count,
                    item.chapterCount
                )
            } else {
                descView?.text = item.audioIntro
            }

            // position is read when the click happens, not captured at bind, so it reflects the
            // holder's position at that moment.
            itemView.setOnClickListener { clickListener?.onItemClick(itemView, position) }
        }

        override fun clearImages() {
            clearImage(this.binding.styCover)
            clearImage(this.binding.styTag)
        }
    }

    /**
     * Clears the bitmap, the drawable and the background resource so no image from a previous item
     * remains.
     */
    private fun clearImage(image: ImageView) {
        image.setImageBitmap(null)
        image.setImageDrawable(null)
        image.setBackgroundResource(0)
    }
}
