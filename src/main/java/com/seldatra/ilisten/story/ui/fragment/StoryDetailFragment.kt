/*
 * Shows the detail screen for one audio story: a collapsing header with cover, title, play count
 * and tags, a tab pager with info, chapters and optional comments, and buttons for play, favorite,
 * buying and more actions. onViewCreated builds the toolbar, outline clip, more button and pager,
 * then collects four StoryDetailVM flows while the fragment is started, and each flow rebinds its
 * own part of the view. Detail data also sets the scrim color: a background or cover bitmap goes
 * through Palette to pick a color, the collapsing toolbar and rounded background then move to it,
 * and scrimColor keeps the last color as the start of the next animation. Event-bus signals, the
 * more-terminal dialog and the content bar reload the detail, and a play tap that needs an order
 * sets pendingRefresh so that onResume refreshes once.
 */
package com.seldatra.ilisten.story.ui.fragment

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.utils.getActionBarHeight
import com.seldatra.android.common.utils.withTopHoldSpace
import com.seldatra.ilisten.base.utils.ContentResourceMapper
import com.seldatra.ilisten.base.utils.CountFormatter
import com.seldatra.ilisten.base.utils.createDialog
import com.seldatra.ilisten.base.utils.loadImage
import com.seldatra.ilisten.content.ui.ContentBaseFragment
import com.seldatra.ilisten.content.ui.dialog.MoreActionDialog
import com.seldatra.ilisten.service.IOrderService
import com.seldatra.ilisten.service.IShareService
import com.seldatra.ilisten.service.attachBuyingBar
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.StyDetailFragmentContentBinding
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.ui.dialog.MoreTerminalDialog
import com.seldatra.ilisten.story.viewmodel.StoryDetailVM
import com.seldatra.ilisten.widget.HDrawerLayout
import app.ads.AdLoader
import app.ads.ParamsMap
import appbar.AppBarStateListener
import banner.BannerLoadListener
import app.bigdata.BigDataVO
import bus.EventBus
import app.feature.FeatureGate
import app.imageloader.ImageLoaderManager
import app.story.model.StoryInfo
import resource.Resource
import app.buying.Router
import app.buying.navigateToFragment
import router.requireLoginThen
import session.UserSession
import kotlin.math.roundToInt

class StoryDetailFragment : ContentBaseFragment(), TabLayout.OnTabSelectedListener {
    /**
     * Assigned in onCreateView, so any access before the view is inflated throws.
     */
    lateinit var binding: StyDetailFragmentContentBinding

    private val viewModel: StoryDetailVM by viewModels()
    /**
     * Last color applied by applyScrimColor; it is null until the first color is applied, and the
     * animation then starts from the default scrim color.
     */
    private var scrimColor: Int? = null
    private val isCommentEnabled: Boolean by lazy { FeatureGate.isCommentEnabled() }
    /**
     * Starts with scrimTrigger as it is when this listener is first accessed; setupToolbarAndOffset
     * passes each value it computes on to the listener.
     */
    val offsetListener by lazy {
        AppBarOffsetListener().apply { setScrimTrigger(scrimTrigger) }
    }

    /**
     * The resource flag forces the simple layout. Otherwise a landscape-wide screen selects it:
     * 2400x1080 gives 2400 > 1944, so it is true, while 1080x2400 is false.
     */
    val isSimpleUi: Boolean by lazy {
        val isSimple = resources.getBoolean(R.bool.sty_cfg_story_detail_is_ui_simple)
        if (isSimple) {
            true
        } else {
            val size = DisplayUtils.getScreenSize()
            size.x * 1f > size.y * 1.8f
        }
    }

    /**
     * Toolbar height in pixels, chosen by isSimpleUi; it is used as the top guideline offset and
     * the popup's wrap space.
     */
    val toolbarHeight: Int by lazy {
        requireContext().resources.getDimensionPixelOffset(
            if (isSimpleUi) R.dimen.sty_detail_toolbar_height_simple_ui else R.dimen.sty_detail_toolbar_height
        )
    }
    /**
     * Collapse height at which the scrim shows; 100 holds only until setupToolbarAndOffset
     * computes the real value.
     */
    private var scrimTrigger: Int = 100

