/*
 * Shows ad items as a swipeable, optionally auto-playing banner inside a ConstraintLayout, with an
 * optional page indicator, and reports page exposure, clicks and load results. Loading starts only
 * after two different sources have called tryToLoad: onFinishInflate, and onTriple once a
 * BannerViewModel is bound. tryToLoad then runs showBanner, which builds the pager and indicator,
 * adds them as children, and in a posted runnable sizes the pages before resetState requests data.
 * The view model's LiveData comes back through onChanged, which either fills the pager through
 * setAds or takes the failure path, forwarding events to the listener built in onEvent.
 * exposedPages and reportedPages remove duplicate callbacks and reports within one load, and the
 * companion's height cache is shared by every instance in the process.
 */
package com.seldatra.android.ad.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.widget.ViewPager2
import banner.BannerListener
import banner.BannerListenerFactory
import banner.BannerLoadListener
import banner.BannerPageListener
import app.logging.Logger2
import app.player4.PlayerParams
import app.player4.ViewStateListener
import com.seldatra.android.ad.R
import com.seldatra.android.ad.adapter.ImageAdapter
import com.seldatra.android.ad.utils.AdLog
import com.seldatra.android.ad.utils.AdTrace
import com.seldatra.android.ad.viewModel.BannerViewModel
import com.seldatra.android.ad.utils.toPx
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView
import com.zhpan.indicator.base.IIndicator
import page.model.PageItem
import resource.Resource

class ADBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ViewStateListener<BannerLoadListener>, Observer<Resource<List<PageItem>>> {

    // 轮播图是否自动播放 布尔值 默认true
    private var autoPlay: Boolean = true
    /**
     * Passed to setScrollDuration in initBannerViewPager; readAttributes can replace it with the
     * scrollDuration attribute.
     */
    private val defaultScrollDuration: Int = 600
    private var scrollDuration: Int = defaultScrollDuration
    /**
     * 5 * 1000 = 5000 is the default interval passed to setInterval for auto-play page turns.
     */
    private val defaultScrollInterval: Int = 5 * 1000
    private var scrollInterval: Int = defaultScrollInterval


    // 页面之间的距离
    private var pageMargin: Int = 0
    // 左右两侧露出的宽度
    private var rightRevealWidth: Int = 0
    /**
     * The left and right reveal widths are only applied in adjustLayout's pageStyle 4 branch.
     */
    private var leftRevealWidth: Int = 0
    // 页圆角半径 默认0
    private var pageRadius: Int = 0

    // 页背景图 默认为null
    @DrawableRes
    private var pageBackground: Int? = null
    // 宽高比（如 2:1）与轮播图样式 默认0
    private var pageRatio: String? = null
    /**
     * adjustLayout handles only styles 0, 2, 4 and 8, and any other value sets no page layout
     * there. Style 8 also makes shouldUseFullHeight true.
     */
    private var pageStyle: Int = 0

    // 指示器间距
    private var indicatorGap: Int = 0
    // 指示器未选中的颜色
    private var indicatorNormalColor: Int = ContextCompat.getColor(context, R.color.ad_indicator_normal_color)
    // 指示器选中的颜色
    private var indicatorCheckColor: Int = ContextCompat.getColor(context, R.color.ad_indicator_selected_color)
    // 指示器滑动模式
    private var indicatorSlideMode: Int = 0
    // 指示器样式
    private var indicatorStyle: Int = 0
    // 指示器是否显示在视图外部（页面下方）
    private var indicatorBelowPage: Boolean = false
    // 指示器位置
    private var indicatorGravity: Int = 0
    /**
     * Used alone for the indicator's top and bottom margins, and added to pageMargin for its left
     * and right margins.
     */
    private var indicatorPageMargin: Int = 0
    /**
     * Passed to setPageStyle for styles 2, 4 and 8, and part of the height cache key.
     */
    private var pageScale = 1f

    /**
     * When false, initIndicator discards the indicator and hides the pager's indicator.
     */
    private var showIndicator: Boolean = true

