/*
 * Fills the story detail's about tab once, from the first story the parent fragment's
 * StoryDetailVM publishes. onViewCreated collects detailState while the view is started and passes
 * each loaded StoryInfo to show. show either hosts a WebViewFragment in webContainer for an H5
 * introduction, or inflates infoStub and writes a plain text summary. The shown flag ties these
 * steps together: it is cleared for every new view, so a rebuilt view fills again, and set on the
 * first show, so later emissions leave the page alone.
 */
package com.seldatra.ilisten.story.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.seldatra.android.browser.WebViewFragment
import com.seldatra.ilisten.story.databinding.StoryFragmentDetailInfoBinding
import com.seldatra.ilisten.story.databinding.StyIncludeDetailBeanBinding
import com.seldatra.ilisten.story.viewmodel.StoryDetailVM
import app.story.model.StoryInfo
import kotlinx.coroutines.flow.collectLatest

/**
 * The "about" tab of the story detail: the story's H5 introduction when it has one, else its
 * description, editor's note and credits. The story comes from the detail fragment's
 * [StoryDetailVM].
 */
class DetailInfoFragment : Fragment() {

    private lateinit var binding: StoryFragmentDetailInfoBinding

    /**
     * Scoped to the parent fragment, so this tab reads the same StoryDetailVM instance as the
     * detail fragment that hosts it; requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel: StoryDetailVM by viewModels({ requireParentFragment() })

    private var shown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StoryFragmentDetailInfoBinding.inflate(inflater, container, false)
        // A new view has empty containers, so the flag must be cleared here or a view rebuilt from
        // the back stack would stay blank.
        shown = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The StateFlow gives its current value first; resources without data are skipped,
            // while a loading resource that still carries the previous story reaches show and is
            // ignored there.
            viewModel.detailState.collectLatest { resource ->
                resource.data?.let { show(it) }
            }
        }
    }

    private fun show(info: StoryInfo) {
        // The page is filled once; later reloads of the same story keep it.
        if (shown) return
        shown = true
        val h5 = info.htmlIntroUrl
        // An empty URL counts as none and falls through to the text path.
        if (!h5.isNullOrEmpty()) {
            val fragment = WebViewFragment().apply {
                arguments = WebViewFragment.createArguments(url = h5)
            }
            // Allowing state loss lets the replace run even when the emission arrives after the
            // fragment's state was saved, where a plain commit would throw.
            childFragmentManager.beginTransaction()
                .replace(binding.webContainer.id, fragment)
                .commitAllowingStateLoss()
            return
        }
        // A ViewStub can be inflated only once; the shown guard keeps this to one call per view.
        val infoView = binding.infoStub.inflate()
        val infoBinding = StyIncludeDetailBeanBinding.bind(infoView)
        // Each non-empty part ends with a newline, and the editor note and author get a blank line
        // before them; a writer equal to the author is dropped. Description "A", author "B",
        // writer "B" gives "A\n\nB\n", trimmed to "A\n\nB".
        infoBinding.introText.text = buildString {
            info.description?.takeIf { it.isNotEmpty() }?.let { appendLine(it) }
            info.editorComment?.takeIf { it.isNotEmpty() }?.let { appendLine().appendLine(it) }
            info.author?.takeIf { it.isNotEmpty() }?.let { appendLine().appendLine(it) }
            info.writer?.takeIf { it.isNotEmpty() && it != info.author }?.let { appendLine(it) }
        }.trimEnd()
    }

    companion object {
        fun newInstance(contentKind: String?): DetailInfoFragment {
            return DetailInfoFragment().apply {
                arguments = Bundle().apply {
                    // A null kind leaves the bundle empty.
                    contentKind?.let { putString("content_kind", it) }
                }
            }
        }
    }
}
