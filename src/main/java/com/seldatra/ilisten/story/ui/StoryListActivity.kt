/*
 * Shows a grid of audio items for the list a deep link describes, with an optional banner ad as
 * the first row. onCreate first builds the adapters and the refresh and loading views. It then
 * passes the injected schemeUri to the view model, and only after that reads back the list
 * parameters for the title, the top ad and the first load. Each result from resultLiveData closes
 * the refresh and load-more states and picks the empty, error or content view. Tapping an item
 * opens the audio player with that item's id.
 */
package com.seldatra.ilisten.story.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.ad.view.ADBannerView
import com.seldatra.android.common.util.StatusBarUtil
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.utils.ItemClickListener
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.StoryActivityStoryListLayoutBinding
import com.seldatra.ilisten.story.ui.adapter.AdHeadAdapter
import com.seldatra.ilisten.story.ui.adapter.SpaceItemDecoration
import com.seldatra.ilisten.story.ui.adapter.StoryListAdapter
import com.seldatra.ilisten.story.viewmodel.StoryListViewModel
import app.ads.AdLoader
import app.buying.RouteSchema
import app.buying.Router
import app.deeplink.DeepLinkParser
import app.loading.LoadingView
import hint.ui.RetryListener
import app.player4.PlayerParams
import app.story.model.AudioItem
import resource.Resource
import banner.BannerListener
import session.UserSession

@Route(path = "/story/audio/list")
class StoryListActivity : BaseActivity() {

    @Autowired(name = "schemeUri")
    @JvmField
    var schemeUri: String? = null

    /**
     * The first access inflates the layout and makes it the content view; initViews touches it
     * first, so the layout is attached before any child view is used.
     */
    private val binding: StoryActivityStoryListLayoutBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StoryActivityStoryListLayoutBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val viewModel: StoryListViewModel by lazy {
        ViewModelProvider(this).get(StoryListViewModel::class.java)
    }

