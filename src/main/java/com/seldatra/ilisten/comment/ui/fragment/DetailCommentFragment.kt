/*
 * Shows one content item's comment section and a grid of related items, driven by the fragment
 * arguments (scope, content_id, content_type, resource_type, alias). A view model shared with the
 * host activity is built from those arguments. onViewCreated wires the click listeners, requests
 * top comments once resumed, and collects the UI state to redraw both sections. User and content
 * bus events trigger a reload. The title opens a tips popup that is dismissed on detach, a
 * comment's more menu can open a report page, and "more" opens the full list or the login page.
 */
package com.seldatra.ilisten.comment.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.AppBase
import app.base.CommentListState
import app.buying.Router
import app.ui.link.UrlClickHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.comment.R
import com.seldatra.ilisten.comment.databinding.StoryFragmentDetailCommentBinding
import com.seldatra.ilisten.comment.ui.adapter.CommentAdapter
import com.seldatra.ilisten.comment.ui.dialog.CommentTipsPopup
import com.seldatra.ilisten.comment.vm.CommentListVM
import com.seldatra.ilisten.content.ui.ContentBaseFragment
import com.seldatra.ilisten.content.ui.adapter.CmmStoryGridAdapter
import com.seldatra.ilisten.content.ui.dialog.MoreActionDialog
import kotlinx.coroutines.flow.FlowCollector
import session.UserSession
import bus.EventBus

@Route(path = "/comment/page_detail")
class DetailCommentFragment: ContentBaseFragment() {

    private lateinit var binding: StoryFragmentDetailCommentBinding

    /**
     * The view model is scoped to the activity, so the factory runs only when it is first created
     * there, and a later fragment's arguments do not replace its content id. A missing scope or id
     * becomes an empty string, and a missing type becomes "A".
     */
    private val viewModel: CommentListVM by activityViewModels {
        CommentListVM.Factory(
            arguments?.getString("scope") ?: "",
            arguments?.getString("content_id") ?: "",
            arguments?.getString("content_type") ?: "A",
            resources.getBoolean(R.bool.cmt_cfg_support_comment_with_text)
        )
    }

    /**
     * Holds the action codes for the more-action dialog: [6] when the report config is on,
     * otherwise empty. Whether it is empty is also passed to CommentAdapter as its first argument.
     */
    private val reportTypes: IntArray by lazy {
        val reportTypes = mutableListOf<Int>()
        if (resources.getBoolean(R.bool.ctt_cfg_support_report)) {
            // report action
            reportTypes.add(6)
        }
        reportTypes.toIntArray()
    }

