/*
 * Lets the user rate content with stars and, when the text-comment config flag is on, write a
 * comment of up to 300 characters, then submits both through an activity-scoped CommentEditVM.
 * onViewCreated sets up the views first and only then binds an existing comment, taken from the
 * view model's cached myComment and from myCommentFlow while the view is resumed. The rating and
 * text listeners keep the character counter and the submit button's enabled state in step.
 * Submitting is refused with a toast when no star is set or when text and rating equal the
 * existing comment; on success the view model is asked to show the user's comment.
 */
package com.seldatra.ilisten.comment.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.utils.KeyboardListenerDefaults
import com.seldatra.ilisten.base.utils.KeyboardVisibilityWatcher
import com.seldatra.ilisten.base.utils.setOnThrottledClickListener as click
import com.seldatra.ilisten.comment.R
import com.seldatra.ilisten.comment.databinding.StyFragmentCommentEditBinding
import com.seldatra.ilisten.comment.vm.CommentEditVM
import com.seldatra.ilisten.content.ui.ContentBaseFragment
import app.base.CommentVO
import resource.Resource

class CommentEditFragment : ContentBaseFragment(), KeyboardVisibilityWatcher.KeyboardVisibilityListener {
    private lateinit var binding: StyFragmentCommentEditBinding
    private val maxLength = 300

    /**
     * Shared with the host activity, so the factory runs only when the activity has no instance
     * yet. Missing arguments fall back to an empty scope, an empty content id and content type
     * "A".
     */
    private val viewModel: CommentEditVM by activityViewModels(
        factoryProducer = {
            CommentEditVM.Factory(
                scope = arguments?.getString("scope") ?: "",
                contentId = arguments?.getString("content_id") ?: "",
                contentType = arguments?.getString("content_type") ?: "A",
                editable = resources.getBoolean(R.bool.cmt_cfg_support_comment_with_text)
            )
        },
    )

    /**
     * This is rebuilt on binding.root each time the view is created, so it must not be touched
     * before onCreateView has run.
     */
    private lateinit var ratingHelper: KeyboardVisibilityWatcher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StyFragmentCommentEditBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Releases the watcher made by the latest initView; watchers from earlier views were already
     * released there.
     */
    override fun onDestroy() {
        ratingHelper.release()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        observeViewModel()
        viewModel.myComment?.let { bindComment(it) }
    }

    private fun initView() {
        // A recreated view gets a new root, so the watcher bound to the old root is released
        // before one is attached to the current binding.root.
        if (::ratingHelper.isInitialized) {
            ratingHelper.release()
        }
        ratingHelper = KeyboardVisibilityWatcher(binding.root)
        ratingHelper.addListener(this);

        binding.btnCommentSubmit.click { submitComment() }
        // The float is the star value; when getStarText returns null the result label keeps its
        // current text.
        binding.commentRate.setOnRatingBarChangeListener { _, f: Float, _: Boolean ->
            getStarText(f)?.let {
                binding.txtCommentResult.text = it
            }
            updateSubmitEnabled()
        }

        binding.commentContent.addTextChangedListener( object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Deferred through the fragment's lifecycleScope so the counter and button update
                // only once the fragment is at least started.
                lifecycleScope.launchWhenStarted {
                    updateLengthCounter(s?.length ?: 0)
                    updateSubmitEnabled()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // 初始化数字
        updateLengthCounter(0)
        // Caps typed input, so the counter normally stops at maxLength.
        binding.commentContent.filters = arrayOf(InputFilter.LengthFilter(maxLength))

        if (resources.getBoolean(R.bool.cmt_cfg_support_comment_with_text)) {
            binding.txtCommentResult.visibility= View.VISIBLE
            binding.commentContent.visibility= View.VISIBLE
            binding.commentLen.visibility= View.VISIBLE
        } else {
            binding.txtCommentResult.visibility= View.INVISIBLE
            binding.commentContent.visibility= View.INVISIBLE
            binding.commentLen.visibility= View.INVISIBLE
        }
    }

    private fun updateLengthCounter(length: Int) {
        binding.commentLen.text = getString(R.string.story_comment_edit_len, length, maxLength)
    }

    private fun updateSubmitEnabled() {
        var canSubmit: Boolean
        // Parsed as (length ?: 0) <= 0. With empty text the button follows the rating alone, so
        // progress 0 disables it. Any text enables it even with zero stars; submitComment then
        // blocks that case with a toast.
        if (binding.commentContent.text?.length ?: 0 <= 0) {
            canSubmit = binding.commentRate.progress > 0
        } else {
            canSubmit = true
        }
        binding.btnCommentSubmit.isEnabled = canSubmit
    }

    /**
     * Labels appear only when no non-empty scope argument was given. Example: 3.0 falls in
     * 2.5..3.5 and gives star_3, while 0.0 matches no range and gives the edit hint.
     */
    private fun getStarText(star: Float): String? {
        if (!arguments?.getString("scope").isNullOrEmpty()) {
            return null
        }

        return getString(when(star.toDouble()) {
            in 0.5..1.0 -> R.string.story_comment_star_1
            in 1.5..2.0 -> R.string.story_comment_star_2
            in 2.5..3.5 -> R.string.story_comment_star_3
            in 4.0..4.5 -> R.string.story_comment_star_4
            in 5.0..Double.POSITIVE_INFINITY -> R.string.story_comment_star_5
            else -> R.string.story_comment_edit_desc
        })
    }

    private fun observeViewModel() {
        // Tied to the view's lifecycle and active only while resumed; only SUCCESS results rebind
        // the form, and other statuses are ignored.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.myCommentFlow.collect {
                when (it.status) {
                    Resource.Status.SUCCESS -> bindComment(it.data)
                    Resource.Status.FAILED -> {}
                    else -> {}
                }
            }
        }
    }

