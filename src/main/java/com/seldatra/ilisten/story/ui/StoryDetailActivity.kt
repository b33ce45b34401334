/*
 * Shows one story's details inside a drawer that opens from the right over a dimmed main area; the
 * story id arrives as a routed extra or through a new intent. onCreate rejects a missing id, sizes
 * the panels, subscribes to the view model's story state and then opens the drawer and starts the
 * fetch. The collected state switches the hint layout between loading, error and content; success
 * also adds the detail fragment and fills the rank label. Closing the drawer by any route finishes
 * the activity, and activity results are passed on to the share service.
 */
package com.seldatra.ilisten.story.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.listener.SimpleDrawerListener
import com.seldatra.ilisten.service.IShareService
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.StyActivityStoryDetailBinding
import com.seldatra.ilisten.story.ui.fragment.StoryDetailFragment
import com.seldatra.ilisten.story.viewmodel.StoryDetailVM
import com.seldatra.ilisten.widget.CenteredImageSpan
import com.seldatra.ilisten.widget.HDrawerLayout
import bus.EventBus
import app.event.ResultEvent as UserEvent
import app.feature.FeatureGate
import hint.ui.HintDisplay
import app.story.model.RankRoute
import app.story.model.StoryInfo
import resource.Resource
import app.buying.Router

/**
 * 故事 - 详情页
 */
