/*
 * Shows one tag group as a paged grid with pull-to-refresh and load-more, and lets the user toggle
 * tags in a selection shared across the activity, capped at 10. onViewCreated reads the group id,
 * builds the list, attaches observers, then requests the first page. Paged results come in through
 * resultFlow, drive the hint and refresh states, and replace the adapter list. Each change in the
 * selection count pushes the current selection into the group view model, whose tagLiveData then
 * re-submits the list.
 */
package com.seldatra.ilisten.mine.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.base.widget.SpaceItemDecoration
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.databinding.FragmentPocketContentLayoutBinding
import com.seldatra.ilisten.mine.ui.adapter.UserTagAdapter
import com.seldatra.ilisten.mine.viewmodel.UserTagEditVM
import com.seldatra.ilisten.mine.viewmodel.UserTagGroupItemViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.content.TagItem
import hint.ui.HintDisplay
import hint.ui.RetryListener
import kotlinx.coroutines.flow.collectLatest
import app.ui.base.PagedBuffer
import app.ui.refresh.bindLoadState

@Route(path = "/mine/user/tag/group/item")
class UserTagGroupItemFragment : Fragment() {

    private lateinit var groupId: String
    /**
     * The factory reads groupId only on first access, so groupId must be set before anything
     * touches viewModel; onViewCreated does that first.
     */
    private val viewModel by viewModels<UserTagGroupItemViewModel> {
        UserTagGroupItemViewModel.Factory(
            groupId
        )
    }
    /**
     * Scoped to the activity, so the selection is shared with other fragments of the same activity
     * rather than kept per group.
     */
    private val editViewModel by activityViewModels<UserTagEditVM>()
    /**
     * Built lazily around the refresh layout; a retry reloads from the first page with the current
     * selection.
     */
    private val hintLayout: HintDisplay by lazy {
        HintLayout.Builder(binding.mSmartRefresh)
            .setListener(object : RetryListener {
                override fun onRetry() {
                    viewModel.loadGroupUserTag(true, editViewModel.getSelectedTags())
                }
            }).build()
    }

    private val horizontalSpace by lazy {
        resources.getDimensionPixelOffset(R.dimen.mine_user_tag_space_l_r)
    }
    private val verticalSpace by lazy {
        resources.getDimensionPixelOffset(R.dimen.mine_user_tag_space_t_b)
    }
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    private lateinit var binding: FragmentPocketContentLayoutBinding
    private lateinit var mGroupTagAdapter: UserTagAdapter
    private val spanCount by lazy {
        resources.getInteger(R.integer.mine_tag_item_size_in_line)
    }

    private fun initViews() {
        binding.mSmartRefresh.setOnRefreshListener { refreshLayout ->
            onRefresh(refreshLayout)
        }
        binding.mSmartRefresh.setOnLoadMoreListener { refreshLayout ->
            onLoadMore(refreshLayout)
        }

        mGroupTagAdapter = UserTagAdapter(
            object : ItemClickListener {
                override fun onItemClick(item: View, position: Int) {
                    // The clicked view's tag carries its TagItem; taps on views with any other tag
                    // are ignored.
                    val tag = item.tag
                    if (tag is TagItem) {
                        if (tag.isChoose) {
                            editViewModel.removeTag(tag)
                        } else {
                            // Removing a tag is always allowed, but adding one is refused at the
                            // cap: with 9 selected a tenth is added, and with 10 a toast is shown
                            // instead.
                            if (editViewModel.getSelectedTags().size < 10) {
                                editViewModel.addTag(tag)
                            } else {
                                ToastUtils.showText(requireContext(), getString(R.string.mine_user_tags_max_hint))
                            }
                        }
                    }
                }
            }
        )

        binding.mRecyclerView.adapter = mGroupTagAdapter
        val manager = GridLayoutManager(requireContext(), spanCount)
        binding.mRecyclerView.layoutManager = manager
        binding.mRecyclerView.addItemDecoration(SpaceItemDecoration(horizontalSpace, verticalSpace))
        binding.mRecyclerView.isNestedScrollingEnabled = false
        binding.mRecyclerView.setRecycledViewPool(recycledViewPool)
        (binding.mRecyclerView.itemAnimator)?.apply {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
            (this as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    //refresh/load
    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh passes true and load-more passes false; both send the current selection along.
        viewModel.loadGroupUserTag(true, editViewModel.getSelectedTags())
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadGroupUserTag(false, editViewModel.getSelectedTags())
    }

    // 设置 ViewModel
    private fun initViewModel() {
        // Collection pauses while the fragment is not resumed, and collectLatest drops an
        // unfinished block when a newer result arrives.
        lifecycleScope.launchWhenResumed {
            viewModel.resultFlow.collectLatest { result ->
                result.bindLoadState(
                    requireContext(),
                    hintLayout,
                    binding.mSmartRefresh,
                ) {
                    // Results without data leave the list as it is; otherwise the whole buffer
                    // snapshot replaces it.
                    result.data?.snapshot()?.let {
                        mGroupTagAdapter.submitList(it)
                        // The full notify rebinds every row, including rows whose items compare
                        // equal and which submitList alone might not redraw.
                        mGroupTagAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        editViewModel.getSelectedCountLiveData().observe(viewLifecycleOwner) {
            onSelectedTagsChanged(it)
        }
        viewModel.tagLiveData.observe(viewLifecycleOwner) {
            updateTags(it)
        }
    }

    /**
     * The count argument is not used; the full selected list is read again from the shared view
     * model.
     */
    private fun onSelectedTagsChanged(count: Int) {
        viewModel.setUserSelTag(editViewModel.getSelectedTags())
    }

    private fun updateTags(buffer: PagedBuffer<TagItem>) {
        mGroupTagAdapter.submitList(buffer.snapshot())
        mGroupTagAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPocketContentLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument leaves groupId empty instead of unset, so the lazy factory can still
        // read it.
        groupId = arguments?.getString("groupId") ?: ""
        initViews()
        initViewModel()
        // Requested only after the observers are attached, so the first result reaches the
        // adapter.
        viewModel.loadGroupUserTag(true, editViewModel.getSelectedTags())
    }

    companion object {

    }

}
