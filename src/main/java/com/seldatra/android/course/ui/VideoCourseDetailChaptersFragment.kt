/*
 * Shows a course's chapters in a RecyclerView, fed by a flow from the activity-scoped detail view
 * model and kept in step with the player's current chapter index. Row clicks reach the host
 * activity only when it implements the adapter's click listener. After each list is applied, the
 * list jumps to the first chapter with status 2 or 3, unless that row is already fully visible.
 * setupChapterList must run before initViewModel, because submitChapters uses the adapter it
 * creates.
 */
package com.seldatra.android.course.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.video.ChapterItem
import com.seldatra.android.course.adapter.VideoCourseChapterAdapter
import com.seldatra.android.course.databinding.CosFragmentVideoChapterLayoutBinding
import com.seldatra.android.course.viewmodel.VideoDetailVM
import com.seldatra.android.vplayer.exo.vm.VideoViewModel
import com.seldatra.ilisten.base.utils.LinearRecyclerViewDivider
import com.seldatra.ilisten.content.ui.ContentBaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class VideoCourseDetailChaptersFragment : ContentBaseFragment()  {
    private lateinit var binding: CosFragmentVideoChapterLayoutBinding
    private val detailVm: VideoDetailVM by activityViewModels()
    private val videoViewModel: VideoViewModel by activityViewModels()

    private lateinit var chapterAdapter: VideoCourseChapterAdapter
    private var chapterListener: VideoCourseChapterAdapter.OnItemClickListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement the listener. onAttach runs before
        // onViewCreated, so the adapter receives this value during setup.
        chapterListener = context as? VideoCourseChapterAdapter.OnItemClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = CosFragmentVideoChapterLayoutBinding.inflate(wrapTheme(inflater, container))
        return binding.root
    }

    override fun onDetach() {
        // Drops the fragment's reference to the host once it detaches.
        chapterListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupChapterList()
        initViewModel()
    }

    private fun setupChapterList(){
        //章节列表
        chapterAdapter = VideoCourseChapterAdapter().apply {
            // Copied once at setup, so a later orientation change is not passed to the adapter
            // here.
            displayMode = requireActivity().requestedOrientation
            listener = chapterListener
        }
        // Zeroing every duration and turning off change animations makes resubmitted rows update
        // in place with no animation.
        binding.rvChapter.itemAnimator?.run {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
            (this as SimpleItemAnimator).supportsChangeAnimations = false
        }
        binding.rvChapter.adapter = chapterAdapter
        // The divider is skipped under a chapter row and under any row whose next row is a
        // chapter. For example, with types [5, 11, 11, 5], positions 0, 1 and 2 are skipped and
        // position 3 is drawn.
        binding.rvChapter.addItemDecoration(LinearRecyclerViewDivider(requireContext(), skipCondition = {
            // view types 1 and 11 are chapter rows
            val viewType = binding.rvChapter.adapter?.getItemViewType(it)
            return@LinearRecyclerViewDivider if (viewType == 1 || viewType == 11) {
                true
            } else {
                val nextViewType = binding.rvChapter.adapter?.getItemViewType(it + 1) ?: 0
                nextViewType == 1 || nextViewType == 11
            }
        }))
    }

    private fun initViewModel() {
        // Collection is tied to the view's lifecycle, and collectLatest drops work on an older
        // list when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            detailVm.chapterListFlow.collectLatest {
                submitChapters(it)
            }
        }
        // Each new index is forwarded to the detail view model together with the player's current
        // chapter.
        videoViewModel.currentChapterIndex.observe(viewLifecycleOwner) { index ->
            detailVm.dealChapterProgress(index, videoViewModel.currentChapter)
        }
    }

    private fun submitChapters(list: List<ChapterItem>) {
        // The callback runs after the diff is applied, so currentList already holds the new items
        // when the scroll reads it.
        chapterAdapter.submitList(list) {
            scrollToCurrent(smoothScroll = false)
        }
    }

    private fun scrollToCurrent(smoothScroll: Boolean) {
        // The search runs on Dispatchers.Default, and only the scroll itself switches to Main,
        // where views may be touched.
        lifecycleScope.launch(Dispatchers.Default) {
            val list = chapterAdapter.currentList
            // status 2 or 3: the chapter currently in progress
            val index = list.indexOfFirst { it.status == 2 || it.status == 3 }
            if (index < 0) {
                return@launch
            }
            lifecycleScope.launch(Dispatchers.Main) {
                val layoutManager = binding.rvChapter.layoutManager as? LinearLayoutManager ?: return@launch
                // Because runCatching is inline, return@launch leaves the whole coroutine. With
                // rows 3..7 fully visible, index 5 is left in place and index 9 is scrolled to. If
                // either lookup throws, the code moves on and scrolls.
                runCatching {
                    if (index >= layoutManager.findFirstCompletelyVisibleItemPosition() && index <= layoutManager.findLastCompletelyVisibleItemPosition()) {
                        return@launch
                    }
                }
                if (smoothScroll) {
                    binding.rvChapter.smoothScrollToPosition(index)
                } else {
                    binding.rvChapter.scrollToPosition(index)
                }
            }
        }
    }

    companion object {
        /**
         * When kind is null, the content_kind key is left out and the arguments bundle stays
         * empty.
         */
        fun newInstance(kind: String?) : VideoCourseDetailChaptersFragment {
            val fragment = VideoCourseDetailChaptersFragment()
            val args = Bundle().apply {
                kind?.let {
                    putString("content_kind",it)
                }
            }
            fragment.arguments = args
            return fragment
        }
    }
}
