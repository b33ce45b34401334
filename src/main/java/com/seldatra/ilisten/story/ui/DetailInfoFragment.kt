/*
 * Shows a story's detail panel inside the playing screen, either as an embedded web page or as a
 * locally inflated text layout. It collects the activity-scoped PlayingVM's playingFlow while
 * resumed, and the first emission carrying a story chooses the panel through bindVo. Once
 * inflatedView is set, later emissions are ignored. The web branch adds a WebViewFragment into
 * webContainer, whose load progress drives hintLayout; the local branch inflates infoStub and
 * fills its intro text.
 */
package com.seldatra.ilisten.story.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.seldatra.android.browser.WebViewFragment
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.StoryFragmentDetailInfoBinding
import com.seldatra.ilisten.story.databinding.StyIncludeDetailBeanBinding
import com.seldatra.ilisten.story.viewmodel.PlayingVM
import app.story.model.StoryVO

class DetailInfoFragment : Fragment() {

    companion object {
        val fragmentTag = "frgPlayerDetailInfo"

        /**
         * The fragment tag under the name the playing screen uses.
         */
        val TAG get() = fragmentTag
    }

    private lateinit var binding: StoryFragmentDetailInfoBinding
    /**
     * Scoped to the host activity, so this fragment reads the same PlayingVM instance as other
     * fragments of that activity that use activityViewModels.
     */
    private val viewModel: PlayingVM by activityViewModels()

    /**
     * Null until a panel is chosen; then holds webContainer or the root inflated from infoStub,
     * and its type tells showInfoStub and showWebFragment which panel is active.
     */
    private var inflatedView: View? = null
    private var webAdded = false //只控制添加一层，后续显示内容由 H5 处理
    /**
     * Stays true until the page first reports 100 percent progress.
     */
    private var loading = true

    // 是否在右侧显示影音 H5 详情
    private val rightShowH5Info by lazy {
        resources.getBoolean(R.bool.sty_detail_right_show_h5_info)
    }
    // webview 加载状态提示
    private val hintLayout by lazy {
        // Built on first use over binding.root, so it must not be touched before onCreateView has
        // set binding.
        HintLayout.Builder(binding.root).setNetworkType().build()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StoryFragmentDetailInfoBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initViewModel()
    }

    private fun initView() {

    }

    private fun initViewModel() {
        // launchWhenResumed suspends collection while the fragment is not resumed and cancels it
        // with the lifecycle, so bindVo only runs on a live view.
        lifecycleScope.launchWhenResumed {
            viewModel.playingFlow.collect {
                // Emissions without data or story are skipped; every other emission reaches
                // bindVo, which ignores all emissions after the one that chose a panel.
                it.data?.story?.let { vo -> bindVo(vo) }
            }
        }
    }

    private fun bindVo(vo: StoryVO) {
        // 已显示过详情则不再处理
        if (inflatedView != null) return
        // 使用 H5
        if (!vo.htmlIntroUrl.isNullOrEmpty()) {
            showWebFragment(vo)
            return
        }
        // 本地布局
        showInfoStub(vo)
    }

    private fun showInfoStub(vo: StoryVO) {
        val curInflated = inflatedView
        // A FragmentContainerView here means the web panel is active, so a story with a URL stays
        // on the web panel.
        if (curInflated != null && curInflated is FragmentContainerView) {
            // 先使用 web
            if (!vo.htmlIntroUrl.isNullOrEmpty()) {
                showWebFragment(vo)
                return
            }
        }

        // The listener is set before inflate() so fillInfoText runs with the freshly inflated view
        // during that call.
        binding.infoStub.setOnInflateListener { stub: ViewStub, view: View ->
            fillInfoText(vo, stub, view)
        }
        // A ViewStub leaves its parent once inflated and throws if inflated again, so the parent
        // check lets inflation happen only the first time.
        if (binding.infoStub.parent != null) {
            inflatedView = binding.infoStub.inflate()
        }
    }

    private fun fillInfoText(vo: StoryVO, stub: ViewStub, view: View) {
        val infoBinding = StyIncludeDetailBeanBinding.bind(view)
        // A description without any \r gets two CRLF breaks in front, e.g. "Once upon" becomes
        // "\r\n\r\nOnce upon", while one already containing \r is shown unchanged; a null
        // description shows empty text.
        infoBinding.introText.text = vo.description?.let { intro ->
            (if (!intro.contains("\r")) "\r\n\r\n" else "") + intro
        } ?: ""
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun showWebFragment(vo: StoryVO) {
        val curInflated = inflatedView
        // A ConstraintLayout here is taken as the inflated local layout, so the call is routed to
        // showInfoStub instead of adding a web page.
        if (curInflated != null && curInflated is ConstraintLayout) {
            // 切换 info 页面
            showInfoStub(vo)
            return
        }
        if (curInflated == null) {
            // Marks the web panel as chosen before the transaction, so bindVo stops on later
            // emissions.
            inflatedView = binding.webContainer
        }
        if (webAdded) return

        // 添加自定义 H5 View
        childFragmentManager.beginTransaction().apply {
            val vid = binding.webContainer.id
            val fragment = WebViewFragment().apply {
                arguments = WebViewFragment.createArguments(
                    url = vo.htmlIntroUrl ?: "file:///android_asset/seldatra/blank.html",
                    bgColor = ContextCompat.getColor(this@DetailInfoFragment.requireContext(), android.R.color.transparent),
                    tipsLayoutId = R.layout.sty_detail_webview_failed_layout,
                )
                setWebChromeClient(object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        // The first 100 clears loading and shows the page; before that no hint is
                        // changed, and afterwards any progress below 100 shows the loading hint
                        // again.
                        if (newProgress == 100) {
                            loading = false
                            hintLayout.showContent()
                        } else if (!loading) {
                            hintLayout.showLoading()
                        }
                    }
                })

            }
            // Besides the URL passed in the arguments, the page is also requested directly through
            // loadUrl when a URL is present.
            vo.htmlIntroUrl?.let { fragment.loadUrl(it) }
            webAdded = true
            replace(vid, fragment, "")
            // commitAllowingStateLoss lets the commit run even after the state was saved; the
            // transaction may then be lost when the activity is restored.
            commitAllowingStateLoss()
        }
    }
}
