/*
 * Renders the chapter list of the playing screen and tracks which chapter is current and whether
 * it plays. setCurrent changes that state and asks for a rebind of only the old and new current
 * rows. ChapterVH.bind reads the state to select the title and to pick the pause, play or disabled
 * icon. Taps go to the listener given at construction.
 */
package com.seldatra.ilisten.story.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.story.model.StoryChapter
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.vo.BaseListAdapter
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.StoryItemDetailChapterBinding

/**
 * The chapter list of the playing screen. The chapter of currentChapterId is marked as playing
 * (or paused); a tap reports the chapter and its 1-based number.
 */
class PlayingChapterAdapter(
    private val listener: ChapterClickListener?
) : BaseListAdapter<StoryChapter>() {

    /**
     * Only setCurrent writes it, which keeps it in step with currentPlaying and with the rows it
     * refreshes.
     */
    var currentChapterId: String? = null
        private set
    private var currentPlaying: Boolean = false

    interface ChapterClickListener {
        fun onChapterItemClick(item: StoryChapter, shortChapterId: Int)
    }

    /**
     * Marks the chapter the player holds; rows whose mark changes are bound again.
     */
    fun setCurrent(chapterId: String?, playing: Boolean) {
        // The same chapter in the same play state refreshes no rows.
        if (chapterId == currentChapterId && playing == currentPlaying) return
        // The old row must be found before currentChapterId is overwritten; looking it up
        // afterwards would find the new row.
        val old = currentList.indexOfFirst { it.chapterId == currentChapterId }
        currentChapterId = chapterId
        currentPlaying = playing
        val new = currentList.indexOfFirst { it.chapterId == chapterId }
        // An index of -1 means the chapter is not in the list. For example, old 2 and new 5
        // refresh rows 2 and 5, while pausing the same chapter (old and new both 3) refreshes row
        // 3 only once.
        if (old >= 0) notifyItemChanged(old)
        if (new >= 0 && new != old) notifyItemChanged(new)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<StoryChapter> {
        val binding = StoryItemDetailChapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChapterVH(binding)
    }

    inner class ChapterVH(private val binding: StoryItemDetailChapterBinding) :
        BaseBindingVH<StoryChapter>(binding) {

        override fun bind(item: StoryChapter) {
            // A chapter with a null id never counts as current, even when currentChapterId is null
            // too.
            val current = item.chapterId != null && item.chapterId == currentChapterId
            binding.chpTitle.text = item.chapterName ?: ""
            binding.chpTitle.isSelected = current
            binding.chpAudioTimes.text = item.durationLabel ?: ""
            binding.chpDmTimes.visibility = if (item.dmCount > 0) View.VISIBLE else View.GONE
            binding.chpDmTimes.text = item.dmCount.toString()
            // Free chapters of a paid story are marked as trials.
            binding.chpAuth.visibility = if (item.authType > 0 && item.isFree) View.VISIBLE else View.GONE
            binding.chpAuth.setText(R.string.story_audition)
            // The order matters: the current chapter shows pause only while it plays. When paused,
            // it falls through to play or disabled like any other row, depending on hasPlayUrl.
            binding.chpState.setImageResource(
                when {
                    current && currentPlaying -> R.drawable.icon_detail_chapter_pause
                    item.hasPlayUrl() -> R.drawable.icon_detail_chapter_play
                    else -> R.drawable.icon_detail_chapter_disable
                }
            )
            itemView.setOnClickListener {
                // The position is read at tap time, so it matches the row after list changes; +1
                // makes it 1-based, so row 0 reports chapter 1. Taps during a removal, when the
                // position is NO_POSITION, are ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener?.onChapterItemClick(item, position + 1)
                }
            }
        }
    }

}
