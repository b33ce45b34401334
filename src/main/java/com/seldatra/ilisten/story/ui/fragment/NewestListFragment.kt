/*
 * Shows a paged list of newest items for one content kind, themed by that kind, with
 * pull-to-refresh, load-more and a hint overlay for the loading, empty and failed states. In
 * onViewCreated, the kind is injected first, then the theme and list are set up, then the view
 * model's result flow is collected, and only then is the first load requested. Each result goes
 * through handleState, which switches the overlay, fills the adapter and closes the refresh
 * layout's pending refresh and load-more. A tapped item is routed by its content type to a detail
 * screen.
 */
package com.seldatra.ilisten.story.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.ilisten.base.R as BaseR
import com.seldatra.ilisten.base.utils.ContentResourceMapper
import com.seldatra.ilisten.base.utils.LinearRecyclerViewDivider
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.StoryFragmentNewestListBinding
import com.seldatra.ilisten.story.ui.adapter.NewestListAdapter
import com.seldatra.ilisten.story.viewmodel.NewestListVM
import app.buying.Router
import app.buying.navigateOrLogin
import app.story.model.SaleTimeItem
import app.ui.base.PagedBuffer
import app.ui.base.isEmpty
import app.ui.base.isNoMore
import resource.Resource
import hint.ui.HintDisplay
import hint.ui.RetryListener

class NewestListFragment : Fragment(), NewestListAdapter.OnItemClickListener {
    /**
     * Filled by ARouter.inject from the "content_kind" argument that newInstance stores; it stays
     * null until onViewCreated runs.
     */
    @Autowired(name = "content_kind")
    @JvmField
    var contentKind: String? = null

    /**
     * The factory is first used in observeData, which runs after inject, so it sees the injected
     * kind; a null kind falls back to "S".
     */
    private val viewModel by viewModels<NewestListVM> {
        NewestListVM.Factory(contentKind ?: "S")
    }
    private var _hintLayout: HintDisplay? = null
    /**
     * Built on first use around binding.srl and cached in _hintLayout until onDestroyView clears
     * it, so each new view gets an overlay on its own refresh layout.
     */
    private val hintLayout: HintDisplay
        get() = _hintLayout ?: HintLayout.Builder(binding.srl)
            .setLayoutRes(BaseR.layout.cmm_include_loading)
            .setFailedDrawable(BaseR.drawable.cmm_ic_empty)
            .setListener(object : RetryListener {
                override fun onRetry() {
                    // Retry repeats the same refresh call as pull-to-refresh.
                    viewModel.loadNewestList(true)
                }
            })
            .build().also { _hintLayout = it }