    /**
     * Action ids handed to MoreActionDialog and matched again in showMoreDialog: 7 opens the
     * block-list page and 6 opens the report page. The list is empty when both resource flags are
     * off.
     */
    private val moreActionIds by lazy {
        buildList {
            if (resources.getBoolean(R.bool.sty_cfg_story_black_list_entry)) {
                add(7)
            }
            if (resources.getBoolean(R.bool.ctt_cfg_support_report)) {
                add(6)
            }
        }.toIntArray()
    }

    /**
     * Sharing is offered only when the router can supply an IShareService instance.
     */
    private val isShareEnabled: Boolean by lazy {
        Router.getServiceInstance(IShareService::class.java) != null
    }

    // 返回页面时刷新
    private var pendingRefresh: Boolean = false

    private var drawerListener: HDrawerLayout.PagerViewsListener? = null

    /**
     * Keeps the host activity as drawer listener only when it implements the interface; otherwise
     * drawer callbacks are skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HDrawerLayout.PagerViewsListener) {
            drawerListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newInflater = wrapTheme(inflater, container)
        binding = StyDetailFragmentContentBinding.inflate(newInflater)
        return binding.root
    }

    private var dialog: Dialog? = null
    /**
     * Dismisses any open rated-content dialog and resets the drawer before the fragment leaves its
     * host.
     */
    override fun onDetach() {
        dialog?.dismiss()
        dialog = null
        drawerListener?.onReset()
        super.onDetach()
    }

