/*
 * Shows a content item's comment list with rating stats, pull-to-refresh, paging, an optional
 * "with text only" filter and a per-comment report action. The view model is shared at activity
 * scope and gets its scope, content id and type from the fragment arguments set in newInstance.
 * onViewCreated builds the views first, then starts collecting the view model's result flow and
 * triggers the first load. Each result stops the refresh indicators and redraws the stats and
 * list. Login and comment-update bus events reload from the first page.
 */
package com.seldatra.ilisten.comment.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.comment.R
import com.seldatra.ilisten.comment.databinding.StyFragmentCommentListBinding
import com.seldatra.ilisten.comment.ui.adapter.CommentAdapter
import com.seldatra.ilisten.comment.vm.CommentListVM
import com.seldatra.ilisten.content.ui.ContentBaseFragment
import com.seldatra.ilisten.content.ui.dialog.MoreActionDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.base.CommentListState
import app.buying.Router
import app.event.CommentEvent
import bus.EventBus
import resource.Resource

class CommentListFragment : ContentBaseFragment() {

    private lateinit var binding: StyFragmentCommentListBinding
    private var adapter: CommentAdapter? = null

    /**
     * Holds action id 6 only when the report config flag is on, otherwise it is empty. The adapter
     * and the more-actions dialog both read it. Reading resources means the first access must
     * happen while the fragment is attached.
     */
    private val reportTypes: IntArray by lazy {
        mutableListOf<Int>().apply {
            if (resources.getBoolean(R.bool.ctt_cfg_support_report)) add(6)
        }.toIntArray()
    }
    /**
     * The factory runs only when the activity has no CommentListVM yet. A later fragment in the
     * same activity reuses that instance, and its own arguments are ignored. A missing
     * content_type falls back to "A".
     */
    private val viewModel: CommentListVM by activityViewModels {
        val scope = arguments?.getString("scope") ?: ""
        val contentId = arguments?.getString("content_id") ?: ""
        val contentType = arguments?.getString("content_type") ?: "A"
        val enableWithText = resources.getBoolean(R.bool.cmt_cfg_support_comment_with_text)

        CommentListVM.Factory(scope, contentId, contentType, enableWithText)
    }

    /**
     * 仅看带有内容的评论
     */
    private fun initWithTextToggle() {
        val enableWithText = resources.getBoolean(R.bool.cmt_cfg_support_comment_with_text)
        if (enableWithText) {
            binding.hasContentBox.visibility = View.VISIBLE
            // A null sortOrder leaves the box unchecked. The state is set before the listener is
            // attached, so restoring it does not call changeSortOrder.
            binding.hasContentBox.isChecked = viewModel.sortOrder == true
            binding.hasContentBox.setOnCheckedChangeListener { buttonView, isChecked ->
                onWithTextToggled(buttonView, isChecked)
            }
        } else {
            binding.hasContentBox.visibility = View.GONE
        }
    }

