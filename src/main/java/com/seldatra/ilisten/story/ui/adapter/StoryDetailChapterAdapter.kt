/*
 * Shows a story's chapter list in which group header rows and playable chapter rows share one list
 * of DownloadChapter. getItemViewType picks the row kind from isGroupChapter, and
 * onCreateViewHolder inflates the matching binding. Chapter rows show the title, duration,
 * audition badge, play progress, and a status-dependent icon and title style. Single clicks go to
 * the listener given to setListener, which is read at click time, so a listener set after binding
 * still receives them.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.utils.ClickUtils
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.StoryDetailChaptersListItemGroupBinding
import com.seldatra.ilisten.story.databinding.StyDetailFragmentChaptersItemBinding
import app.story.model.DownloadChapter
import app.story.model.StoryChapter

class StoryDetailChapterAdapter : BaseListAdapter<DownloadChapter>() {

    private var listener: OnChapterClickListener? = null
    val chapterViewType = 1
    /**
     * groupViewType is mutable. onCreateViewHolder checks it first, so if it were set equal to
     * chapterViewType, every row would inflate as a group header.
     */
    var groupViewType = 0

    /**
     * Returns this so the call can be chained after construction. Passing null stops click
     * delivery.
     */
    fun setListener(listener: OnChapterClickListener?): StoryDetailChapterAdapter {
        this.listener = listener
        return this
    }

    interface OnChapterClickListener {
        /**
         * Receives the row's DownloadChapter item, passed here as a StoryChapter.
         */
        fun onChapterClick(chapter: StoryChapter)
    }

    /**
     * Any viewType other than groupViewType, including chapterViewType, gets a chapter row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<DownloadChapter> {
        if (viewType == groupViewType) {
            val itemView = StoryDetailChaptersListItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GroupVH(itemView)
        }
        val itemView =
            StyDetailFragmentChaptersItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChapterVH(itemView)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item.isGroupChapter()) groupViewType else chapterViewType
    }

    inner class GroupVH(private val binding: StoryDetailChaptersListItemGroupBinding) :
        BaseBindingVH<DownloadChapter>(binding) {
        override fun bind(item: DownloadChapter) {
            binding.titleText.text = item.chapterName
        }
    }

    inner class ChapterVH(private val binding: StyDetailFragmentChaptersItemBinding) :
        BaseBindingVH<DownloadChapter>(binding) {
        override fun bind(item: DownloadChapter) {
            // Stores the bound chapter on the row view, replacing any chapter left from a previous
            // bind of this reused holder.
            binding.root.tag = item
            binding.storyDetailChaptersListItemTvTitle.text = item.chapterName ?: ""
            // The trailing space is always appended, so a null durationLabel shows a single space.
            binding.timeText.text = (item.durationLabel ?: "") + " "
            // The audition badge appears only when authType is positive and the chapter is free,
            // for example authType 1 with isFree true.
            binding.storyDetailChaptersListItemTvAudition.visibility = if (item.authType > 0 && item.isFree) View.VISIBLE else View.GONE
            // Completion wins over progress. A progress of 0 or less clears the text, so a reused
            // row never keeps an older chapter's progress.
            if (item.hasPlayCompleted) {
                binding.playProgressText.setText(R.string.story_chapter_finish)
            } else if (item.playProgress > 0) {
                binding.playProgressText.text =
                    itemView.context.getString(R.string.story_chapter_progress, item.playProgress)
            } else {
                binding.playProgressText.text = ""
            }
            updatePlayStatus(item)
            // The click handler is re-attached on every bind, so it always reports the item
            // currently shown in this row.
            ClickUtils.setOnSingleClickListener(binding.root) { listener?.onChapterClick(item) }
        }

        private fun updatePlayStatus(item: DownloadChapter) {
            val playStatusImage = binding.storyDetailChaptersListItemIvPlayStatus
            val titleText = binding.storyDetailChaptersListItemTvTitle

            val checked: Boolean
            val selected: Boolean
            val bold: Boolean
            val icon: Int
            // Status 0 sets only checked and 1 sets only selected, with a grey tint applied below.
            // Status 2 shows the pause icon, and 3 shows the play icon; both set checked, selected
            // and bold. Any other value shows the disabled icon with all three flags false.
            when (item.status) {
                0 -> {
                    icon = R.drawable.icon_detail_chapter_play
                    checked = true
                    selected = false
                    bold = false
                }

                1 -> {
                    icon = R.drawable.icon_detail_chapter_play
                    checked = false
                    selected = true
                    bold = false
                }

                2 -> {
                    icon = R.drawable.icon_detail_chapter_pause
                    checked = true
                    selected = true
                    bold = true
                }

                3 -> {
                    icon = R.drawable.icon_detail_chapter_play
                    checked = true
                    selected = true
                    bold = true
                }

                else -> {
                    icon = R.drawable.icon_detail_chapter_disable
                    checked = false
                    selected = false
                    bold = false
                }
            }
            titleText.isChecked = checked
            titleText.isSelected = selected
            titleText.paint.isFakeBoldText = bold
            // imageTintList exists from API 21. Every other status sets it back to null so a
            // reused row does not keep the grey tint from status 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                playStatusImage.imageTintList =
                    if (item.status == 1) ColorStateList.valueOf(Color.parseColor("#C0C0CC")) else null
            }
            playStatusImage.setImageResource(icon)
        }
    }
}