    /**
     * The views must exist before the flows start collecting, because every collector writes into
     * binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.initAll()

        this.initViewModel()
        this.observeEvents()
    }

    /**
     * The flag is cleared before the refresh so that one return triggers only one reload.
     */
    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            pendingRefresh = false
            viewModel.refresh("")
        }
    }

    private fun initAll() {
        // Runs first so that the offset listener is attached and the scrim trigger is set before
        // any data arrives.
        setupToolbarAndOffset()
        setupClipOutline()
        setupShareButton()
        setupViewPager()
    }

    private fun initViewModel() {
        // 内容详情
        lifecycleScope.launchWhenStarted {
            // Only a success that carries data binds the page; loading and error states leave the
            // current views untouched. The rated check passes true, so confirming its dialog
            // closes the activity.
            viewModel.detailState.collect { resource ->
                val vo = resource.data
                if (resource.isSuccess() && vo != null) {
                    bindDetail(vo)
                    bindCoverColor(vo)
                    onContentRated(vo, true)
                    loadAd(vo.id)
                }
            }
        }
        // 购买状态
        lifecycleScope.launchWhenStarted {
            // Each collector suspends while the fragment is below STARTED and resumes with the
            // latest emissions afterwards.
            viewModel.orderState.collect { bindOrder(it) }
        }
        // 收藏状态
        lifecycleScope.launchWhenStarted {
            viewModel.favState.collect { setFavState(it) }
        }

        // 播放状态
        lifecycleScope.launchWhenStarted {
            viewModel.playState.collect { onPlayStateChanged(it) }
        }
    }

    /**
     * Registers the offset listener first, which also creates it with the current scrimTrigger.
     */
    private fun setupToolbarAndOffset() {
        // 观察父容器滚动偏移量，并判断当前AppBar状态
        binding.appBar.addOnOffsetChangedListener(offsetListener)
        binding.toolbar.setNavigationOnClickListener { }

        // Without the top hold space, the toolbar height alone sets the guideline and popup space.
        // Example: an action bar of 168 px gives a scrim trigger of 210.
        if (FeatureGate.noTopHoldSpace()) {
            binding.guidelineTop.setGuidelineBegin(toolbarHeight)
            binding.autoPopup.setWrapSpaceHeight(toolbarHeight)
            scrimTrigger = (requireActivity().getActionBarHeight() * 1.25f).roundToInt()
            binding.collapsingToolbar.setScrimVisibleHeightTrigger(scrimTrigger)
            offsetListener.setScrimTrigger(scrimTrigger)
        } else {

            // The callback receives the hold-space height, which is added to every offset.
            // Example: with a toolbar of 168 px and a space of 72, the guideline is at 240, and
            // the trigger becomes 210 + 72 = 282.
            withTopHoldSpace(requireContext()) { height ->
                binding.guidelineTop.setGuidelineBegin(toolbarHeight + height)
                binding.topHoldSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.height = height
                }
                binding.autoPopup.setWrapSpaceHeight(toolbarHeight + height)
                scrimTrigger =
                    (requireActivity().getActionBarHeight() * 1.25f).roundToInt() + height
                // The collapsing toolbar and the state listener must get the same trigger so that
                // the toolbar texts appear together with the scrim.
                binding.collapsingToolbar.setScrimVisibleHeightTrigger(scrimTrigger)
                offsetListener.setScrimTrigger(scrimTrigger)
            }
        }
    }

    /**
     * Rounds only the top corners of the coordinator. The outline rectangle reaches corner pixels
     * below the view, so the bottom rounding falls outside the view and is not drawn.
     */
    fun setupClipOutline() {
        // 背景边缘裁剪
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val corner = resources.getDimensionPixelSize(R.dimen.sty_detail_bg_corner)
            binding.coord.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // 只保留顶部圆角
                    outline.setRoundRect(0, 0, view.width, view.height + corner, corner.toFloat())
                }
            }
            binding.coord.clipToOutline = true
        }
    }

    /**
     * The more button stays hidden when there is neither sharing nor any extra action to show.
     */
    fun setupShareButton() {
        if (!isShareEnabled && moreActionIds.isEmpty()) {
            return
        }
        binding.btnMore.isVisible = true
        binding.moreSpace.isVisible = true
        binding.btnMore.setOnClickListener {
            // Reads the current detail at tap time; showMoreDialog handles a detail that has not
            // loaded yet.
            val s = viewModel.detailState.value.data
            showMoreDialog(s)
        }
    }

    /**
     * With isCommentPage true, the pager opens on the comment tab, which exists only when comments
     * are enabled.
     */
    private fun setupViewPager(isCommentPage: Boolean = false) {
        // page
        binding.viewPager.adapter = null
        // Page 0 is info and page 1 is chapters, and both receive the content kind from the
        // arguments. Page 2 is the comment page from the router. Its content id prefers the loaded
        // detail, then the argument, then an empty string.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(index: Int): Fragment {
                return when (index) {
                    0 -> DetailInfoFragment.newInstance(arguments?.getString("content_kind"))
                    1 -> DetailChaptersFragment.newInstance(arguments?.getString("content_kind"))
                    else -> {
                        Router.buildFragmentPostcard("/comment/page_detail")
                            .withString("content_id", viewModel.detailState.value.data?.id ?: (arguments?.getString("content_id") ?: ""))
                            .withString("content_type", "A")
                            .withString("content_kind", arguments?.getString("content_kind"))
                            .withString("resource_type", "audio")
                            .navigateToFragment()
                    }
                }
            }

            override fun getItemCount(): Int {
                // The comment page is counted only when comments are enabled, so index 2 is never
                // created otherwise.
                return if (isCommentEnabled) 3 else 2
            }
        }

        // The mediator names each tab through configureTab as the pager's pages are attached.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            this.configureTab(tab, position)
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(this)
        // With only two tabs, the tab guideline moves to 75% and the comment badge is hidden.
        if (!isCommentEnabled) {
            binding.guidelineTab.setGuidelinePercent(0.75f)
            binding.tvCommentCount.isVisible = false
        }
        if (isCommentPage) {
            binding.viewPager.setCurrentItem(2, false)
        }
        // Passes the pager to the drawer host; onDetach calls onReset on the same listener.
        drawerListener?.onViewsSplit(arrayOf(binding.viewPager))
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // Keeps a reselected tab bold, because the text is rebuilt from its plain string.
        tab.text = styleTabText(tab.text.toString().trim(), true)
    }

    /**
     * Bolds the tab and checks the count badge tied to it: tab 1 goes with the chapter badge and
     * tab 2 with the comment badge. Tab 0 has no badge.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.text = styleTabText(tab.text.toString().trim(), true)
        if (tab.position == 1) {
            binding.tvChapterCount.isChecked = true
        } else if (tab.position == 2) {
            binding.tvCommentCount.isChecked = true
        }
    }

    /**
     * Mirrors onTabSelected: the text goes back to normal weight and the matching badge is
     * unchecked.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.text = styleTabText(tab.text.toString().trim(), false)
        if (tab.position == 1) {
            binding.tvChapterCount.isChecked = false
        } else if (tab.position == 2) {
            binding.tvCommentCount.isChecked = false
        }
    }

    /**
     * Covers the whole text with one bold or normal style span. The text is trimmed before the
     * call, so the span spans exactly the visible label.
     */
    private fun styleTabText(text: String, isSelect: Boolean): SpannableString {
        return SpannableString(text).apply {
            setSpan(
                StyleSpan(
                    when (isSelect) {
                        true -> Typeface.BOLD
                        else -> Typeface.NORMAL
                    }
                ),
                0,
                text.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> tab.setText(R.string.sty_detail_tab_info)
            1 -> tab.setText(R.string.sty_detail_tab_chp)
            2 -> tab.setText(R.string.sty_detail_tab_cmt)
            else -> {}
        }

        // 长按选项卡不弹出标题提示
        tab.view.setOnLongClickListener {
            true
        }
    }

    /**
     * Both event streams force a detail reload through loadDetail(true). They are tied to this
     * fragment's lifecycle as owner.
     */
    fun observeEvents() {
        // 订阅
        EventBus.get().observe(this) {
            viewModel.loadDetail(true)
        }
        EventBus.contentAuth().observe(this) {
            viewModel.loadDetail(true)
        }
    }

    /**
     * Fills the header from one StoryInfo. bindCoverColor handles the background and scrim
     * separately.
     */
    fun bindDetail(data: StoryInfo) {
        bindToolbar(data)

        // 封面
        data.cover?.let { url ->
            binding.ivCover.loadImage(url, R.drawable.sty_bg_cover_def)
        }

        // 内容权限
        val iconRes = ContentResourceMapper.getAccessIcon(data.authType, data.contentKind)
        // A zero resource id means no access icon, so the icon view is cleared.
        if (iconRes != 0) {
            ImageLoaderManager.loadRes(iconRes).into(binding.ivAccess)
        } else {
            binding.ivAccess.setImageResource(0)
        }

        // 标题
        binding.tvTitle.text = data.name

        // 简介
        binding.tvIntro.text = data.intro

        // 播放量 + tags
        binding.tvInfo.text = buildString {
            data.playTimes?.let { times ->
                append(getString(R.string.sty_play_times, times))
                append(" / ")
            }
            append(data.tagList?.joinToString(" / ") ?: "")
        }

        // 分集
        updateChapterBadge(data.chapterCount)

        // 评论数
        updateCommentBadge(data.commentTimes?.toIntOrNull() ?: 0)
    }

    /**
     * Binds the small toolbar title, cover and play count that AppBarOffsetListener shows only
     * when the bar is collapsed or its scrim is shown.
     */
    fun bindToolbar(data: StoryInfo) {
        binding.tvToolbarTitle.text = data.name
        binding.styToolbarCover.loadImage(
            data.cover,
            com.seldatra.ilisten.content.R.drawable.sty_bg_cover_def
        )
        binding.tvToolbarPlayTimes.text =
            "" + getString(R.string.story_play_times, data.playTimes)
    }

    /**
     * A count of zero or less hides the chapter badge instead of showing 0.
     */
    private fun updateChapterBadge(count: Int) {
        if (count > 0) {
            binding.tvChapterCount.text = CountFormatter.formatCount(count)
            binding.tvChapterCount.isVisible = true
        } else {
            binding.tvChapterCount.isVisible = false
        }
    }

    /**
     * The comment badge is shown only when comments are enabled and the count is positive.
     */
    private fun updateCommentBadge(count: Int) {
        if (isCommentEnabled && count > 0) {
            binding.tvCommentCount.text = CountFormatter.formatCount(count)
            binding.tvCommentCount.isVisible = true
        } else {
            binding.tvCommentCount.isVisible = false
        }
    }

    /**
     * The blurred background image is used only in the full layout when bgImg is set. Otherwise
     * the cover supplies the color.
     */
    fun bindCoverColor(data: StoryInfo) {
        if (!isSimpleUi && !data.bgImg.isNullOrEmpty()) {
            loadBlurCover(data.bgImg!!, data.cover ?: "")
        } else {
            // With no cover, the method returns here, so the tab indicator color is left
            // unchanged.
            val cover = data.cover ?: return
            loadCover(cover)
        }

        // The tab indicator takes the color mapped from the content kind.
        val color = ContextCompat.getColor(
            requireContext(),
            ContentResourceMapper.getContentTypeColor(data.contentKind)
        )
        binding.tabLayout.setSelectedTabIndicatorColor(color)
    }

    /**
     * Loads a cropped thumbnail of the background. If that bitmap fails, the method falls back to
     * loadCover with the cover URL.
     */
    fun loadBlurCover(bgUrl: String, cover: String) {
        val request = ImageLoaderManager.loadUrl(buildThumbnailUrl(bgUrl))
        val context = requireContext()
        request.intoBitmap { bitmap: Bitmap? ->
            if (bitmap != null) {
                binding.ivBg.isVisible = true
                binding.ivBg.setImageBitmap(bitmap)
                // The palette result arrives later, so the context captured before the load is
                // used for the color.
                applyPaletteScrim(bitmap) { inferColor ->
                    applyScrimColor(context, inferColor, true)
                }
            } else {
                loadCover(cover)
            }
        }
    }

    /**
     * Builds a thumbnail URL 40% of the screen width wide, cropped to the ivBg aspect ratio from
     * the bottom. Example: a width of 1080 gives 432, and a ratio of 3:2 gives a height of 432 * 2
     * / 3 = 288. Any query on the base URL is dropped first.
     */
    fun buildThumbnailUrl(baseUrl: String): String {
        val url = baseUrl.split("?").getOrNull(0) ?: return baseUrl
        val screenWidth = DisplayUtils.getScreenSizeFor(requireContext()).x
        val bgWidth = (screenWidth * 0.4f).roundToInt()
        val layoutParams = binding.ivBg.layoutParams as ConstraintLayout.LayoutParams
        val ratio = parseRatio(layoutParams.dimensionRatio)
        val bgHeight = (bgWidth * ratio.second / ratio.first).roundToInt()
        return "${url}?imageMogr2/thumbnail/${bgWidth}x/gravity/South/crop/x$bgHeight"
    }

    /**
     * Reads "w:h" into a pair of floats. A string without a colon yields 1:1.
     */
    fun parseRatio(ratio: String): Pair<Float, Float> {
        val parts = ratio.split(":")
        return if (parts.size > 1) {
            Pair(first = parts[0].toFloat(), second = parts[1].toFloat())
        } else {
            Pair(1f, 1f)
        }
    }

    /**
     * Scales the bitmap to 60x60 so that Palette works on few pixels. The filter keeps only pixels
     * whose red, green and blue channels all lie in 61..249, which leaves out near-black and
     * near-white.
     */
    fun applyPaletteScrim(
        resource: Bitmap,
        callback: (scrimColor: Int) -> Unit
    ) {
        val bitmap = Bitmap.createScaledBitmap(resource, 60, 60, true)
        Palette.from(bitmap)
            .addFilter { rgb, _ ->
                val r = (rgb shr 16) and 0xff
                val g = (rgb shr 8) and 0xff
                val b = (rgb shr 0) and 0xff
                r in 61..249 && g in 61..249 && b in 61..249
            }
            .generate { palette ->
                val swatch = palette?.dominantSwatch
                    ?: palette?.darkVibrantSwatch
                    ?: palette?.darkMutedSwatch
                // Uses the dominant swatch, then dark vibrant, then dark muted. The chosen color
                // keeps its hue and saturation, but its brightness is set to 0.6. With no swatch
                // the default scrim color is used. If the fragment has lost its context, the
                // callback is not called.
                val finalColor = swatch?.run {
                    floatArrayOf(0f, 0f, 0f).run {
                        Color.colorToHSV(rgb, this)
                        this[2] = 0.6f
                        Color.HSVToColor(this)
                    }
                } ?: ContextCompat.getColor(context ?: return@generate, R.color.story_detail_scrim_color)
                callback(finalColor)
            }
    }

    /**
     * Sets the toolbar and status-bar scrims at once. Only the coordinator background animates,
     * and it starts from the previous scrim color.
     */
    fun applyScrimColor(
        context: Context,
        @ColorInt finalColor: Int,
        withAnimation: Boolean,
    ) {
        binding.collapsingToolbar.setContentScrimColor(finalColor)
        binding.collapsingToolbar.setStatusBarScrimColor(finalColor)

        if (withAnimation) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                animateBackground(
                    binding.coord,
                    scrimColor ?: ContextCompat.getColor(
                        context,
                        R.color.story_detail_scrim_color
                    ),
                    finalColor
                )
            } else {
                binding.coord.setBackgroundColor(finalColor)
            }
        } else {
            binding.coord.setBackgroundColor(finalColor)
        }

        // Stored so that the next color change animates from this color.
        scrimColor = finalColor
    }

    /**
     * When both colors are equal, the color is set directly with no animation.
     */
    fun animateBackground(view: View, @ColorInt startColor: Int, @ColorInt endColor: Int) {
        if (startColor == endColor || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            view.setBackgroundColor(startColor)
            return
        }

        // The ARGB evaluator blends each channel separately; plain int interpolation would pass
        // through unrelated colors. The animation runs for 600 ms.
        val anim = ObjectAnimator.ofInt(view, "backgroundColor", startColor, endColor)
        anim.duration = 600
        anim.setEvaluator(ArgbEvaluatorCompat())
        anim.start()
    }

    /**
     * Hides the blurred background, because the cover is used only for its color. A failed load
     * still applies the default scrim color.
     */
    fun loadCover(url: String) {
        binding.ivBg.isVisible = false
        val request = ImageLoaderManager.loadUrl(url)
        val context = requireContext()
        request.intoBitmap { bitmap: Bitmap? ->
            if (bitmap == null) {
                applyScrimColor(
                    context,
                    ContextCompat.getColor(context, R.color.story_detail_scrim_color),
                    true
                )
            } else {
                applyPaletteScrim(bitmap) { inferColor ->
                    applyScrimColor(context, inferColor, true)
                }
            }
        }
    }

    /**
     * A view with a null tag reloads the detail. A view with a tag opens the comment list, but
     * only when comments are enabled.
     */
    fun bindContent(data: BigDataVO?) {
        binding.contentBar.bindData(data)
        binding.contentBar.setOnClickListener { v ->
            val commentKey = v.tag
            if (commentKey == null) {
                // 刷新详情页面数据
                viewModel.loadDetail(true)
            } else if (isCommentEnabled) {
                // 跳转到评论列表
                Router.buildPostcard("/comment/list")
                    .withString("content_id", data?.contentId)
                    .withString("content_type", "A")
                    .withString("resource_type", "audio")
                    .navigation(v.context)
            }
        }

        // The more-terminal entry is wired only when its feature gate is on. Its dialog reloads
        // the detail when it calls back.
        if (!FeatureGate.isMoreTerminalEnabled()) {
            return
        }

        binding.contentBar.setMoreTerminalListener {
            MoreTerminalDialog(requireContext(), "styDetail") {
                viewModel.loadDetail(true)
            }.show()
        }
    }

    /**
     * Goods or VIP goods show the full buying bar. Tips alone show a bar only in the full layout.
     * With neither, the bottom area is hidden. The auto popup is checked in every case.
     */
    fun bindOrder(state: StoryDetailVM.OrderState) {
        // 购买操作区
        if (state.goods != null || state.vipGoods != null) {
            Router.getServiceInstance(IOrderService::class.java)?.attachBuyingBar(
                binding.bottom,
                state.goods,
                state.vipGoods,
                state.extra
            )
            binding.bottom.isVisible = true
        } else if (!isSimpleUi && state.tips != null) {
            Router.getServiceInstance(IOrderService::class.java)?.attachBuyingBar(
                binding.bottom,
                state.tips
            )
            binding.bottom.isVisible = true
        } else {
            binding.bottom.isVisible = false
        }

        // 自动弹窗
        showAutoPopup(state)
    }

    /**
     * Shows the tip only when the order state asks for an automatic popup, passing whether vipType
     * is "K".
     */
    fun showAutoPopup(state: StoryDetailVM.OrderState) {
        if (state.isAutoPopup) {
            binding.autoPopup.showTip(state.vipType == "K", 3000, this)
        }
    }

    /**
     * Only contentRatedCode 1 shows the dialog. The dialog cannot be cancelled, so the user must
     * confirm. The message falls back to a string resource when the detail gives none.
     */
    fun onContentRated(vo: StoryInfo, willFinish: Boolean) {
        if (vo.contentRatedCode != 1) return
        lifecycleScope.launchWhenCreated {
            dialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.cmm_sys)
                .setMessage(vo.contentRatedMsg ?: getString(R.string.story_detail_content_rated))
                .setCancelable(false)
                .setPositiveButton(R.string.cmm_confirm) { _, _ ->
                    if (willFinish) {
                        requireActivity().finish()
                    }
                }
                .setOnDismissListener {
                    // Clears the field so that onDetach does not dismiss a dialog that is already
                    // gone.
                    this@StoryDetailFragment.dialog = null
                }
                .createDialog()
        }
    }

    /**
     * Called on every favState emission; each call replaces the click listener.
     */
    fun setFavState(isFav: Boolean) {
        updateFavButton(isFav)
        // The button is disabled until the request returns, so repeated taps cannot send
        // overlapping toggles. It asks for the opposite of the current selected state. The button
        // is only redrawn on success, and it is enabled again either way.
        binding.btnFav.setOnClickListener { v ->
            binding.btnFav.isEnabled = false
            lifecycleScope.launchWhenCreated {
                val result = viewModel.toggleFavorite(!v.isSelected)
                showFavToast(result)
                if (result.isSuccess()) {
                    updateFavButton(result.data == true)
                }
                binding.btnFav.isEnabled = true
            }
        }
    }

    /**
     * The heart icon shows only while the story is not a favorite. isSelected records the state
     * that the next tap will invert.
     */
    fun updateFavButton(isFav: Boolean) {
        binding.btnFav.setCompoundDrawablesWithIntrinsicBounds(
            if (isFav) null
            else ContextCompat.getDrawable(requireContext(), R.drawable.sty_vct_ic_fav_3),
            null,
            null,
            null
        )
        binding.btnFav.setText(
            if (isFav) R.string.sty_detail_fav_ed else R.string.sty_detail_fav
        )
        binding.btnFav.isSelected = isFav
    }

    fun onPlayStateChanged(playerState: StoryDetailVM.PlayState) {
        updatePlayButton(playerState)
    }

    /**
     * The label prefers pause when playing, then resume when resumable, then play.
     */
    fun updatePlayButton(playerState: StoryDetailVM.PlayState) {
        binding.btnPlay.isSelected = playerState.isPlaying
        binding.btnPlay.setText(
            if (playerState.isPlaying) R.string.sty_detail_pause
            else if (playerState.isResumable) R.string.sty_detail_resume
            else R.string.sty_detail_play
        )

        // 仅首次初始化图标和点击事件
        if (binding.btnPlay.tag as? String != "1") {
            binding.btnPlay.tag = "1"
        } else {
            return
        }

        val drawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.selector_ic_play_pause,
            requireActivity().theme
        )
        // Bounds must be set by hand, because setCompoundDrawables does not size the drawable.
        drawable?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        binding.btnPlay.setCompoundDrawables(drawable, null, null, null)

        binding.btnPlay.setOnClickListener {
            // When playback needs an order, the callback marks the page for a refresh on return.
            viewModel.togglePlay(onNeedOrder = { pendingRefresh = true })
        }
    }

    /**
     * A message from the result takes priority. Otherwise the text joins the favorite or
     * unfavorite label with the success or failure word.
     */
    fun showFavToast(fav: Resource<Boolean>) {
        ToastUtils.showText(
            requireContext(), fav.message ?: (
                (if (fav.data == true) getString(R.string.sty_fav_favorite)
                else getString(R.string.sty_fav_un_favorite)) +
                    getString(if (fav.isSuccess()) R.string.sty_suc else R.string.sty_failed)
                )
        )
    }

    /**
     * Requests the banner with the user's age and the story id, using an empty id when it is null.
     * The banner view is shown only when it is ready and hidden when it fails.
     */
    fun loadAd(audioId: String?) {
        AdLoader.AdLoaderBuilder(this, "hd_audioinfotips")
            .putParams(
                ParamsMap().setAge(UserSession.getAge().toString())
                    .setAudioId(audioId ?: "")
            )
            .build(binding.vipAD, object : BannerLoadListener {
                override fun onBannerFailed() {
                    binding.vipAD.isVisible = false
                }

                override fun onBannerClick(url: String) {
                    Router.openPathOrUrl(binding.vipAD.context, url)
                }

                override fun onBannerReady() {
                    binding.vipAD.isVisible = true
                }
            })
            .show()
    }

    /**
     * A null detail means the data has not loaded, so a toast is shown and no dialog opens.
     */
    fun showMoreDialog(detail: StoryInfo?) {
        detail ?: run {
            ToastUtils.showResId(requireContext(), R.string.cmm_wrong_param)
            return
        }

        val activity = requireActivity()
        // The share body exists only when sharing is enabled. Its item id is the chapter currently
        // held by PlayerManager.
        val shareBody = if (isShareEnabled) {
            val audioID = PlayerManager.currentMedia?.chapterId
            IShareService.ShareBody(
                shareTitle = detail.name ?: "",
                shareIconUrl = detail.cover ?: "",
                shareLinkUrl = detail.webLink ?: "",
                shareDescription = detail.intro ?: "",
                shareFrom = "detail-more",
                contentId = detail.id,
                contentItemId = audioID,
                contentType = "A"
            )
        } else {
            null
        }

        MoreActionDialog(
            activity,
            shareBody,
            moreActionIds,
            "styDetail",
            object : MoreActionDialog.ActionListener {
                override fun onActionClick(actionId: Int) {
                    when (actionId) {
                        // Reporting needs a content id, so a detail without one does nothing here.
                        6 -> {
                            detail.id?.let {
                                openReportPage(it, 1)
                            }
                        }

                        7 -> {
                            // Opens the block-list page directly when logged in; otherwise a login
                            // is requested first.
                            requireLoginThen(requireContext(), !UserSession.isLogin()) {
                                openBlockListPage(detail.id, "A", true)
                            }
                        }
                    }
                }
            })
            .show()
    }

    fun openReportPage(id: String, kind: Int) {
        Router.buildPostcard("/report/submit")
            .withString("content_id", id)
            .withInt("report_kind", kind)
            .navigation(requireContext())
    }

    private fun openBlockListPage(id: String?, contentType: String, isSeries: Boolean) {
        Router.buildPostcard("/blkList/submit")
            .withString("content_id", id)
            .withString("content_type", contentType)
            .withBoolean("is_series", isSeries)
            .navigation(requireContext())
    }

    /**
     * Omits null values from the arguments. The child pages and the comment page read content_kind
     * and content_id from them.
     */
    companion object Factory {
        fun newInstance(contentId: String?, kind: String?): StoryDetailFragment {
            return StoryDetailFragment().apply {
                arguments = Bundle().apply {
                    contentId?.let { putString("content_id", it) }
                    kind?.let { putString("content_kind", it) }
                }
            }
        }
    }

    /**
     * The small toolbar title, cover and play count are shown only when the scrim is shown or the
     * bar is collapsed. Every other state hides them.
     */
    inner class AppBarOffsetListener : AppBarStateListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateListener.State) {
            when (state) {
                AppBarStateListener.State.EXPANDED -> {
                    binding.tvToolbarTitle.isVisible = false
                    binding.styToolbarCover.isVisible = false
                    binding.tvToolbarPlayTimes.isVisible = false
                }

                AppBarStateListener.State.SCRIM_SHOWN, AppBarStateListener.State.COLLAPSED -> {
                    binding.tvToolbarTitle.isVisible = true
                    binding.styToolbarCover.isVisible = true
                    binding.tvToolbarPlayTimes.isVisible = true
                }

                else -> {
                    binding.tvToolbarTitle.isVisible = false
                    binding.styToolbarCover.isVisible = false
                    binding.tvToolbarPlayTimes.isVisible = false
                }
            }
        }
    }
}