    /**
     * Lazy, so the adapter and its items outlive view recreation; the itemCount checks in
     * handleState depend on this.
     */
    private val adapter: NewestListAdapter by lazy {
        NewestListAdapter().apply {
            setOnItemClickListener(this@NewestListFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = StoryFragmentNewestListBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Both are cleared because each holds views from the destroyed hierarchy; accessing
        // binding after this throws through the !! in its getter.
        _hintLayout = null
        _binding = null
        super.onDestroyView()
    }

    private var _binding: StoryFragmentNewestListBinding? = null
    private val binding get() = _binding!!


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before applyKindTheme and observeData, which read contentKind.
        ARouter.getInstance().inject(this)

        applyKindTheme()
        observeData()
        loadData()
    }

    private fun kindColor(): Int {
        val resId = ContentResourceMapper.getContentTypeColor(contentKind)
        return ContextCompat.getColor(requireContext(), resId)
    }

    /**
     * Only "C" and "K" have their own background and label; every other value, null included, gets
     * the story look. The new-tag image is set only for "C".
     */
    private fun applyKindTheme() {
        binding.root.setBackgroundResource(
            when (contentKind) {
                "C" -> R.drawable.sty_bg_newest_comic
                "K" -> R.drawable.sty_bg_newest_knowledge
                else -> R.drawable.sty_bg_newest_story
            }
        )
        binding.tvKind.setText(
            when (contentKind) {
                "C" -> R.string.story_kind_comic
                "K" -> R.string.story_kind_knowledge
                else -> R.string.story_kind_story
            }
        )
        binding.tvKind.setTextColor(kindColor())
        if (contentKind == "C") {
            binding.ivNewTag.setImageResource(R.drawable.sty_ic_new_tag)
        }
        // The list is wired here, before observeData starts collecting, so the first results
        // already have an adapter and listeners to reach.
        setupList()
    }

    private fun observeData() {
        // Tied to the view lifecycle, so collection is cancelled in onDestroyView and handleState
        // never touches a cleared binding.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.resultFlow.collect { response ->
                handleState(response)
            }
        }
    }

    private fun loadData() {
        viewModel.loadNewestList()
    }

    private fun handleState(response: Resource<PagedBuffer<SaleTimeItem>>) {
        when (response.status) {
            Resource.Status.LOADING -> {
                // The full-screen loading overlay appears only while the list is empty; a refresh
                // or load-more over existing items keeps them visible.
                if (adapter.itemCount <= 0) {
                    hintLayout.showLoading()
                }
            }
            Resource.Status.SUCCESS -> {
                if (response.data.isEmpty()) {
                    hintLayout.showEmpty()
                } else {
                    hintLayout.hide()
                    adapter.submitList(response.data?.snapshot() ?: emptyList())
                }
                // Either branch ends the pending refresh. When there is no more data, load-more is
                // closed with the no-more state, so no further load-more requests are made.
                if (response.data.isNoMore()) {
                    binding.srl.finishRefresh()
                    binding.srl.finishLoadMoreWithNoMoreData()
                } else {
                    binding.srl.finishRefresh()
                    binding.srl.finishLoadMore()
                }
            }
            Resource.Status.FAILED -> {
                // With no items, the failed overlay offers retry. With items already shown, they
                // stay on screen and the message appears as a toast.
                if (adapter.itemCount <= 0) {
                    hintLayout.showFailed()
                } else {
                    hintLayout.hide()
                    ToastUtils.showText(requireContext(), response.message)
                }
                binding.srl.finishRefresh()
                binding.srl.finishLoadMore()
            }
            else -> {}
        }
    }


    private fun setupList() {
        binding.rvList.adapter = adapter
        // Pixel sizes are computed once from 12dp and 27dp using the current context's density.
        val offsets = arrayOf(
            0,
            DisplayUtils.dpToPx(requireContext(), 12f),
            0,
            DisplayUtils.dpToPx(requireContext(), 27f)
        )
        binding.rvList.addItemDecoration(
            LinearRecyclerViewDivider(
                requireContext(),
                padding = offsets,
                // only items of view type 0 are decorated
                skipCondition = {
                    binding.rvList.adapter != null && binding.rvList.adapter!!.getItemViewType(it) == 0
                }
            )
        )
        // A refresh passes true and a load-more passes false, so the view model can tell a reload
        // from the next page.
        binding.srl.setOnRefreshListener { refreshLayout ->
            viewModel.loadNewestList(true)
        }
        binding.srl.setOnLoadMoreListener { refreshLayout ->
            viewModel.loadNewestList(false)
        }
    }

    // 列表项点击事件
    override fun onItemClick(item: SaleTimeItem) {
        // Items without a content id are ignored, as are content types other than "A", "V" and
        // "C".
        val contentId = item.contentId ?: return
        when (item.contentType) {
            "A" -> {
                Router.createRouter("/story/detail")
                    .withString("story_id", contentId)
                    .navigateOrLogin(requireContext())
            }

            "V" -> {
                Router.createRouter("/course/video/info")
                    .withString("video_id", contentId)
                    .navigateOrLogin(requireContext())
            }

            "C" -> {
                Router.createRouter("/comic/info")
                    .withString("comic_id", contentId)
                    .navigateOrLogin(requireContext())
            }
        }
    }

    companion object {
        fun newInstance(contentKind: String): NewestListFragment {
            return NewestListFragment().apply {
                arguments = Bundle().apply {
                    putString("content_kind", contentKind)
                }
            }
        }
    }
}