    private fun submitComment() {
        val rate = binding.commentRate.progress
        if (rate <= 0) {
            ToastUtils.showResId(requireContext(), R.string.story_comment_edit_star_0)
            return
        }

        // 内容没有发生变化的情况
        viewModel.myComment?.let {
            // Compares the current text and progress with the cached comment, so changing either
            // one lets the submit go ahead.
            if (it.content == binding.commentContent.text.toString() && it.rate == rate) {
                ToastUtils.showResId(requireContext(), R.string.story_comment_edit_no_change)
                return
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.submitComment(rate, binding.commentContent.text.toString()).collect {
                when(it.status) {
                    Resource.Status.SUCCESS -> {
                        ToastUtils.showResId(requireContext(), R.string.story_comment_edit_submit_ok)
                        viewModel.toShowMyComment()
                    }
                    Resource.Status.FAILED -> {
                        // A null or empty server message falls back to the generic network-failure
                        // text.
                        ToastUtils.showText(requireContext(), it.message?.ifEmpty { getString(R.string.cmm_network_failed) } ?: getString(R.string.cmm_network_failed))
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onKeyboardShown(keyboardHeightInPx: Int) {
        KeyboardListenerDefaults.onKeyboardShown(this, keyboardHeightInPx)
    }

    override fun onKeyboardHidden() {
        // A hidden keyboard is forwarded to the activity as a regained window focus.
        requireActivity().onWindowFocusChanged(true);
    }

    private fun bindComment(comment: CommentVO?) {
        if (comment == null) {
            return
        }

        // Binding an existing comment switches the title to the edit wording.
        binding.commentEditTitle.setText(R.string.story_comment_edit)

        binding.commentRate.progress = comment.rate

        val content = comment.content ?: ""
        // Filters are cleared so setText can show a stored comment longer than maxLength in full,
        // and they are restored afterwards so only new input is capped. Example: a 320-character
        // comment is shown whole, and the cursor is placed at 300.
        binding.commentContent.filters = arrayOf()
        binding.commentContent.setText(content)
        val length = content.length.coerceAtMost(maxLength)
        binding.commentContent.setSelection(length)
        binding.commentContent.filters = arrayOf(InputFilter.LengthFilter(maxLength))

        updateSubmitEnabled()
    }

    companion object {
        /**
         * contentType is stored only when non-null; otherwise the view-model factory falls back to
         * "A".
         */
        fun newInstance(scope: String, contentId: String, contentType: String?) =
            CommentEditFragment().apply {
                arguments = Bundle().apply {
                    putString("scope", scope)
                    putString("content_id", contentId)
                    contentType?.let {
                        putString("content_type", it)
                    }
                }
            }
    }

}