    /**
     * Created once, lazily, by initBannerViewPager, and null until showBanner has run, so callers
     * use safe calls.
     */
    private var bannerPager: BannerViewPager<PageItem>? = null
    /**
     * When true, this view sets its own visibility: VISIBLE on non-empty data, GONE on failure or
     * on an empty or null list.
     */
    private var visibilityByInner: Boolean = true

    // lifecycleOwner: autoPlay
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Set by onEvent. While it is null, every load and page event is dropped.
     */
    private var listener: BannerLoadListener? = null

    // tracer
    private var adParams: PlayerParams? = null

    // model
    private var viewModel: BannerViewModel? = null
    /**
     * Either a custom indicator from setCustomIndicatorView or an IndicatorView created by
     * initIndicator.
     */
    private var indicator: IIndicator? = null
    /**
     * A set of source names, so repeated calls from the same source count once toward the
     * two-source threshold in tryToLoad.
     */
    private var triggerSources = hashSetOf<String>()
    /**
     * Positions whose onPageShow has fired since the last resetState. While it is empty, nothing
     * has been shown for the current load.
     */
    private var exposedPages = mutableSetOf<Int>()
    /**
     * Positions whose show event has gone to AdTrace in the current load. A position selected
     * again is skipped unless repeats are allowed.
     */
    private var reportedPages = mutableSetOf<Int>()

    init {
        // Runs after the property initializers above, so values from XML overwrite those defaults.
        readAttributes(context, attrs)
    }

    /**
     * cacheHeights lives in the companion, so a height computed by one banner is reused by any
     * other banner with the same configuration.
     */
    companion object {
        // 缓存每种样式对应的自适应高度
        // key: pageRatio + pageStyle + pageMargin + pageScale
        // value: height_px
        private val cacheHeights = hashMapOf<String, Int>()

        /**
         * For example, ratio "2:1", style 0, margin 20 and scale 1f give "2:1-0-20-1.0". A missing
         * ratio appears as "null".
         */
        fun buildCacheKey(ratio: String?, pageStyle: Int, pageMargin: Int, pageScale: Float): String {
            return "$ratio-$pageStyle-$pageMargin-$pageScale"
        }

        /**
         * "16:9" gives 16 / 9 ≈ 1.78. A missing ratio, a single number or non-integer parts give
         * null, and parts after the second are ignored.
         */
        fun parseRatio(ratio: String?): Float? {
            val w = ratio?.split(":")?.getOrNull(0)?.toIntOrNull()
            val h = ratio?.split(":")?.getOrNull(1)?.toIntOrNull()
            return if (w != null && h != null) (w * 1f) / h else null
        }
    }

    /**
     * Returns a height that putCacheHeight stored earlier under the same key, or null if none has
     * been stored.
     */
    private fun getCacheHeight(): Int? {
        val key = getCacheKey()
        return cacheHeights[key]
    }

