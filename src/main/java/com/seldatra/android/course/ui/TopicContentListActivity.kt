/*
 * Shows a paged grid of items for one topic, opened by route with a topic id, a title and an
 * isInstance flag. onCreate rejects an empty id, then builds the toolbar, adapter and grid, starts
 * collecting the view model's UI state, and asks the view model for the first page. Each state is
 * bound to the hint layout and the refresh layout, and the adapter then receives a snapshot of the
 * loaded data. Retry, load-more and onNewIntent all go back through loadContentList on the view
 * model.
 */
package com.seldatra.android.course.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.buying.Router
import app.ui.refresh.bindLoadState
import app.video.TopicItem
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.ActivityTracker
import com.seldatra.android.common.util.StatusBarUtil
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.course.R
import com.seldatra.android.course.adapter.SpaceItemDecoration
import com.seldatra.android.course.adapter.TopicContentListAdapter
import com.seldatra.android.course.databinding.CosActivityTopicContentLayoutBinding
import com.seldatra.android.course.viewmodel.TopicContentListVM
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.utils.ItemClickListener
import hint.ui.RetryListener

@Route(path = "/course/topic/content")
class TopicContentListActivity : BaseActivity() {
    @Autowired(name = "topicId")
    @JvmField
    var topicId: String? = null

    @Autowired(name = "title")
    @JvmField
    var topicTitle: String? = null

    @Autowired(name = "isInstance")
    @JvmField
    var isInstance: Boolean = false

    /**
     * Inflating also calls setContentView, so the first access to binding sets the layout; in
     * onCreate that first access is setSupportActionBar inside initView.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CosActivityTopicContentLayoutBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /**
     * Wraps the refresh layout so a failed load can show a hint; retry calls loadContentList
     * without arguments, as load-more does, while the first load passes true.
     */
    private val hintController by lazy {
        HintLayout.Builder(binding.srl)
            .setListener(object : RetryListener {
                override fun onRetry() {
                    viewModel.loadContentList()
                }

            })
            .build()
    }

    private val viewModel by viewModels<TopicContentListVM> { TopicContentListVM.Factory() }
    private lateinit var mTopicContentAdapter: TopicContentListAdapter
    /**
     * Both gaps read the same dimension, so the left and right spacing are always equal.
     */
    private val leftSpace by lazy { resources.getDimensionPixelOffset(R.dimen.cos_video_list_card_l_r_space) }
    private val rightSpace by lazy { resources.getDimensionPixelOffset(R.dimen.cos_video_list_card_l_r_space) }

    // Read again on every call so the span count follows configuration changes.
    private val squareItemsPerLine = { resources.getInteger(R.integer.cos_square_item_size_in_line) }
    private val rectItemsPerLine by lazy { resources.getInteger(R.integer.cos_rect_item_size_in_line) }

    private fun initData() {
        // The block runs once the lifecycle reaches CREATED; each call from onNewIntent starts
        // another such coroutine, which sets the topic and then reloads with true.
        lifecycleScope.launchWhenCreated {
            topicTitle?.let {
                binding.toolbar.title = it
            }
            viewModel.setTopic(topicId.orEmpty())
            viewModel.loadContentList(true)
        }
    }

    private fun initView() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { closePage() }
        mTopicContentAdapter =
            TopicContentListAdapter(
                squareItemsPerLine(),
                object : ItemClickListener {
                    override fun onItemClick(item: View, position: Int) {
                        // The cast throws if the clicked view's tag is missing or is not a
                        // TopicItem; a null route is opened as an empty string.
                        val tag = item.tag as TopicItem
                        Router.openPathOrUrl(this@TopicContentListActivity, tag.route.orEmpty(), null)
                    }
                })
        binding.recyclerView.layoutManager =
            GridLayoutManager(this, squareItemsPerLine(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = mTopicContentAdapter
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(leftSpace, rightSpace))
        binding.srl.setOnLoadMoreListener {
            viewModel.loadContentList()
        }
    }

    private fun initViewModel() {
        lifecycleScope.launchWhenCreated {
            // Collection lasts as long as lifecycleScope; bindLoadState drives the hint and
            // refresh indicators, and the trailing block hands the adapter a snapshot of the paged
            // data, or null when there is none.
            viewModel.uiState.collect { value ->
                value.bindLoadState(
                    this@TopicContentListActivity,
                    hintController,
                    binding.srl
                ) {
                    mTopicContentAdapter.submitList(value.data?.snapshot())
                }
            }
        }
    }

    override fun onPreCreate() {
        StatusBarUtil.setup(this)
    }

    override fun isLightStatusBar(): Boolean? {
        return true
    }

    fun closePage() {
        // When isInstance is set, every tracked activity is finished instead of only this one;
        // this applies to both the toolbar back button and the invalid-id exit in onCreate.
        if (isInstance) {
            ActivityTracker.finishAll()
            return
        }
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Missing extras set the fields to null here, whereas the injector keeps the current value
        // when an extra is absent.
        topicId = intent?.getStringExtra("topicId")
        topicTitle = intent?.getStringExtra("title")
        isInstance = intent?.getBooleanExtra("isInstance", false) ?: false
        initData()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (binding.recyclerView.layoutManager as GridLayoutManager).spanCount = squareItemsPerLine()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On this path binding is never touched, so the page closes without a layout being set.
        if (topicId.isNullOrEmpty()) {
            ToastUtils.showResId(this, R.string.cmm_prams_error)
            closePage()
            return
        }
        initView()
        initViewModel()
        initData()
    }
}
