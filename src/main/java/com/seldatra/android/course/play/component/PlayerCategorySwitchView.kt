/*
 * A side panel over the video player that lists course chapters and lets the viewer switch
 * chapter. bind keeps the first view model it gets and collects that view model's chapter list
 * flow into the adapter through the view tree's lifecycle scope. Each list it submits then scrolls
 * to the first chapter whose status is 2 or 3. Tapping a row reports it to the callback set by
 * setPlayerCategorySwitchListener and slides the panel out. Player-state and lock changes hide the
 * panel at once.
 */
package com.seldatra.android.course.play.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.seldatra.android.course.adapter.VideoCourseChapterAdapter
import com.seldatra.android.course.databinding.CosPlayerCategoryViewBinding
import com.seldatra.android.course.viewmodel.VideoDetailVM
import com.seldatra.android.vplayer.exo.R
import com.seldatra.ilisten.base.utils.LinearRecyclerViewDivider
import xyz.doikki.videoplayer.controller.ControlWrapper
import app.player3.VideoPlayerListener
import app.video.ChapterItem
import app.video.model.VideoMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PlayerCategorySwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoPlayerListener {

    private val binding: CosPlayerCategoryViewBinding =
        CosPlayerCategoryViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var viewModel: VideoDetailVM? = null
    override fun getView(): View = this

    private var playerCategoryListener: ((item: ChapterItem, index: Int) -> Unit)? = null

    /**
     * On a click the callback runs first and the slide-out starts after it, so the panel is still
     * visible while the callback runs.
     */
    private val categoryAdapter: VideoCourseChapterAdapter by lazy {
        VideoCourseChapterAdapter(true).apply {
            listener = object : VideoCourseChapterAdapter.OnItemClickListener {
                override fun onItemClick(item: ChapterItem, position: Int) {
                    playerCategoryListener?.invoke(item, position)
                    showWithAnimation(false)
                }
            }
        }
    }

    init {
        // The panel starts hidden and only showWithAnimation(true) shows it. The close button
        // hides it with no exit animation.
        visibility = View.GONE
        binding.closeView.setOnClickListener {
            visibility = View.GONE
        }
        val recyclerView = binding.recyclerView
        val animator = recyclerView.itemAnimator
        // With every duration at zero and change animations off, list updates are applied without
        // animated transitions.
        if (animator != null) {
            animator.addDuration = 0
            animator.changeDuration = 0
            animator.moveDuration = 0
            animator.removeDuration = 0
            (animator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        recyclerView.adapter = categoryAdapter
        // 创建 RecyclerView 的分割线，特定的 ViewType (1、11) 需要屏蔽
        recyclerView.addItemDecoration(
            LinearRecyclerViewDivider(
                context, color = Color.parseColor("#33FFFFFF")
            ) {
                var isMode = false
                // 自身是 1 或 11 类型时屏蔽
                val type = binding.recyclerView.adapter?.getItemViewType(it)
                if (type == 1 || type == 11) {
                    isMode = true
                }

                // 后一个 item 是 1 或 11 类型时，也屏蔽当前的分割线
                if (!isMode) {
                    val afterType = binding.recyclerView.adapter?.getItemViewType(it + 1)
                    if (afterType == 1 || afterType == 11) {
                        isMode = true
                    }
                }
                // True suppresses the divider. For example, view types [0, 1, 0, 0] hide the
                // dividers at positions 0 and 1 and keep the one at position 2.
                isMode
            }
        )
    }

    override fun onPlayStateChanged(index: Int) {
    }

    /**
     * A player state change of any kind hides the panel without animation.
     */
    override fun onPlayerStateChanged(page: Int) {
        visibility = View.GONE
    }

    override fun onVisibilityChanged(isShowing: Boolean, ani: Animation?) {
    }

    /**
     * A lock change hides the panel, whichever way the lock goes.
     */
    override fun onLockStateChanged(visible: Boolean) {
        visibility = View.GONE
    }

    override fun setProgress(start: Int, end: Int) {
    }

    override fun onVideoInfo(videoInfo: VideoMedia?) {
    }

    override fun attach(wrapper: ControlWrapper) {
    }

    fun setPlayerCategorySwitchListener(listener: ((item: ChapterItem, index: Int) -> Unit)) {
        playerCategoryListener = listener
    }

    fun submitList2(list: List<ChapterItem>) {
        categoryAdapter.submitList(list) {
            // 设置完list后，滚动到当前章节
            scrollToCurrent(false)
        }
    }

    fun scrollToCurrent(anim: Boolean) {
        // With no lifecycle owner, for example before the view is attached, nothing scrolls.
        val owner = findViewTreeLifecycleOwner() ?: return
        val lifecycleScope = owner.lifecycleScope
        // The search runs on Dispatchers.Default. The scroll is launched back on Main because
        // RecyclerView and its layout manager must be used on the UI thread.
        lifecycleScope.launch(Dispatchers.Default) {
            // 找到当前的章节
            val currentIndex =
                categoryAdapter.currentList.indexOfFirst { it.status == 2 || it.status == 3 }
            if (currentIndex < 0) {
                // 找不到就不滚动
                return@launch
            }
            lifecycleScope.launch(Dispatchers.Main) {
                // 滑动到当前章节
                val m = (binding.recyclerView.layoutManager as? LinearLayoutManager) ?: return@launch
                // If the visibility check throws, the code goes on to scroll. When no row is fully
                // visible, both positions are -1, so the range test fails and the list scrolls as
                // well.
                try {
                    if (currentIndex >= m.findFirstCompletelyVisibleItemPosition()
                        && currentIndex <= m.findLastCompletelyVisibleItemPosition()
                    ) {
                        // 在当前屏幕中，不滚动
                        return@launch
                    }
                } catch (_: Throwable) {
                }
                // submitList2 passes false, so a newly submitted list jumps straight to the
                // chapter without a smooth scroll.
                if (anim) {
                    binding.recyclerView.smoothScrollToPosition(currentIndex)
                } else {
                    binding.recyclerView.scrollToPosition(currentIndex)
                }
            }
        }
    }

    fun showWithAnimation(show: Boolean) {
        // Showing sets VISIBLE before the slide-in starts. Hiding clears visibility only in
        // onAnimationEnd, so the slide-out can still be seen.
        if (show) visibility = VISIBLE
        val anim = if (show) AnimationUtils.loadAnimation(
            context,
            R.anim.in_righttoleft
        ) else AnimationUtils.loadAnimation(context, R.anim.out_lefttoright)
        if (!show) {
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    visibility = GONE
                }
            })
        }
        // The animation runs on contentView, not on the whole panel.
        binding.contentView.animation = anim
        anim.start()
    }

    fun bind(vm: VideoDetailVM) {
        // The view model and the flow collection are set up on the first bind only. Later calls,
        // with any view model, only replay the slide-in and leave the title as it was.
        if (viewModel == null) {
            viewModel = vm
            binding.titleView.text = vm.videoDetail?.videoInfo?.title
            findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated {
                vm.chapterListFlow.collectLatest {
                    submitList2(it)
                }
            }
        }
        showWithAnimation(true)
    }
}