    /**
     * Card spacing in pixels, read once when initViews builds the item decoration.
     */
    private val cardLeftRightSpace: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.sty_audio_list_card_l_r_space)
    }
    private val cardTopBottomSpace: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.sty_audio_list_card_t_b_space)
    }

    /**
     * Set in initViews; touching these before onCreate has run it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCustomLoadManager: LoadingView
    lateinit var mStoryListAdapter: StoryListAdapter
    lateinit var mAdHeadAdapter: AdHeadAdapter

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun onPreCreate() {
        StatusBarUtil.setup(this)
    }

    private fun loadHeaderInfo() {
        // 头部信息：标题/广告
        viewModel.getListParam()?.let {param ->
            binding.mTitle.text = param.title

            // Topic lists get no top ad; category lists pass their id to the ad request, and other
            // lists pass null, so no category id is added.
            if (!param.isTopicInfo()) {
                loadTopAd(if (param.isCategoryInfo()) param.id else null)
            }
        }
        // 列表信息
        viewModel.reload(true)
    }

    private fun initViews() {
        mCustomLoadManager = LoadingView.LoadingBuilder(binding.mSmartRefresh)
            .withListener(object : RetryListener {
                override fun onRetry() {
                    viewModel.reload()
                }
            })
            .build()

        mStoryListAdapter = StoryListAdapter(this,
            object : ItemClickListener {
                override fun onItemClick(item: View, position: Int) {
                    // Each item view carries its AudioItem in its tag; a missing tag or a null
                    // audioId makes the return inside putString leave onItemClick without
                    // navigating.
                    val audio = item.tag as? AudioItem
                    val path = "/audio/play"
                    val schemaBuilder = RouteSchema.SchemaBuilder(path)
                        .putString("id", audio?.audioId ?: return)
                        .putString("refer", "audiolist")
                    Router.navigate(this@StoryListActivity, schemaBuilder.toUrlString())
                }
            }
        )
        mAdHeadAdapter = AdHeadAdapter(this)

        // The header adapter comes first, so an ad header, when present, sits at position 0 of the
        // combined list.
        binding.mRecyclerView.setAdapter(
            ConcatAdapter(mAdHeadAdapter, mStoryListAdapter)
        )
        binding.mRecyclerView.addItemDecoration(
            SpaceItemDecoration(
                cardLeftRightSpace,
                cardTopBottomSpace
            )
        )

        // span count 一行的排列个数，不是跨度
        val manager = binding.mRecyclerView.layoutManager as GridLayoutManager
        // With a header present, position 0 takes 2 spans; in a two-span grid the header fills row
        // one, and stories 1 and 2 share the next row.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0 && mAdHeadAdapter.itemCount > 0) 2
                else 1
            }
        }

        // actions
        binding.mSmartRefresh.setOnLoadMoreListener {
            // Paging calls reload without the true flag that the first load in loadHeaderInfo
            // passes.
            viewModel.reload()
        }
        binding.mBack.setOnClickListener {
            finish()
        }
    }

    private fun observeViewModel() {
        // This must run before loadHeaderInfo, which reads these parameters back through
        // getListParam.
        viewModel.setListParam(DeepLinkParser(schemeUri ?: ""))

        viewModel.resultLiveData.observe(this) {
            when (it?.status) {
                // No UI change; the refresh layout's own indicators show progress.
                Resource.Status.LOADING -> {
                }
                Resource.Status.SUCCESS -> { //数据请求成功
                    binding.mSmartRefresh.finishRefresh()
                    val buffer = it.data
                    // A null buffer counts as having more data and as not empty, so the content
                    // view shows with an empty list.
                    if (buffer != null && buffer.isNoMore()) {
                        binding.mSmartRefresh.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.mSmartRefresh.finishLoadMore()
                    }
                    if (buffer != null && buffer.isCacheEmpty()) {
                        mCustomLoadManager.showEmpty()
                    } else {
                        mCustomLoadManager.showContent()
                        mStoryListAdapter.submitList(buffer?.snapshot() ?: emptyList())
                    }
                }
                else -> { //数据请求错误
                    binding.mSmartRefresh.finishRefresh()
                    // False reports the load-more as failed rather than finished.
                    binding.mSmartRefresh.finishLoadMore(false)
                    // A failure carries no data, so a first load is told by the empty list.
                    when {
                        mStoryListAdapter.itemCount == 0 -> {
                            mCustomLoadManager.showError()
                        }
                        else -> {
                            mCustomLoadManager.showContent()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()

        // The order matters: observeViewModel sets the list parameters and the observer before
        // loadHeaderInfo starts the first reload.
        observeViewModel()

        loadHeaderInfo()
    }

    private fun loadTopAd(categoryId: String?) {
        // The banner goes into the list at once: it requests its ads once it is on screen, and
        // hides itself when none comes.
        val vAd = LayoutInflater.from(this).inflate(R.layout.item_topic_list_ad_layout, null) as ADBannerView
        mAdHeadAdapter.setHeaderView(vAd)
        val loader = AdLoader().setAd(vAd)

        // Age is the lower bound of the user's age range, or the single stored age when no range
        // is set.
        val params = PlayerParams.Builder()
            .putAgeValue(UserSession.ageRange()?.first ?: UserSession.age())
            .withPosition("hd_tabulation")

        // The category id is added only for category lists, so other lists send none.
        categoryId?.let {
            params.putCategoryId(it)
        }

        loader.setParams(params.build())
            .bindLifecycle(this)
            .loadAd(object : BannerListener {
                override fun onNavigate(path: String) {
                    Router.openPathOrUrl(this@StoryListActivity, path, null)
                }

                // Removing the header also makes spanSizeLookup give position 0 a single span
                // again.
                override fun onAdClosed() {
                    super.onAdClosed()
                    mAdHeadAdapter.clearHeaderView()
                }
            }).show()
    }
}
