/*
 * Shows a video's extra info in one of two forms, picked from the detail state in the
 * activity-scoped VideoDetailVM: a text line from a ViewStub when categoryName is empty, or a
 * WebViewFragment loading categoryName into a container otherwise. infoView records which form
 * holds the slot and webLoaded stops the page being added twice. Both reset whenever the view is
 * created. Once infoView is set, later emissions return early, so the first usable detail decides
 * the form.
 */
package com.seldatra.android.course.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.video.VideoInfo
import com.seldatra.android.browser.WebViewFragment
import com.seldatra.android.course.R
import com.seldatra.android.course.databinding.CosFragmentVideoDetailInfoLayoutBinding
import com.seldatra.android.course.databinding.CosIncludeDetailBeanBinding
import com.seldatra.android.course.viewmodel.VideoDetailVM
import kotlinx.coroutines.flow.collectLatest

class VideoCourseDetailInfoFragment : Fragment() {
    private val viewModel: VideoDetailVM by activityViewModels()
    private lateinit var binding: CosFragmentVideoDetailInfoLayoutBinding

    /**
     * Null until shown; otherwise the inflated stub root (a ConstraintLayout, per showWebInfo's
     * check) or the web container.
     */
    private var infoView: View? = null
    /**
     * True once a WebViewFragment has been committed into the container.
     */
    private var webLoaded: Boolean = false

    private fun initViewModel() {
        infoView = null
        webLoaded = false
        // Tied to the view lifecycle and suspended while not resumed, so no UI is touched after
        // onDestroyView.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.detailStateFlow.collectLatest { rs ->
                if (rs.isSuccess()) {
                    // Emissions lacking detail or videoInfo are skipped without changing anything.
                    val detail = rs.data?.detail ?: return@collectLatest
                    showDetail(detail.videoInfo ?: return@collectLatest)
                }
            }
        }
    }

    private fun showDetail(info: VideoInfo) {
        if (infoView != null) return
        if (info.categoryName.isNullOrEmpty()) {
            inflateInfoStub(info)
        } else {
            showWebInfo(info)
        }
    }

    private fun inflateInfoStub(info: VideoInfo) {
        // 已显示 web，就不重新显示 textView
        val view = infoView
        // If the web container already holds the slot and a URL exists, stay with the web form
        // instead of inflating text.
        if (view != null && view is FragmentContainerView) {
            if (!info.categoryName.isNullOrEmpty()) {
                showWebInfo(info)
                return
            }
        }

        // Set before inflate() so the text is filled during inflation; route wins over chapterSn,
        // e.g. route empty and chapterSn "3" gives "3", both empty gives "".
        binding.infoBeanStub.setOnInflateListener { stub, view ->
            val b = CosIncludeDetailBeanBinding.bind(view)
            b.textView.text = info.route.takeIf { !it.isNullOrEmpty() }
                ?: info.chapterSn.takeIf { !it.isNullOrEmpty() }
                        ?: ""
        }
        // A ViewStub loses its parent after its first inflate, and inflating again would throw, so
        // repeat calls do nothing here.
        if (binding.infoBeanStub.parent != null) {
            infoView = binding.infoBeanStub.inflate()
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun showWebInfo(info: VideoInfo) {
        // 已显示 bean，就不要显示 webView
        val view = infoView
        if (view != null && view is ConstraintLayout) {
            inflateInfoStub(info)
            return
        }
        if (view == null) {
            infoView = binding.infoH5Container
        }
        // Guards against a second fragment transaction into the same container.
        if (webLoaded) return

        val tr = childFragmentManager.beginTransaction()
        val id = binding.infoH5Container.id
        val fragment = WebViewFragment()
        fragment.arguments = WebViewFragment.createArguments(
            info.categoryName ?: "file:///android_asset/seldatra/blank.html",
            ContextCompat.getColor(requireContext(), android.R.color.transparent),
            hasActionbar = true,
            tipsLayoutId = R.layout.cos_detail_webview_failed_layout
        )
        fragment.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Mirrors load progress, e.g. 40 shows the bar at 40, and 100 hides it.
                binding.progressBar.progress = newProgress
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.GONE
                } else {
                    binding.progressBar.visibility = View.VISIBLE
                }
            }
        })
        info.categoryName?.let {
            fragment.loadUrl(it)
        }
        webLoaded = true
        // commitNow attaches the fragment synchronously before this method returns.
        tr.replace(id, fragment, "").commitNow()
    }

    private fun prepareView() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CosFragmentVideoDetailInfoLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareView()
        initViewModel()
    }
}