    private var commentPopup: CommentTipsPopup? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StoryFragmentDetailCommentBinding.inflate(wrapTheme(inflater, container, R.style.AppTheme))
        return binding.root
    }

    override fun onDetach() {
        // Dismissing and clearing the popup before detach keeps it from outliving the fragment's
        // context.
        toggleCommentPopup(false)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
        initData()
    }

    private fun bindViews() {
        binding.commentArea.txtCommentAreaTitle.setOnClickListener {
            toggleCommentPopup(true)
        }
        binding.commentArea.commentAreaMore.setOnClickListener {
            toComment()
        }
    }

    private fun initData() {
        // Runs on the fragment's own lifecycle once it first resumes. If content_id is absent,
        // nothing is loaded.
        lifecycleScope.launchWhenResumed {
            arguments?.getString("content_id")?.run {
                viewModel.loadTopComments(
                    this,
                    arguments?.getString("content_type") ?: "A",
                    arguments?.getBundle("alias")
                )
            }
        }

        // Collection is tied to the view lifecycle because it touches binding, and it is suspended
        // while the view is not resumed. Null states are skipped, and each non-null state redraws
        // both sections.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.uiState.collect(object : FlowCollector<CommentListVM.UIState?> {
                override suspend fun emit(value: CommentListVM.UIState?) {
                    if (value != null) {
                        showStories(value.relation)
                        showComments(value.topComments.data)
                    }
                }
            })
        }
        // 事件
        EventBus.userEvent().observe(viewLifecycleOwner) {
            // Any user event reloads, and the result arrives through the same uiState collection.
            viewModel.reload()
        }
        EventBus.contentEvent().observe(viewLifecycleOwner) {
            viewModel.reload()
        }
    }

    private fun showStories(relation: List<AppBase>?) {
        // A null or empty relation hides the whole related block instead of showing an empty grid.
        if (relation.isNullOrEmpty()) {
            binding.relationContainer.visibility = View.GONE
            return
        }
        binding.rvRelation.run {
            val spacing = DisplayUtils.dpToPx(requireContext(), 8f)
            val clickHandler = UrlClickHandler()
            // Only the first item decides the ratio for every cell. For example, with a list of
            // types "C", "A", every cell is 9:13; with "A", "C", every cell is 1:1.
            val aspectRatio = if (relation[0].contentType == "C") {
                "9:13"
            } else {
                "1:1"
            }
            // A new adapter is created on each state emission and replaces the previous one.
            adapter = CmmStoryGridAdapter(
                spanCount = 4,
                columnSpacing = spacing,
                rowSpacing = 19,
                clickListener = clickHandler,
                dimensionRatio = aspectRatio
            ).apply {
                submitList(relation)
            }
        }
        binding.relationContainer.visibility = View.VISIBLE
    }

    private fun showComments(it: CommentListState?) {
        // A null state shows an empty list with total count 0 and the depth hint off, and the
        // comment area is still made visible below.
        val list = it?.snapshot() ?: emptyList()
        binding.commentArea.rvCommentArea.run {
            // The layout manager and adapter are rebuilt on every emission, so the adapter keeps
            // no state between emissions.
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = CommentAdapter(reportTypes.isNotEmpty(), object : CommentAdapter.CommentActionListener {
                override fun onReadDepthHintClick() {
                    viewModel.onDepthHintClicked()
                }

                override fun onViewAllClick() {
                    toComment()
                }

                override fun onMoreClick(commentId: String) {
                    showMoreAction(commentId)
                }
            }, it?.showDepthHint ?: false).apply {
                this.updateList(lifecycleScope, list, it?.totalCount ?: 0)
            }
        }
        binding.commentArea.root.visibility = View.VISIBLE
    }

    private fun toggleCommentPopup(toggle: Boolean) {
        if (toggle) {
            // The first call creates and shows the popup, and later calls re-show the same
            // instance. If create yields null, the field stays null and the next tap tries again.
            // Both paths anchor at the title with a 22 dp X offset and a negative 10 dp Y offset.
            if (commentPopup == null) {
                commentPopup = CommentTipsPopup.create(requireContext()).also {
                    val offsetX = DisplayUtils.dpToPx(requireContext(), 22f)
                    val offsetY = -DisplayUtils.dpToPx(requireContext(), 10f)
                    it?.show(binding.commentArea.txtCommentAreaTitle, offsetX, offsetY, 1)
                }
            } else {
                val offsetX = DisplayUtils.dpToPx(requireContext(), 22f)
                val offsetY = -DisplayUtils.dpToPx(requireContext(), 10f)
                commentPopup?.show(binding.commentArea.txtCommentAreaTitle, offsetX, offsetY, 1)
            }
        } else {
            commentPopup?.dismiss()
            commentPopup = null
        }
    }

    private fun showMoreAction(commentId: String) {
        val dialog = MoreActionDialog(requireActivity(), actionItems = reportTypes, from = "comment", listener = object : MoreActionDialog.ActionListener {
            override fun onActionClick(action: Int) {
                // Only code 6 (report) is handled, and any other action is ignored. The report is
                // sent with kind 7, the comment id, and resource_type from the arguments.
                when(action) {
                    // report action
                    6 -> {
                        // Navigation waits until the fragment is resumed, because it needs
                        // requireActivity().
                        lifecycleScope.launchWhenResumed {
                            Router.buildPostcard("/report/submit")
                                .withString("content_id", commentId)
                                .withInt("report_kind", 7)
                                .withString("report_res_type", arguments?.getString("resource_type"))
                                .navigation(requireActivity())
                        }
                    }
                }
            }
        })
        dialog.show()
    }

    private fun toComment() {
        lifecycleScope.launchWhenResumed {
            // Login is checked when the block runs. Content id and type are read from the view
            // model, not from the arguments, so they match the loaded comments.
            if (UserSession.isLoggedIn()) {
                Router.buildPostcard("/comment/list")
                    .withString("scope", arguments?.getString("scope") ?: "")
                    .withString("content_id", viewModel.contentId)
                    .withString("content_type", viewModel.contentType)
                    .withString("resource_type", arguments?.getString("resource_type"))
                    .withBundle("alias", arguments?.getBundle("alias"))
                    .navigation(requireActivity())
            } else {
                Router.navigateToLogin(requireContext())
            }
        }
    }
}
