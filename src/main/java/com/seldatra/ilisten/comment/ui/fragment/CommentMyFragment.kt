/*
 * Shows the current user's own comment on a content item, or opens the comment editor when there
 * is no such comment or loading it fails. The arguments set by newInstance feed the factory of a
 * CommentEditVM scoped to the activity, so this fragment shares that view model with its host
 * activity. Once the view exists, a collector on myCommentFlow is started first and loading is
 * requested second. A successful result is drawn as a preview inside commentMineBody.
 */
package com.seldatra.ilisten.comment.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.CommentVO
import com.seldatra.ilisten.base.utils.ClickUtils
import com.seldatra.ilisten.comment.R
import com.seldatra.ilisten.comment.databinding.StyFragmentCommentMineBinding
import com.seldatra.ilisten.comment.ui.adapter.CommentAdapter
import com.seldatra.ilisten.comment.vm.CommentEditVM
import com.seldatra.ilisten.content.ui.ContentBaseFragment
import kotlinx.coroutines.flow.collectLatest
import resource.Resource

class CommentMyFragment : ContentBaseFragment() {
    /**
     * The factory lambda runs only if the activity has no CommentEditVM yet, so the arguments are
     * read just then. A missing scope or content_id becomes an empty string, and a missing
     * content_type becomes "A".
     */
    private val viewModel: CommentEditVM by activityViewModels {
        val scope = arguments?.getString("scope") ?: ""
        val contentId = arguments?.getString("content_id") ?: ""
        val contentType = arguments?.getString("content_type") ?: "A"
        val needText = resources.getBoolean(R.bool.cmt_cfg_support_comment_with_text)
        CommentEditVM.Factory(scope, contentId, contentType, needText)
    }

    private lateinit var binding: StyFragmentCommentMineBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StyFragmentCommentMineBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindEditButton()
        initData()
    }

    private fun bindEditButton() {
        ClickUtils.setOnSingleClickListener(binding.btnCommentEdit) {
            viewModel.toEditComment()
        }
    }

    private fun initData() {
        initViewModel()
        viewModel.loadMyComment()
    }

    private fun initViewModel() {
        // launchWhenResumed holds collection until the view lifecycle is resumed and pauses it
        // below that state. collectLatest cancels handling of an older result when a newer one
        // arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.myCommentFlow.collectLatest { res ->
                when (res.status) {
                    Resource.Status.SUCCESS -> {
                        val comment = res.data
                        if (comment != null) {
                            addComment(comment)
                        } else {
                            // No comment of the user yet: open the editor
                            viewModel.toEditComment()
                        }
                    }
                    // A failed load takes the same path as an empty success. Any other status
                    // changes nothing on screen.
                    Resource.Status.FAILED -> {
                        viewModel.toEditComment()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun addComment(comment: CommentVO) {
        val body = binding.commentMineBody
        // Clearing first lets a later successful result replace the shown preview instead of
        // stacking a second one.
        body.removeAllViews()

        val adapter = CommentAdapter()
        val view = adapter.createPreviewView(requireContext(), comment)
        view.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        body.addView(view)
    }

    companion object {
        fun newInstance(scope: String, contentId: String, contentType: String?): CommentMyFragment {
            return CommentMyFragment().apply {
                val bundle = Bundle()
                bundle.putString("scope", scope)
                bundle.putString("content_id", contentId)
                // When contentType is null the key stays absent, so the view model factory falls
                // back to "A".
                if (contentType != null) {
                    bundle.putString("content_type", contentType)
                }
                arguments = bundle
            }
        }
    }
}