@Route(path = "/story/detail")
class StoryDetailActivity : BaseActivity(),
    HDrawerLayout.PagerViewsListener {

    /**
     * Filled from the "story_id" extra; the empty default counts as missing, so onCreate toasts
     * and finishes.
     */
    @JvmField
    @Autowired(name = "story_id")
    var storyId: String? = ""

    /**
     * Route value where 1 means the view model's index 1 and 2 means index 0; see initViewModel.
     */
    @JvmField
    @Autowired(name = "tab_index")
    var tabIndex: Int? = 1

    /**
     * The first access inflates the layout and sets it as the content view, so initLayout's first
     * use of binding is what puts the UI on screen.
     */
    val binding: StyActivityStoryDetailBinding by lazy {
        StyActivityStoryDetailBinding.inflate(
            layoutInflater
        ).apply {
            setContentView(root)
        }
    }

    val viewModel: StoryDetailVM by viewModels()

    /**
     * Wraps the detail fragment container; the retry listener asks the view model to reload.
     */
    private val hintLayout: HintDisplay by lazy {
        HintLayout.Builder(binding.frgDetail)
            .setLayoutRes(R.layout.sty_include_loading)
            .setFailedDrawable(R.drawable.cmm_ic_empty)
            .setListener { viewModel.reload(true) }.build()
    }

    /**
     * May be null when the router returns no share implementation, so every use is null-safe.
     */
    private val shareService: IShareService? by lazy {
        Router.getServiceInstance(IShareService::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Also catches the "" default, not only a missing extra.
        if (this.storyId.isNullOrEmpty()) {
            ToastUtils.showResId(this, R.string.cmm_prams_error)
            finish()
            return
        }

        initLayout()
        initViewModel()
        loadStory()
    }

    private fun initLayout() {
        // Content takes 80% of the screen width and the drawer is 77dp wider, e.g. 1080px gives
        // 864px content and an 864px + 77dp drawer.
        val point = DisplayUtils.getScreenSizeFor(this)
        val width = (point.x * 0.8f).toInt()
        val layoutParams1 = binding.layoutContent.layoutParams
        layoutParams1.width = width
        binding.layoutContent.layoutParams = layoutParams1
        val layoutParams2 = binding.layoutDrawer.layoutParams
        layoutParams2.width = width + DisplayUtils.dpToPx(this, 77f)
        binding.layoutDrawer.layoutParams = layoutParams2

        binding.drawerLayout.addDrawerListener(object : SimpleDrawerListener() {
            // Closing the drawer, whether by the main area tap below or by a swipe, ends the
            // activity.
            override fun onClosed(drawerView: View) {
                finish()
            }
        })

        binding.layoutMain.setOnClickListener {
            binding.drawerLayout.closeDrawers()
        }
    }

    private fun initViewModel() {
        //TabIndex
        tabIndex?.let {
            // Maps route values to view model indexes: 1 stays 1, 2 becomes 0, and any other value
            // falls back to 1.
            val index = when (it) {
                1 -> 1
                2 -> 0
                else -> 1
            }
            viewModel.setTabIndex(index)
        }

        // Collection runs only while resumed, so UI updates pause when the activity is in the
        // background.
        lifecycleScope.launchWhenResumed {
            viewModel.storyState().collect {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        hintLayout.showLoading()
                    }

                    Resource.Status.SUCCESS -> {
                        showDetail(it.data)
                    }

                    else -> {
                        showError()
                    }
                }
            }
        }

        //用户信息更改监听
        EventBus.get().observe(
            this
        ) { userEvent: UserEvent ->
            viewModel.onUserEvent(userEvent.data)
        }
    }

    private fun loadStory() {
        //默认打开右侧区域
        binding.drawerLayout.openDrawer(binding.layoutDrawer)
        // The drawer is opened before the null check, so it still opens when storyId is null.
        viewModel.fetchStory(this.storyId ?: return)
    }

    override fun onReset() {
        // Callback from HDrawerLayout.PagerViewsListener that clears the split views set by
        // onViewsSplit.
        binding.drawerLayout.clearSplitViews()
    }

    override fun isLightStatusBar(): Boolean? =
        true

    fun buildRankLabel(rank: RankRoute): CharSequence {
        // With no rankVal only the name is shown, or "" if the name is null too; otherwise the
        // name, a line break and "No. " plus the value.
        var text = if (rank.rankVal == null) rank.rankName ?: "" else "${rank.rankName}\nNo. ${rank.rankVal}"
        if (FeatureGate.isEnabled("show_story_rank")) {
            // A space plus five placeholder characters is appended; the last five are then covered
            // by the arrow image span.
            text += " [[>]]"
            val spannable = SpannableString(text)
            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.cmm_vct_ic_arr_next, theme)
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                // Tinting uses the label's color state list, and the selected state is applied
                // first so a selected label gets its selected color. This relies on updateRankView
                // setting isSelected before calling here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val color = binding.txtRank.textColors
                    if (color != null) {
                        if (binding.txtRank.isSelected) {
                            drawable.state = intArrayOf(android.R.attr.state_selected)
                        }
                        drawable.setTintList(color)
                    }
                }
                val span = CenteredImageSpan(drawable)
                // Example: "Hot\nNo. 3 [[>]]" has 14 characters, so the span covers indexes 9 to
                // 14, exactly the placeholder.
                val start = text.length - 5
                spannable.setSpan(span, start, start + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            return spannable
        }
        return SpannableString(text)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onViewsSplit(views: Array<out View?>) {
        binding.drawerLayout.splitViews(views.filterNotNull().toTypedArray())
    }

    fun showError() {
        hintLayout.showError()
    }

    fun showDetail(data: StoryInfo?) {
        updateRankView(data?.rank, data?.storyType)
        hintLayout.showContent()
        // 显示详情
        val fmg = supportFragmentManager
        // The fragment is added only once by tag; later successes, such as after onNewIntent, only
        // refresh the rank label and hint and keep the existing fragment.
        if (fmg.findFragmentByTag("frgStyDetail") == null) {
            fmg.beginTransaction().replace(
                R.id.frgDetail, StoryDetailFragment.newInstance(data?.id, data?.storyType), "frgStyDetail"
            ).commitAllowingStateLoss()
        }
    }

    fun updateRankView(rank: RankRoute?, type: String?) {
        if (rank == null) {
            // INVISIBLE keeps the label's space in the layout.
            binding.txtRank.visibility = View.INVISIBLE
            return
        }

        // Type "K" selects the label, which changes its background selector and the arrow tint in
        // buildRankLabel.
        binding.txtRank.isSelected = type == "K"
        binding.txtRank.setBackgroundResource(R.drawable.sty_selector_bg_rank)
        binding.txtRank.text = buildRankLabel(rank)
        if (FeatureGate.isEnabled("show_story_rank")) {
            binding.txtRank.setOnClickListener {
                rank.router?.let {
                    Router.openPathOrUrl(this@StoryDetailActivity, it)
                }
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            binding.txtRank.visibility = View.VISIBLE
            return
        }

        // Pins the label to the parent's left edge with zero margin and animates the move over 400
        // ms.
        val constraintSet = ConstraintSet().apply {
            clone(binding.layoutMain)
            connect(R.id.txtRank, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            setMargin(R.id.txtRank, ConstraintSet.LEFT, 0)
        }
        TransitionManager.beginDelayedTransition(binding.layoutMain, AutoTransition().apply {
            duration = 400
        })
        constraintSet.applyTo(binding.layoutMain)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Exceptions from the share service are caught and dropped here.
        runCatching {
            shareService?.onActivityResult(this, requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy while the activity is still valid.
        shareService?.showShareDialog(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        // Only an intent carrying a story id reloads; other intents leave the current story in
        // place.
        val newStoryId = intent.getStringExtra("story_id") ?: return
        this.storyId = newStoryId
        loadStory()
    }

}
