/*
 * Lists a video course's chapters in a RecyclerView. Items whose type is 0 become section headings
 * and all others become chapter rows. getItemViewType picks a heading or row view type, and
 * onCreateViewHolder maps that type to a holder. Each row holder builds a ChapterViewBinder over
 * its binding's views and hands it the item and its layout position. The binder fills the name,
 * progress text, duration and play-state icon, and sends clicks to the shared listener field. The
 * fullScreen flag, fixed at construction, chooses both the row layout and which of two
 * state-styling schemes is used.
 */
package com.seldatra.android.course.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.seldatra.android.course.R
import com.seldatra.android.course.databinding.CosItemCourseChapterFullScreenVideoLayoutBinding
import com.seldatra.android.course.databinding.CosItemCourseChapterLayoutBinding
import com.seldatra.android.course.databinding.CosItemCourseTitleLayoutBinding
import com.seldatra.ilisten.base.adapter.BaseBindingVH
import com.seldatra.ilisten.base.adapter.BaseBindingVH3
import com.seldatra.ilisten.base.vo.BaseListAdapter
import app.video.ChapterItem
import session.UserSession

/**
 * Video course chapter adapter
 */
class VideoCourseChapterAdapter(val fullScreen: Boolean = false) :
    BaseListAdapter<ChapterItem>() {
    companion object {
        const val DISPLAY_MODE_SHOW_CATALOG = 2

        const val VIEW_TYPE_CATALOG_TITLE = 1
        const val VIEW_TYPE_CATALOG_ITEM = 2
        /**
         * The NAME pair is used when displayMode is anything other than DISPLAY_MODE_SHOW_CATALOG,
         * and both pairs create the same holders in onCreateViewHolder.
         */
        const val VIEW_TYPE_NAME_TITLE = 11
        const val VIEW_TYPE_NAME_ITEM = 12
    }

    var listener: OnItemClickListener? = null
    /**
     * Only decides which pair of view-type constants getItemViewType returns; assigning it does
     * not rebind existing rows by itself.
     */
    var displayMode = DISPLAY_MODE_SHOW_CATALOG

    override fun getItemViewType(position: Int): Int {
        // items of type 0 are shown as titles
        return if (displayMode == DISPLAY_MODE_SHOW_CATALOG) {
            // The range check makes a position outside currentList fall through to the row type
            // instead of calling getItem on it.
            if (position in 0 until currentList.size && getItem(position).type == 0) {
                VIEW_TYPE_CATALOG_TITLE
            } else {
                VIEW_TYPE_CATALOG_ITEM
            }
        } else {
            if (position in 0 until currentList.size && getItem(position).type == 0) {
                VIEW_TYPE_NAME_TITLE
            } else {
                VIEW_TYPE_NAME_ITEM
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingVH<ChapterItem> {
        return when (viewType) {
            // Heading types from both display modes share one holder, and every other value,
            // including an unknown one, gets a chapter row.
            VIEW_TYPE_CATALOG_TITLE, VIEW_TYPE_NAME_TITLE -> {
                TitleViewHolder(parent)
            }
            else -> {
                // Only row types branch on fullScreen; headings use the same layout in both modes.
                if (fullScreen) {
                    FullItemViewHolder(parent)
                } else {
                    ItemViewHolder(parent)
                }
            }
        }
    }

    /**
     * 章节标题Item类
     */
    internal inner class TitleViewHolder(parent: ViewGroup) :
        BaseBindingVH3<ChapterItem, CosItemCourseTitleLayoutBinding>(
            parent,
            CosItemCourseTitleLayoutBinding::inflate
        ) {
        override fun bind(item: ChapterItem) {
            binding.title.text = item.categoryName
        }
    }

    /**
     * Fills one chapter row from a ChapterItem; a new instance is made on every bind, so it keeps
     * no state between items apart from the row view it is given.
     */
    private inner class ChapterViewBinder(
        private val chp_name: TextView,
        private val chp_time: TextView,
        private val chp_study_count: TextView,
        private val chp_finish: TextView,
        private val chp_state: ImageView,
        private val detailView: TextView?
    ) {
        private lateinit var itemView: View

        fun bind(itemV: View, item: ChapterItem, position: Int) {
            // itemView must be assigned before bindFinishStatus and bindTime run, since both read
            // its context for strings; reading it earlier throws
            // UninitializedPropertyAccessException.
            itemView = itemV
            // The tag is what onItemClick reads back, so a click reports the item last bound to
            // this view.
            itemView.tag = item
            bindName(item)
            bindFinishStatus(item)
            bindTime(item)

            if (detailView != null) {
                // The audition mark shows only when authType is positive and isFree is true; a
                // null isFree counts as false.
                val canAudition = (item.authType > 0) && (item.isFree == true)
                detailView.visibility = if (canAudition) View.VISIBLE else View.GONE
            }
            if (fullScreen) {
                bindSelectedState(item)
            } else {
                bindCheckedState(item)
            }

            // position is captured at bind time, so the listener gets the layout position from the
            // last bind, not one recomputed at click time.
            itemView.setOnClickListener {
                onItemClick(this@VideoCourseChapterAdapter, position, it)
            }
        }

        private fun onItemClick(adapter: VideoCourseChapterAdapter, position: Int, view: View) {
            // A view whose tag is not a ChapterItem produces no callback, and nothing happens
            // while listener is null.
            val item = view.tag as? ChapterItem
            if (item != null) {
                adapter.listener?.onItemClick(item, position)
            }
        }

        private fun bindName(item: ChapterItem) {
            chp_name.text = item.chapterName
        }

        @SuppressLint("SetTextI18n")
        private fun bindFinishStatus(item: ChapterItem) {
            //目录展示不显示学习多少次
            chp_study_count.visibility = View.GONE
            // Logged-out users see no finish label at all; logged-in users see either the finished
            // text or a progress or not-started text.
            if (!UserSession.instance.isLogin()) {
                chp_finish.visibility = View.GONE
            } else {
                val isPlayed = item.isPlayed
                if (isPlayed) {
                    chp_finish.text = itemView.context.getString(R.string.cos_chapter_finish)
                    chp_finish.visibility = View.VISIBLE
                } else {
                    var progress = 0
                    if (item.totalTimeMs > 0 && item.lastPlayTimeMs > 0) {
                        // Integer percentage of playback: for example, lastPlayTimeMs 30000 of
                        // totalTimeMs 120000 gives 3000000 / 120000 = 25, shown through
                        // cos_chapter_progress; a zero or negative time on either side leaves
                        // progress at 0, which shows the not-finished text.
                        progress = item.lastPlayTimeMs * 100 / item.totalTimeMs
                    }
                    chp_finish.text = when {
                        progress <= 0 -> itemView.context.getString(R.string.cos_chapter_no_finish)
                        else -> itemView.context.getString(R.string.cos_chapter_progress, progress)
                    }
                    chp_finish.visibility = View.VISIBLE
                }
            }
        }

        private fun bindCheckedState(item: ChapterItem) {
            // Requires the normal layout's chapter name view to be an AppCompatCheckedTextView;
            // any other TextView throws ClassCastException here.
            val textView = chp_name as AppCompatCheckedTextView
            val stateIconResId: Int
            // Checked, selected and fake-bold together style the name for each status: 0 is
            // checked only, 1 is selected only, 2 and 3 set both plus bold (2 with the pause icon,
            // 3 with play), and any other value sets neither and shows the disabled icon.
            when (item.status) {
                // 默认
                0 -> {
                    stateIconResId = R.drawable.icon_detail_chapter_play
                    textView.isChecked = true
                    textView.isSelected = false
                    textView.paint.isFakeBoldText = false
                }
                // 等待状态
                1 -> {
                    stateIconResId = R.drawable.icon_detail_chapter_play
                    textView.isChecked = false
                    textView.isSelected = true
                    textView.paint.isFakeBoldText = false
                }
                // 播放状态
                2 -> {
                    stateIconResId = R.drawable.icon_detail_chapter_pause
                    textView.isChecked = true
                    textView.isSelected = true
                    textView.paint.isFakeBoldText = true
                }
                // 暂停
                3 -> {
                    stateIconResId = R.drawable.icon_detail_chapter_play
                    textView.isChecked = true
                    textView.isSelected = true
                    textView.paint.isFakeBoldText = true
                }
                else -> {
                    stateIconResId = R.drawable.icon_detail_chapter_disable
                    textView.isChecked = false
                    textView.isSelected = false
                    textView.paint.isFakeBoldText = false
                }
            }
            // The tint is set for every status, to null when the status is not 1, so a recycled
            // row does not keep the waiting-state tint; below Lollipop imageTintList is
            // unavailable and no tint is applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                chp_state.imageTintList =
                    if (item.status == 1) ColorStateList.valueOf(
                        Color.parseColor("#C0C0CC")
                    ) else null
            }
            chp_state.setImageResource(stateIconResId)
        }

        private fun bindSelectedState(item: ChapterItem) {
            val stateIconResId: Int
            // Full-screen rows only toggle selection: statuses 2 and 3 select the name, 2 also
            // shows the playing icon, and any unknown status gets the disabled icon.
            when (item.status) {
                0 -> {
                    stateIconResId = R.drawable.icon_detail_chapter_play
                    chp_name.isSelected = false
                }
                // 等待状态
                1 -> {
                    stateIconResId = R.drawable.icon_detail_chapter_play
                    chp_name.isSelected = false
                }
                2 -> {
                    stateIconResId = R.drawable.ic_cos_status_playing
                    chp_name.isSelected = true
                }
                3 -> {
                    stateIconResId = R.drawable.icon_detail_chapter_play
                    chp_name.isSelected = true
                }
                else -> {
                    stateIconResId = R.drawable.icon_detail_chapter_disable
                    chp_name.isSelected = false
                }
            }
            chp_state.setImageResource(stateIconResId)
        }

        @SuppressLint("SetTextI18n")
        private fun bindTime(item: ChapterItem) {
            val splits = item.chapterTime
            // Anything but a two-element chapterTime leaves chp_time as previously bound; a
            // non-numeric part makes toInt throw NumberFormatException.
            if (splits != null && splits.size == 2) {
                // Values below 10 get a leading zero, so parts "5" and "30" become "05" and "30"
                // before being placed into cos_chapter_time.
                val firstTime = if (splits[0].toInt() < 10) {
                    "0" + splits[0]
                } else {
                    splits[0].toInt().toString()
                }
                val lastTime = if (splits[1].toInt() < 10) {
                    "0" + splits[1]
                } else {
                    splits[1].toInt().toString()
                }
                val times =
                    String.format(itemView.context.getString(R.string.cos_chapter_time), firstTime, lastTime)
                val timesFinal = "$times "
                chp_time.text = timesFinal
            }
        }
    }

    /**
     * item满屏样式
     */
    private inner class FullItemViewHolder(
        parent: ViewGroup
    ) : BaseBindingVH3<ChapterItem, CosItemCourseChapterFullScreenVideoLayoutBinding>(
        parent,
        CosItemCourseChapterFullScreenVideoLayoutBinding::inflate
    ) {
        override fun bind(item: ChapterItem) {
            // Passes null as detailView because this layout has no audition view, which skips the
            // audition visibility step.
            val binder = ChapterViewBinder(
                binding.chapterName, binding.time,
                binding.studyCount, binding.studyFinishStatus,
                binding.playStatusIcon, null
            )
            binder.bind(this.itemView, item, layoutPosition)
        }
    }

    /**
     * item样式
     */
    private inner class ItemViewHolder(parent: ViewGroup) :
        BaseBindingVH3<ChapterItem, CosItemCourseChapterLayoutBinding>(
            parent,
            CosItemCourseChapterLayoutBinding::inflate
        ) {
        override fun bind(item: ChapterItem) {
            val binder = ChapterViewBinder(
                binding.chapterName, binding.time,
                binding.studyCount, binding.studyFinishStatus,
                binding.playStatusIcon, binding.audition
            )

            binder.bind(this.itemView, item, layoutPosition)
        }
    }

    /**
     * Receives the tapped chapter and the layout position captured when its row was last bound;
     * heading rows never call it.
     */
    interface OnItemClickListener {
        fun onItemClick(
            item: ChapterItem,
            position: Int
        )
    }
}