    /**
     * Scrolls to the top because the filtered list starts over from its first item.
     */
    private fun onWithTextToggled(v: CompoundButton?, isChecked: Boolean) {
        viewModel.changeSortOrder(isChecked)
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Collection starts before loadList so the first result is not missed. Without a content_id
     * argument nothing loads until a refresh or bus event.
     */
    private fun observeEvents() {
        initViewModel()
        val contentId = arguments?.getString("content_id")
        if (contentId != null) {
            viewModel.loadList(true)
        }

        EventBus.loginEvent().observe(viewLifecycleOwner) {
            reloadOnLogin(it)
        }
        EventBus.commentUpdateEvent().observe(viewLifecycleOwner) {
            reloadOnUpdate(it)
        }
    }

    private fun reloadOnLogin(event: CommentEvent) {
        viewModel.loadList(true)
    }

    private fun reloadOnUpdate(event: CommentEvent) {
        viewModel.loadList(true)
    }

    private fun initList() {
        // The refresh layout is a nullable binding field, so it exists only in some layout
        // variants, and every call on it is null-safe.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The first argument tells the adapter whether any report action exists, so it is false
        // when reportTypes is empty.
        adapter = CommentAdapter(
            reportTypes.isNotEmpty(),
            object : CommentAdapter.CommentActionListener {
                override fun onReadDepthHintClick() {
                    viewModel.onDepthHintClicked()
                }

                override fun onMoreClick(commentId: String) {
                    showMoreDialog(commentId)
                }
            }
        )
        binding.recyclerView.adapter = adapter

        binding.smartRefreshLayout?.setOnRefreshListener { onRefresh(it) }
        binding.smartRefreshLayout?.setOnLoadMoreListener { onLoadMore(it) }
    }

    private fun onRefresh(layout: RefreshLayout) {
        viewModel.loadList(true)
    }

    private fun onLoadMore(layout: RefreshLayout) {
        viewModel.loadMore()
    }

    private fun initViews() {
        initList()
        initWithTextToggle()
    }

    /**
     * launchWhenResumed pauses collection while the view is below RESUMED and resumes it on
     * return.
     */
    private fun initViewModel() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.result.collect {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        binding.smartRefreshLayout?.finishRefresh()
                        // Load-more is enabled only when data is present and isNoMore() is false.
                        // Null data gives null == false, which is false, so paging is turned off.
                        binding.smartRefreshLayout?.setEnableLoadMore(it.data?.isNoMore() == false)
                        binding.smartRefreshLayout?.finishLoadMore()

                        // A null payload is drawn as an empty CommentListState, so the list is
                        // cleared rather than left stale.
                        showComments(it.data ?: CommentListState())
                    }

                    Resource.Status.FAILED -> {
                        binding.smartRefreshLayout?.finishRefresh()
                        binding.smartRefreshLayout?.finishLoadMore()

                        // Both indicators are stopped so the spinner does not hang. The list keeps
                        // its previous content.
                        ToastUtils.showText(requireContext(), it.message)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun showStats(state: CommentListState) {
        binding.commentListLl.visibility = View.VISIBLE
        binding.commentRateTv.text =  state.favorableRate
        binding.detailCommentCountTv.text = getString(
            R.string.story_comment_stat,
            state.likeCount,
            state.totalCount,
        )
    }

    private fun showComments(vo: CommentListState) {
        binding.commentListTitle.visibility = View.VISIBLE
        showStats(vo)
        adapter?.updateList(lifecycleScope, vo.snapshot(), 0)
        // Only the first page resets the scroll, so appending a page keeps the user's position.
        if (vo.isFirstLoad()) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    private fun showMoreDialog(commentId: String) {
        MoreActionDialog(
            requireActivity(),
            actionItems = reportTypes,
            from = "comment",
            listener = object : MoreActionDialog.ActionListener {
                override fun onActionClick(id: Int) {
                    // Only action 6 is handled. It opens the report screen with the comment id,
                    // report_kind 7 and the resource_type argument, which may be null. Other ids
                    // do nothing.
                    when (id) {
                        6 -> {
                            Router.buildPostcard("/report/submit")
                                .withString("content_id", commentId)
                                .withInt(
                                    "report_kind",
                                    7
                                )
                                .withString(
                                    "report_res_type",
                                    arguments?.getString("resource_type")
                                )
                                .navigation(requireActivity())
                        }
                    }
                }

            }
        ).show()
    }

    companion object {
        fun newInstance(scope: String, contentId: String, contentType: String?, resourceType: String?, alias: Bundle?): CommentListFragment {
            val fragment = CommentListFragment()
            val args = Bundle()
            args.putString("scope", scope)
            args.putString("content_id", contentId)
            // Optional values are stored only when non-null, so readers fall back to their
            // defaults, such as "A" for content_type.
            contentType?.let { args.putString("content_type", contentType) }
            resourceType?.let { args.putString("resource_type", resourceType) }
            alias?.let { args.putBundle("alias", alias) }
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StyFragmentCommentListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are built before observeEvents, so the adapter and refresh layout exist when the
        // first result arrives.
        initViews()
        observeEvents()
    }

}
