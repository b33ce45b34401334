/*
 * Shows a topic's audio items in a four-column grid with pull-to-refresh and load-more. The topic
 * comes from the fragment arguments as a deep-link scheme, or is built from an id and a title.
 * initView sets up the scheme, the loading view, the adapter and the refresh listeners. initEvent
 * then passes the parsed scheme to the view model and starts the first load. handleResult receives
 * each Resource the view model publishes, ends the refresh or load-more gesture, and switches
 * between the empty, error and content views.
 */
package com.seldatra.ilisten.story.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.buying.Router
import app.buying.RouteSchema
import app.deeplink.DeepLinkParser
import app.loading.LoadingView
import hint.ui.RetryListener
import app.story.model.AudioItem
import com.seldatra.ilisten.base.BaseFragment
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.StoryFragmentTopicListLayoutBinding
import com.seldatra.ilisten.story.ui.adapter.SpaceItemDecoration
import com.seldatra.ilisten.story.ui.adapter.StoryListAdapter
import com.seldatra.ilisten.story.viewmodel.TopicListViewModel
import resource.Resource
import app.ui.base.PagedBuffer

class TopicListFragment : BaseFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider, so it is created on first use and the
     * same instance survives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[TopicListViewModel::class.java]
    }

    private lateinit var binding: StoryFragmentTopicListLayoutBinding

    private lateinit var mStoryListAdapter: StoryListAdapter

    /**
     * Only initView sets this, and observeViewModel reads it, so initView has to run before
     * initEvent or an empty scheme is parsed.
     */
    private var scheme: String? = null

    /**
     * 卡片之间的左右间距
     */
    val cardSpace: Int by lazy {
        // Lazy because resources can only be read once the fragment is attached to a context.
        resources.getDimensionPixelOffset(R.dimen.sty_card_l_r_space)
    }

    /**
     * 专题列表卡片之间的左右间距
     */
    val topicCardSpace: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.sty_topic_list_card_l_r_space)
    }

    /**
     * Wraps the refresh layout and switches it between the empty, error and content states; its
     * retry button reloads without the flag.
     */
    private lateinit var mCustomLoadManager: LoadingView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StoryFragmentTopicListLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun initEvent() {
        observeViewModel()
        // The first load and pull-to-refresh pass true, while retry and load-more call reload with
        // no argument.
        viewModel.reload(true)
    }

    override fun initView(rootView: View) {
        arguments?.let {
            scheme = it.getString(SCHEME_KEY)

            if (scheme.isNullOrEmpty()) {
                val id = it.getString(ID_KEY)
                val title = it.getString(TITLE_KEY)
                scheme = "ilisten:///topic/info?id=$id&title=${Uri.encode(title)}"
            }
        }

        mCustomLoadManager = LoadingView.LoadingBuilder(binding.mSmartRefresh)
            .withListener(object : RetryListener {
                override fun onRetry() {
                    viewModel.reload()
                }
            }).build()

        mStoryListAdapter = StoryListAdapter(requireActivity(), clickListener = object : ItemClickListener {
            override fun onItemClick(item: View, position: Int) {
                // Expects the adapter to put the AudioItem in the clicked view's tag. When the
                // item is absent or has no audioId, the elvis return leaves onItemClick and
                // nothing is opened.
                val audioItem = item.tag as? AudioItem
                Router.navigate(requireContext(),
                    RouteSchema.SchemaBuilder("/audio/play")
                        .putString("id", audioItem?.audioId ?: return)
                        .putString("refer", "special")
                        .toUrlString())
            }
        })

        binding.rvList.let {
            it.adapter = mStoryListAdapter
            it.addItemDecoration(SpaceItemDecoration(cardSpace, cardSpace, 0, topicCardSpace))
            // Four spans per row, with the spacing from the two lazy dimensions applied by the
            // decoration added just above.
            it.layoutManager = GridLayoutManager(requireActivity(), 4)
        }

        binding.mSmartRefresh.apply {
            setOnRefreshListener { viewModel.reload(true) }
            setOnLoadMoreListener { viewModel.reload() }
        }
    }

    private fun observeViewModel() {
        viewModel.setListParam(DeepLinkParser(scheme.orEmpty()))
        viewModel.topicListLiveData.observe(this) {
            handleResult(it)
        }
    }

    private fun handleResult(resource: Resource<PagedBuffer<AudioItem>>) {
        // Statuses other than SUCCESS and FAILED fall into the empty branch and leave every view
        // as it is.
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                binding.mSmartRefresh.finishRefresh()
                if (resource.data?.isNoMore() == true) {
                    binding.mSmartRefresh.finishLoadMoreWithNoMoreData() // 设置全部加载完成
                } else {
                    binding.mSmartRefresh.finishLoadMore() // 设置加载完成(可以继续加载)
                }
                // An empty cache shows the empty page even on success. Otherwise the adapter
                // receives a snapshot of the buffer, or an empty list when data is null.
                if (resource.data?.isCacheEmpty() == true) {
                    mCustomLoadManager.showEmpty()
                } else {
                    mCustomLoadManager.showContent() // 切换成功状态
                    mStoryListAdapter
                        .submitList(resource.data?.snapshot() ?: listOf())
                }
            }
            Resource.Status.FAILED -> {
                binding.mSmartRefresh.finishRefresh()
                binding.mSmartRefresh.finishLoadMore(false) // 回弹后设置没有更多数据(并且可以上拉加载数据)
                // Shows the error page only when nothing has loaded yet, so a failed refresh or
                // page load keeps the list already on screen.
                if (resource.data?.isFirstLoad() == true) {
                    mCustomLoadManager.showError() // 第一次加载就失败，直接显示错误页面
                } else {
                    mCustomLoadManager.showContent() // 切换成功状态
                }
            }
            else -> {
            }
        }
    }

    companion object {

        /**
         * Argument keys. SCHEME_KEY takes priority, and ID_KEY and TITLE_KEY are read only when it
         * is null or empty.
         */
        const val ID_KEY = "topic_id"
        const val TITLE_KEY = "topic_title"
        const val SCHEME_KEY = "topic_scheme"
    }
}