    // Indicate
    private fun getIndicatorLayoutParams(): Pair<LayoutParams, LayoutParams> {
        // 宽高自适应
        val lpIndicator = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        // The indicator wraps its content and is constrained to both side edges, so horizontalBias
        // below decides where it sits.
        lpIndicator.leftToLeft = LayoutParams.PARENT_ID
        lpIndicator.rightToRight = LayoutParams.PARENT_ID

        val lpPager = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // Below the page, the pager and the indicator form a vertical chain: the pager's bottom
        // meets the indicator's top, and its weight gives it the height left over.
        if (indicatorBelowPage) {
            // 在视图外部
            if (shouldUseFullHeight()) {
                // 使用全屏
                lpPager.apply {
                    width = LayoutParams.MATCH_PARENT
                    // A height of 0 means match-constraint, so the chain sizes the pager to fill
                    // the space above the indicator.
                    height = 0
                }
            } else {
                lpPager.apply {
                    width = LayoutParams.MATCH_PARENT
                    height = LayoutParams.MATCH_PARENT
                }
            }
            lpPager.apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToTop = R.id.ad_id_indicator_view
                verticalWeight = 1f
            }

            lpIndicator.apply {
                bottomToBottom = LayoutParams.PARENT_ID
                topToBottom = R.id.ad_id_banner_view
            }
        } else {
            // 在视图内部
            if (shouldUseFullHeight()) {
                lpPager.apply {
                    width = LayoutParams.MATCH_PARENT
                    height = LayoutParams.MATCH_PARENT
                }
            } else {
                lpPager.apply {
                    width = LayoutParams.MATCH_PARENT
                    height = LayoutParams.MATCH_PARENT
                }
            }
            // Inside the page, the indicator is constrained to both parent edges with bias 1.0, so
            // it sits at the bottom, over the pager.
            lpIndicator.apply {
                bottomToBottom = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                verticalBias = 1.0f
            }
        }
        // Gravity 2 puts the indicator at the left, 0 at the centre and 4 at the right. Any other
        // value leaves ConstraintLayout's default bias.
        when (indicatorGravity) {
            2 -> {
                lpIndicator.horizontalBias = 0f
            }
            0 -> {
                lpIndicator.horizontalBias = 0.5f
            }
            4 -> {
                lpIndicator.horizontalBias = 1f
            }
        }
        // margin
        val margin1 = indicatorPageMargin
        val margin2 = pageMargin
        // For example, an indicatorPageMargin of 8 and a pageMargin of 20 give left and right
        // margins of 28 and top and bottom margins of 8.
        lpIndicator.setMargins(margin1 + margin2, margin1, margin2 + margin1, margin1)

