/*
 * Shows a topic's audio list in a two-column grid with a banner ad, all keyed by a deep-link URI.
 * onCreate builds the views first, then observes the view model's list and topic-info LiveData,
 * then starts loading and the ad. This order matters because observer callbacks use the lateinit
 * loading view and adapter. List results pass through handleResource, which settles refresh and
 * load-more state and picks the empty, error or content view. Topic info fills the header, and
 * tapping an item tagged with an AudioItem opens the player.
 */
package com.seldatra.ilisten.story.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.AdLoader
import app.buying.RouteSchema
import app.buying.Router
import app.deeplink.DeepLinkParser
import app.imageloader.ImageLoaderManager
import loading.LoadingListener
import app.loading.LoadingView
import app.player4.PlayerParams
import app.story.model.AudioItem
import app.story.model.ShareInfo
import app.ui.base.PagedBuffer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.StoryActivityTopicListLayoutBinding
import com.seldatra.ilisten.story.ui.adapter.SpaceItemDecoration
import com.seldatra.ilisten.story.ui.adapter.StoryListAdapter
import com.seldatra.ilisten.story.viewmodel.TopicListViewModel
import banner.BannerListener
import session.UserSession
import resource.Resource
import com.seldatra.android.ActivityTracker

//专题详情
@Route(path = "/story/topic/list")
class TopicListActivity : BaseActivity() {

    /**
     * Set by the injector's inject from the intent extra schemeUri; it stays null if that extra is
     * not supplied.
     */
    @JvmField
    @Autowired(name = "schemeUri")
    var schemeUri:String?=null

    private val viewModel by viewModels<TopicListViewModel>()
    /**
     * The first access inflates the layout and sets it as the content view, so initView's first
     * use of binding is what attaches the UI.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StoryActivityTopicListLayoutBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    private lateinit var mCustomLoadManager: LoadingView
    private lateinit var mStoryListAdapter: StoryListAdapter

    /**
     * Parsed once, on first use; a null schemeUri is passed as an empty string.
     */
    private val topicParams: DeepLinkParser by lazy {
        DeepLinkParser(schemeUri ?: "")
    }

    private val cardHorizontalSpace: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.sty_topic_list_card_l_r_space)
    }
    private val cardVerticalSpace: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.sty_topic_list_card_t_b_space)
    }
    private val audioCardVerticalSpace: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.sty_audio_list_card_t_b_space)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityTracker.getInstance().track(this)
        initView()
        initObserve()
        setupAd()
    }

    /**
     * Starts the first page load and passes the topic id to the view model. It then loads a banner
     * built from the user's age, position hd_special and the same topic id; banner clicks are
     * routed through Router.
     */
    private fun setupAd() {
        viewModel.reload()
        viewModel.setTopicId(topicParams.id)

        AdLoader()
            .setAd(binding.mTopicAD)
            .setParams(
                PlayerParams.Builder()
                    .putAgeValue(UserSession.userInfo.age)
                    .withPosition("hd_special")
                    .putTopicId(topicParams.id)
                    .build()
            )
            .bindLifecycle(this)
            .loadAd(object : BannerListener {
                override fun onClick(uri: String) {
                    Router.openPathOrUrl(this@TopicListActivity, uri, null)
                }
            })
            .show()
    }

    private fun initView() {
        binding.subtitleView.apply {
            text=topicParams.title
        }
        binding.backButton.run {
            setOnClickListener {
                finish()
            }
        }
        mCustomLoadManager = LoadingView.LoadingBuilder(binding.mSmartRefresh).withListener(object :
            LoadingListener {
            override fun onRetry() {
                viewModel.reload()
            }
        }).build()

        val listener = object : ItemClickListener {
            override fun onItemClick(item: View, position: Int) {
                // A tag that is not an AudioItem, or one with a null audioId, makes the click do
                // nothing.
                val tag = item.tag
                val audioItem = if (tag is AudioItem) tag else null
                val schemaBuilder = RouteSchema.SchemaBuilder("/audio/play")
                // Only open the player when the clicked item carries an audio id
                audioItem?.audioId?.let { safeId ->
                    Router.navigate(
                        this@TopicListActivity,
                        schemaBuilder.putString("id", safeId)
                            .putString("refer", "special")
                            .toUrlString()
                    )
                }
            }

        }

        mStoryListAdapter = StoryListAdapter(this, listener)
        binding.recyclerView.apply {
            adapter = mStoryListAdapter
        }
        // The horizontal spacing goes into both of the first two decoration arguments and the
        // vertical spacing into the last.
        binding.recyclerView.addItemDecoration(
            SpaceItemDecoration(
                cardHorizontalSpace, cardHorizontalSpace, 0, cardVerticalSpace
            )
        )
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        // Pull-to-refresh calls refresh(true) and load-more calls reload(); both results come back
        // through topicListLiveData into handleResource.
        binding.mSmartRefresh.setOnRefreshListener {
            viewModel.refresh(true)
        }

        binding.mSmartRefresh.setOnLoadMoreListener {
            viewModel.reload()
        }
    }

    private fun initObserve() {
        viewModel.setTopicParams(topicParams)
        viewModel.topicListLiveData.observe(this) { resource ->
            handleResource(resource)
        }
        viewModel.topicInfoLiveData.observe(this) {
            onDataChanged(it)
        }
    }

    /**
     * Only SUCCESS and FAILED change the UI. For example, a SUCCESS whose buffer reports no more
     * and an empty cache ends load-more with the no-more flag, shows the empty view and skips
     * submitList.
     */
    private fun handleResource(resource: Resource<PagedBuffer<AudioItem>?>) {
        val status = resource.status
        if (status == Resource.Status.SUCCESS) {
            binding.mSmartRefresh.finishRefresh()
            val data = resource.data
            if (data?.isNoMore() == true) {
                binding.mSmartRefresh.finishLoadMoreWithNoMoreData()
            } else {
                binding.mSmartRefresh.finishLoadMore()
            }
            if (resource.data?.isCacheEmpty() == true) {
                mCustomLoadManager.showEmpty()
                return
            }
            mCustomLoadManager.showContent()
            mStoryListAdapter.submitList(resource.data?.snapshot() ?: emptyList())
        } else if (status == Resource.Status.FAILED) {
            binding.mSmartRefresh.finishRefresh()
            binding.mSmartRefresh.finishLoadMore(false)
            // A failure on the first load shows the error view; later failures keep the current
            // content and only mark load-more as failed.
            if (resource.data?.isFirstLoad() == true) {
                mCustomLoadManager.showError()
            } else {
                mCustomLoadManager.showContent()
            }
        }
    }

    /**
     * Returns early when the resource or its data is null. Otherwise author is the image source
     * and cover the name text; the subtitle replaces the deep-link title only when it is
     * non-empty.
     */
    private fun onDataChanged(resource: Resource<ShareInfo>?) {
        val it = resource?.data?:return

            binding.coverImage.apply {
                ImageLoaderManager.placeholder(it.author ?: "")
                    .placeholder(R.drawable.sty_bg_cover_def).roundedCorners(
                        DisplayUtils.dpToPx(this@TopicListActivity, 10f), DisplayUtils.dpToPx(this@TopicListActivity, 10f), 0, 0)
                    .into(this)
            }
            binding.nameView.apply {
                text = it.cover
            }

            if (!it.subtitle.isNullOrEmpty()){
                binding.subtitleView.apply {
                    text = it.subtitle
                }
            }
    }
}