        return Pair(lpPager, lpIndicator)
    }

    /**
     * Slide modes 2, 3 and 5 get twice the unselected width that the other modes get.
     */
    private fun getIndicatorNormalWidth(): Int {
        return if (indicatorSlideMode == 2 ||
            indicatorSlideMode == 3 ||
            indicatorSlideMode == 5
        ) {
            10f.toPx()
        } else {
            5f.toPx()
        }
    }

    /**
     * Style 0 uses the two values as slider radii. Slide mode 4 passes a larger second value (6
     * instead of 4).
     */
    private fun setupCircleIndicator(viewPager: BannerViewPager<PageItem>) {
        var itemWidth = 4f.toPx()
        var itemHeight = 4f.toPx()
        if (indicatorSlideMode == 4) {
            itemWidth = 4f.toPx()
            itemHeight = 6f.toPx()
        }

        viewPager
            .setIndicatorStyle(0)
            .setIndicatorSliderGap(6f.toPx())
            .setIndicatorSliderRadius(itemWidth, itemHeight)
    }

    private fun setupDashIndicator(viewPager: BannerViewPager<PageItem>) {
        // Style 2: the first width comes from getIndicatorNormalWidth and the second is fixed at
        // 10.
        val itemHeight: Int = 10f.toPx()
        val itemWidth: Int = getIndicatorNormalWidth()

        viewPager
            .setIndicatorStyle(2)
            .setIndicatorHeight(5f.toPx())
            .setIndicatorSliderGap(6f.toPx())
            .setIndicatorSliderWidth(itemWidth, itemHeight)
    }

    private fun setupRoundRectIndicator(viewPager: BannerViewPager<PageItem>) {
        // Style 4 is like the dash setup, except that the second width is 15.
        val itemHeight: Int = 15f.toPx()
        val itemWidth: Int = getIndicatorNormalWidth()
        viewPager
            .setIndicatorStyle(4)
            .setIndicatorSliderGap(6f.toPx())
            .setIndicatorHeight(5f.toPx())
            .setIndicatorSliderWidth(itemWidth, itemHeight)
    }

    /**
     * Clearing both sets lets the next data's first page fire the once-per-load events and be
     * reported again. No data is requested while adParams is null.
     */
    private fun resetState() {
        // 重置已上报状态
        reportedPages.clear()
        exposedPages.clear()
        listener?.reset()
        // 激发数据请求
        adParams?.let {
            viewModel?.loadAdData(it)
        }
    }

    /**
     * A null or empty list stops auto-play and goes through onLoadFailed, which may hide the view
     * and reports onError and onFailed.
     */
    fun setAds(ads: List<PageItem>?) {
        if (!ads.isNullOrEmpty()) {
            if (visibilityByInner && visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
            bannerPager?.refreshData(ads)
            AdLog.logDebug { "refreshBanner" }
        } else {
            bannerPager?.stopLoop()
            onLoadFailed(IllegalArgumentException("data empty"))
        }
    }

    // 本控件的初始化即是 触发 tryToLoad 的时机
    @Synchronized
    fun tryToLoad(by: String) {
        // Two distinct sources are needed before anything is built or requested. Once both are
        // recorded, every later call passes this check and reloads.
        triggerSources.add(by)
        if (triggerSources.size < 2) {
            // 要求集齐params和view后再开始请求接口
            return
        }
        AdLog.logDebug {
            "tryToLoad by $by, pageStyle=$pageStyle, pageRatio=$pageRatio, pageMargin=$pageMargin"
        }

        // 显示 Banner 后重置状态并请求数据
        showBanner {
            // 重置结果
            resetState()
        }
    }

    /**
     * With no ratio, or with style 8, the pager takes the full height.
     */
    fun shouldUseFullHeight():Boolean {
        return pageRatio.isNullOrEmpty() || pageStyle == 8
    }


    // 接收广告参数
    override fun onTriple(params: PlayerParams) {
        // Stored first, because bindViewModel reads funFormatUrl from it and the adapter and
        // tracing read it later.
        adParams = params

        // 准备数据模型
        bindViewModel(lifecycleOwner)
        // viewModel stays null if no lifecycle owner has been attached, if the owner is not a
        // ViewModelStoreOwner, or if creating the model threw. In those cases no trigger is
        // recorded.
        if (viewModel == null ) {
            // model 解析有问题
            return
        }

        // 添加数据准备标记
        tryToLoad("showAd")
    }

    /**
     * Moves the pager's auto-play lifecycle from the old owner to the new one. bindViewModel needs
     * this owner, so this must happen before onTriple for loading to start.
     */
    override fun onOwnerAttached(lifecycleOwner: LifecycleOwner) {
        // 自动播放定时器设置
        this.lifecycleOwner?.lifecycle?.let {
            bannerPager?.removeLifecycleRegistry(it)
        }
        this.lifecycleOwner = lifecycleOwner
        bannerPager?.setLifecycleRegistry(lifecycleOwner.lifecycle)
    }


    override fun onEvent(event: BannerListener) {
        // Replaces any previous listener with one built by the factory from the event.
        this.listener = BannerListenerFactory.create(event)
    }

    /**
     * Makes sure the pager is child 0, applies layout params and any cached height, and returns
     * true only when the children were added in this call. showBanner relies on that to call
     * create() only once.
     */
    fun addViews():Boolean {
        var isAdd = false

        // banner
        getChildAt(0)?.let {
            // If child 0 is already the pager, the existing children are kept, so repeated calls
            // don't add them again.
            if (it.id != R.id.ad_id_banner_view) removeAllViews()
        } ?: run {
            removeAllViews()
        }
        // indicator
        indicator?.let { indicator ->
            val lps = getIndicatorLayoutParams()
            bannerPager?.layoutParams = lps.first
            (indicator as? View)?.layoutParams = lps.second
        } ?: run {
            // Without an indicator, the pager fills this view.
            bannerPager?.layoutParams = if (shouldUseFullHeight()) {
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            } else {
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            }

        }

        // The pager is added before the indicator so that it becomes child 0, which the check
        // above expects.
        if (childCount == 0) {
            bannerPager?.let { addView(it) }
            (indicator as? View)?.let { addView(it) }
            isAdd = true
        }
        // 自适应高度
        bannerPager?.layoutParams?.let {
            (it as? LayoutParams)?.height = getCacheHeight() ?: it.height
        }

        AdLog.logDebug { "addViews OK, isAdd=$isAdd" }

        return isAdd
    }

    // 页面布局
    fun adjustLayout(bannerPager: BannerViewPager<PageItem>) {
        // post()：如果试图还没有被渲染完成，则获得的宽高为0
        AdLog.logDebug { "adjustLayout" }

        // Runs from the post in showBanner, once measured sizes are set.
        when (pageStyle) {
            0 -> {
                bannerPager.setRevealWidth(0)
                bannerPager.setPageStyle(pageStyle)
                bannerPager.setPageMargin(pageMargin)
                // 以固定宽高比来设置高度
                parseRatio(pageRatio)?.let { ratio ->
                    val pageWidth = bannerPager.measuredWidth - pageMargin * 2
                    // For example, width 1080, pageMargin 20 and ratio "2:1" give pageWidth 1040
                    // and pageHeight 520. Without a valid ratio, no height is set here.
                    val pageHeight = (pageWidth / ratio).toInt()
                    // Caching means a later banner with the same key gets this height in addViews
                    // before its own post runs.
                    putCacheHeight(pageHeight)
                    (this.bannerPager?.layoutParams as? LayoutParams)?.height = pageHeight
                }
            }
            2 -> {
                // An invalid or missing ratio falls back to 2.
                val ratio = parseRatio(pageRatio) ?: 2f
                val pagerWidth = bannerPager.measuredWidth
                val pagerHeight = bannerPager.measuredHeight
                // The indicator's height is subtracted only when it sits below the page, because
                // only then does it take space from the pager.
                val indicatorHeight = if (showIndicator && indicatorBelowPage) {
                    (indicator as View).measuredHeight
                } else {
                    0
                }
                // For example, a pager height of 190 with an indicator of 40 and ratio 2 gives
                // (190 - 40) * 2 = 300.
                val pageHeight = ((pagerHeight - indicatorHeight) * ratio).toInt()
                // 可用宽度不足两倍页高时不设置留边
                val pageWidth = pagerWidth - 60
                // Only when at least two pages of pageHeight fit in the width less 60 px are the
                // side offsets computed; otherwise only the margin and page style are applied.
                if (pageWidth < pageHeight * 2) {
                    // When two pages don't fit, no reveal width is set here. Only the margin and
                    // style 8 are applied.
                    bannerPager.setPageMargin(pageMargin)
                    bannerPager.setPageStyle(8, pageScale)
                } else {
                    // Example: pagerWidth 1080 (pageWidth 1020), pageHeight 300, pageMargin 20
                    // gives x = (1020 - 640 + 20) / 2 = 200, then setRevealWidth(200, 540).
                    val x = (pageWidth - (pageHeight + pageMargin) * 2 + pageMargin) / 2
                    bannerPager.setRevealWidth(x, pageHeight + x + pageMargin * 2)
                    bannerPager.setPageMargin(pageMargin)
                    bannerPager.setPageStyle(8, pageScale)
                }
            }
            4 -> {
                // 左右留边的页面
                bannerPager.setRevealWidth(leftRevealWidth, rightRevealWidth)
                bannerPager.setPageMargin(pageMargin)
                bannerPager.setPageStyle(pageStyle, pageScale)
            }
            8 -> {
                // Style 8 works out the available height and pageHeight the same way as style 2.
                val ratio = parseRatio(pageRatio) ?: 2f
                val pagerWidth = bannerPager.measuredWidth
                val pagerHeight = bannerPager.measuredHeight
                val indicatorHeight = if (showIndicator && indicatorBelowPage) {
                    (indicator as View).measuredHeight
                } else {
                    0
                }
                val pageHeight = ((pagerHeight - indicatorHeight) * ratio).toInt()
                // For example, width 1080, pageHeight 300 and pageMargin 20 give x = (1080 - 300 -
                // 20) / 2 = 380 on each side.
                val x = (pagerWidth - pageHeight - pageMargin) / 2
                bannerPager.setRevealWidth(x, x)
                bannerPager.setPageMargin(pageMargin)
                bannerPager.setPageStyle(pageStyle, pageScale)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AdLog.logDebug { "onAttachedToWindow" }
        (bannerPager?.adapter as? ImageAdapter)?.restoreListener()
    }

    /**
     * While a request is loading, auto-play stops. On success, onRequestSuccess fires before
     * setAds, so an empty list reports both success and failure.
     */
    override fun onChanged(result: Resource<List<PageItem>>) {
        when (result.status) {
            Resource.Status.LOADING -> {
                bannerPager?.stopLoop()
                listener?.onRequestStart()
            }
            Resource.Status.SUCCESS -> {
                listener?.onRequestSuccess()
                setAds(result.data)
            }
            // Reports both the request-level failure and the overall failure. Unlike onLoadFailed,
            // it doesn't call onError.
            Resource.Status.FAILED -> {
                if (visibilityByInner) {
                    visibility = View.GONE
                }
                listener?.onRequestFailed(result.code, result.message)
                listener?.onFailed()
            }
        }
    }

    override fun onDetachedFromWindow() {
        AdLog.logDebug { "onDetachedFromWindow" }
        (bannerPager?.adapter as? ImageAdapter)?.clearListener()
        // Without an owner, a later bindViewModel returns early until onOwnerAttached supplies one
        // again.
        lifecycleOwner = null
        super.onDetachedFromWindow()
    }

    // xml to view 解析完成
    override fun onFinishInflate() {
        super.onFinishInflate()
        AdLog.logDebug { "onFinishInflate" }
        // Inflation is one of the two trigger sources. A view built in code doesn't get this call,
        // so tryToLoad then needs another source.
        tryToLoad("onFinishInflate")
    }

    fun putCacheHeight(pageHeight: Int) {
        val key = getCacheKey()
        // Overwrites any height already stored for the same configuration.
        cacheHeights.put(key, pageHeight)
    }

    fun getCacheKey(): String {
        // Changing any of the ratio, style, margin or scale after a height is cached changes the
        // key, so the old height isn't found.
        return buildCacheKey(pageRatio, pageStyle, pageMargin, pageScale)
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        // The attributes are recycled in finally, even if reading one of them throws.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ADBannerView)
        try {
            autoPlay = ta.getBoolean(R.styleable.ADBannerView_autoPlay, true)
            scrollDuration = ta.getInt(R.styleable.ADBannerView_scrollDuration, defaultScrollDuration)
            scrollInterval = ta.getInt(R.styleable.ADBannerView_scrollInterval, defaultScrollInterval)

            // Dimension attributes are read as pixel sizes, with the current field values as
            // defaults.
            pageMargin = ta.getDimensionPixelSize(R.styleable.ADBannerView_pageMargin, pageMargin)
            rightRevealWidth = ta.getDimensionPixelSize(R.styleable.ADBannerView_rightRevealWidth, rightRevealWidth)
            leftRevealWidth = ta.getDimensionPixelSize(R.styleable.ADBannerView_leftRevealWidth, leftRevealWidth)
            pageRadius = ta.getDimensionPixelSize(R.styleable.ADBannerView_pageRadius, pageRadius)
            // A resource id of 0 becomes null, so the adapter falls back to the placeholder in
            // adParams.
            if (ta.hasValue(R.styleable.ADBannerView_pageDefaultBg)) {
                pageBackground = ta.getResourceId(R.styleable.ADBannerView_pageDefaultBg, 0)
                if (pageBackground == 0) {
                    pageBackground = null
                }
            }
            // An absent ratio leaves null here, which makes shouldUseFullHeight true.
            pageRatio = ta.getString(R.styleable.ADBannerView_pageRatio)
            pageStyle = ta.getInt(R.styleable.ADBannerView_pageStyle, pageStyle)
            pageScale = ta.getFloat(R.styleable.ADBannerView_pageScale, pageScale)

            showIndicator = ta.getBoolean(R.styleable.ADBannerView_showindicator, showIndicator)
            indicatorBelowPage = ta.getBoolean(R.styleable.ADBannerView_indicatorBelowPage, indicatorBelowPage)
            indicatorPageMargin = ta.getDimensionPixelSize(
                R.styleable.ADBannerView_indicatorPageMargin,
                8f.toPx()
            )
            indicatorGap = ta.getDimensionPixelSize(
                R.styleable.ADBannerView_indicatorGape,
                10f.toPx()
            )
            indicatorNormalColor = ta.getColor(
                R.styleable.ADBannerView_indicatorSlideNormalColor,
                ContextCompat.getColor(context, R.color.ad_indicator_normal_color)
            )
            indicatorCheckColor = ta.getColor(
                R.styleable.ADBannerView_indicatorSlideCheckColor,
                ContextCompat.getColor(context, R.color.ad_indicator_selected_color)
            )
            indicatorSlideMode =
                ta.getInt(R.styleable.ADBannerView_indicatorSlideMode, 0)
            indicatorStyle = ta.getInt(R.styleable.ADBannerView_indicatorStyle, 0)
            indicatorGravity = ta.getInt(R.styleable.ADBannerView_indicatorGravity, 0)

            // The default is the current field value, which is true.
            visibilityByInner = ta.getBoolean(R.styleable.ADBannerView_visibilityByInner, visibilityByInner)
        } finally {
            ta.recycle()
        }
    }

    fun showBanner(onViewPrepared: () -> Unit) {
        // The order matters: initIndicator attaches the indicator to the pager, and addViews needs
        // both objects to exist.
        initBannerViewPager()
        initIndicator()

        val isAddView = addViews()

        // 待绘制完成，才能设置layout参数
        this.post {
            // Layout parameters are set in post because measured widths and heights are still 0
            // before the view has been laid out.
            bannerPager?.let { adjustLayout(it) }

            if (isAddView) {
                // create() runs only on first display, before the state is reset and data requested.
                bannerPager?.create()
                onViewPrepared()
            } else {
                // refresh
                onViewPrepared()
            }
        }
    }

    // 自定义指示器
    fun setCustomIndicatorView(indicator: IIndicator) {
        // Takes effect at the next showBanner. If showIndicator is false, initIndicator discards
        // it.
        this.indicator = indicator
    }

    fun initBannerViewPager() {
        // The adapter and all callbacks are built only on the first call. Later calls only reapply
        // the settings at the end.
        if (bannerPager == null) {
            bannerPager = BannerViewPager<PageItem>(getContext())
                .setOrientation(0)
                .disallowParentInterceptDownEvent(true)
                .also {
                    it.id = R.id.ad_id_banner_view
                }
                .setAdapter(ImageAdapter(
                    radius = pageRadius,
                    placeholderResId = pageBackground ?: adParams?.placeHolderDrawableResId,
                    fadeTime = adParams?.fadeTimeMs,
                    bannerMode = true,
                    listener = object : BannerPageListener {
                        // The first page shown in a load fires onFirstExpose and onExpose once.
                        // Each position then fires onPageShow once per load.
                        override fun onPageShow(position: Int) {
                            if (exposedPages.isEmpty()) {
                                listener?.onFirstExpose()
                                listener?.onExpose()
                            }
                            if (!exposedPages.contains(position)) {
                                exposedPages.add(position)
                                listener?.onPageShow(position)
                            }
                        }
                        // Start, stop and error don't add positions to exposedPages, so they
                        // repeat for a position until that position has been shown.
                        override fun onPageStart(position: Int) {
                            if (exposedPages.isEmpty()) {
                                listener?.onStart()
                            }
                            if (!exposedPages.contains(position)) {
                                listener?.onPageStart(position)
                            }
                        }
                        // onStop fires only while no page has been shown in this load.
                        override fun onPageStop(position: Int) {
                            if (exposedPages.isEmpty()) {
                                listener?.onStop()
                            }
                            if (!exposedPages.contains(position)) {
                                listener?.onPageStop(position)
                            }
                        }
                        // onError and onFailed fire only while no page has been shown in this
                        // load. After that, only page-level errors are forwarded.
                        override fun onPageError(error: Throwable, position: Int) {
                            if (exposedPages.isEmpty()) {
                                listener?.onError(error)
                                listener?.onFailed()
                            }
                            if (!exposedPages.contains(position)) {
                                listener?.onPageError(error, position)
                            }
                        }
                    }
                ))
                .setOnPageClickListener(object : BannerViewPager.OnPageClickListener {
                    override fun onPageClick(view: View, position: Int) {
                        // A click at a position without an item, or on an item without a
                        // thumbnail, is dropped before both the listener and the trace. Trace
                        // positions are counted from 1.
                        val adVo = bannerPager?.data?.getOrNull(position) ?: return

                        listener?.onItemClick(adVo.thumbnail ?: return)
                        AdTrace.instance.clickEvent(
                            context, position = position + 1, item = adVo, params = adParams
                        )
                    }
                })
                .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        bannerPager?.data?.getOrNull(position)?.let {
                            // A position is reported once per load. If it is selected again, the
                            // return leaves onPageSelected unless adParams allows repeated
                            // exposure.
                            if (reportedPages.contains(position)) {
                                // 默认不允许重复上报
                                if (adParams?.allowRepetitiveExpose != true) {
                                    // 一次二次展现的广告，打印日志、不上报
                                    AdLog.logWarn {
                                        "AD[${it.id}], ${position}th, showADEvent, SKIP"
                                    }
                                    return
                                }
                            }
                            // Positions are counted from 1, so the first page is reported as 1.
                            AdTrace.instance.showEvent(
                                context, position = position + 1, item = it, params = adParams
                            )

                            // 已上报过
                            reportedPages.add(position)
                        }
                    }
                })
        }

        // Reapplied on every showBanner, so reloads pick up the current lifecycle owner, which may
        // be null.
        bannerPager?.setAutoPlay(autoPlay)
            ?.setScrollDuration(scrollDuration)
            ?.setInterval(scrollInterval)
            ?.setLifecycleRegistry(lifecycleOwner?.lifecycle)
    }

    //-------------------- Indicate

    fun initIndicator() {
        if (showIndicator) {
            if (indicator == null) {
                indicator = IndicatorView(context).apply {
                    id = R.id.ad_id_indicator_view
                }
            }
        } else {
            (indicator as? IndicatorView)?.let {
                // Only an IndicatorView is removed from the children before the indicator
                // reference is dropped.
                removeView(it)
            }
            indicator = null
        }

        // attach Indicator
        bannerPager?.let {
            indicator?.let { indicator ->
                it.setIndicatorView(indicator)
                it.setIndicatorGravity(indicatorGravity)
                it.setIndicatorSlideMode(indicatorSlideMode)
                it.setIndicatorSliderColor(indicatorNormalColor, indicatorCheckColor)

                // Indicator styles 0, 2 and 4 get custom sizes. Any other style keeps the pager's
                // own indicator settings.
                when (indicatorStyle) {
                    0 -> { setupCircleIndicator(it) }
                    2 -> { setupDashIndicator(it) }
                    4 -> { setupRoundRectIndicator(it) }
                }

            } ?: run {
                // With no indicator, the pager's indicator is hidden.
                it.setIndicatorVisibility(View.GONE)
            }
        }
    }

    fun bindViewModel(lifecycleOwner: LifecycleOwner?) {
        lifecycleOwner ?: return
        try {
            // Returns quietly, leaving viewModel as it was, when the owner has no ViewModelStore.
            val owner = lifecycleOwner as? ViewModelStoreOwner ?: return
            val provider = ViewModelProvider(owner)
            // The key is this view's hash code, so each banner gets its own model in the owner's
            // store, and binding the same banner again returns the same model.
            viewModel = provider.get(hashCode().toString(), BannerViewModel::class.java)?.also {
                it.setKeyResolver(adParams?.funFormatUrl)
            }
        } catch (e: Throwable) {
            Logger2.logError("AD", e)
        }

        // Observes only when the LiveData has no observers, so repeated onTriple calls don't
        // deliver each result more than once.
        viewModel?.bannerData?.let {
            if (!it.hasObservers()) it else null
        }?.observe(lifecycleOwner, this)
    }

    /**
     * Used for empty data. It hides the view only if it manages its own visibility, then reports
     * onError followed by onFailed.
     */
    fun onLoadFailed(e: Throwable) {
        if (visibilityByInner) {
            visibility = View.GONE
        }
        listener?.onError(e)
        listener?.onFailed()
    }
}
