/*
 * Shows a splash-screen ad image with a countdown skip label, and reports each stage to a
 * BannerAdListener. The listener comes from onEvent and the view model from onOwnerAttached.
 * onTriple stores the params and asks the view model to load, and each Resource it emits goes
 * through handleAdState. On success, loadAd builds the image URL, fetches a bitmap, picks a scale
 * type and calls showAd to start the countdown. Any failure hides the whole view. onOwnerAttached
 * must run before onTriple, and onTriple before any load, because both lateinit fields are read
 * without checks.
 */
package com.seldatra.android.ad.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.imageloader.ImageLoaderManager
import app.player4.PlayerParams
import app.player4.ViewStateListener
import com.seldatra.android.ad.R
import listener.BannerAdListener
import banner.BannerListener
import com.seldatra.android.ad.utils.AdLog
import com.seldatra.android.ad.utils.AdTrace
import com.seldatra.android.ad.utils.ImageUrlHelper
import com.seldatra.android.ad.utils.ImageViewCleaner
import com.seldatra.android.ad.viewModel.WelcomeViewModel
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.util.StatusBarUtil
import com.seldatra.android.imageloader.RequestCallback
import page.model.PageItem
import resource.Resource

/**
 * 开屏页广告View
 */
class ADWelcomeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ViewStateListener<BannerAdListener> {

    /**
     * Set to null in onDetachedFromWindow, after which every ?. call on it is skipped.
     */
    private var adImageView: ImageView? = null
    private var timerTextView: TimerTextView? = null

    /*计时控件样式配置*/
    private var rightMargin: Int = 0

    private var topMargin: Int = 0
    /**
     * Replaced in readAttributes by the attribute value, or by 12dp in pixels when the attribute
     * is absent.
     */
    private var textSize: Int = -1
    /**
     * Whole seconds handed to TimerTextView.startTimer when the ad is shown.
     */
    private var countDownTime: Int = 3

    //广告数据
    private var adData: PageItem? = null
    /**
     * Assigned in onOwnerAttached; onTriple reads it, and throws
     * UninitializedPropertyAccessException if that has not run yet.
     */
    private lateinit var mWelcomeViewModel: WelcomeViewModel
    /**
     * Assigned in onTriple and read by loadAd, the click trace and showAd.
     */
    private lateinit var mAdParams: PlayerParams
    private var adListener: BannerAdListener? = null

    /**
     * 初始化控件
     */
    init {
        // Attributes are read before the children are inflated. The children are bound in
        // onFinishInflate, which the framework calls when this view itself is inflated from XML.
        readAttributes(context, attrs)
        inflate(context, R.layout.ad_welcole_layout, this)
    }

    /**
     * 获取属性值
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ADWelcomeView)
        try {
            typedArray.apply {
                textSize = getDimensionPixelSize(
                    R.styleable.ADWelcomeView_timetvTextSize, DisplayUtils.dpToPx(context, 12f)
                )
                rightMargin = getDimensionPixelSize(
                    R.styleable.ADWelcomeView_timetvRightMargin, DisplayUtils.dpToPx(context, 15f)
                )
                topMargin = getDimensionPixelSize(
                    R.styleable.ADWelcomeView_timetvTopMargin, DisplayUtils.dpToPx(context, 15f)
                )
                countDownTime = getInt(
                    R.styleable.ADWelcomeView_countDownTime, 3
                )
            }
        } finally {
            // The typed array is recycled in finally, so it is released even if reading an
            // attribute throws.
            typedArray.recycle()
        }
    }

    /**
     * 处理广告数据获取状态
     */
    private fun handleAdState(owner: LifecycleOwner, resource: Resource<PageItem?>) {
        // Any status other than these three is ignored.
        when (resource.status) {
            Resource.Status.LOADING -> {
                adListener?.onRequestStart()
            }

            Resource.Status.SUCCESS -> {
                adListener?.onRequestSuccess()
                loadAd(resource.data, owner)
            }

            Resource.Status.FAILED -> {
                // A failed request hides the view, then reports both the error details and
                // onFailed.
                visibility = GONE
                adListener?.onRequestError(resource.code, resource.message)
                adListener?.onFailed()
            }

            else -> {}
        }
    }

    /**
     * 绑定控件，添加监听等
     */
    private fun bindViews() {
        adImageView = findViewById(R.id.mAdImg)
        timerTextView = findViewById(R.id.mTimerTextView)
        applyTimerStyle(timerTextView)
        adImageView?.setOnClickListener {
            // Clicks do nothing until an ad with a non-empty thumbnail has been stored; the
            // thumbnail is handed to the listener as the click target.
            if (adData?.thumbnail.isNullOrEmpty()) {
                return@setOnClickListener
            }
            adListener?.onClick(adData!!.thumbnail!!)
            AdTrace.clickEvent(context, position = 1, item = adData ?: return@setOnClickListener, params = mAdParams)
        }
        // Tapping the timer marks the ad as skippable; the end of the countdown marks it as not
        // skippable.
        timerTextView?.setTimeCallback(object : TimerTextView.TimeCallback {
            override fun onSkip() {
                adListener?.setSkippable(true)
            }

            override fun onFinish() {
                adListener?.setSkippable(false)
            }
        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
    }

    /**
     * Image and data errors share this path: the view is hidden, then onLoadError and onFailed are
     * reported.
     */
    private fun showError(e: Throwable) {
        visibility = GONE
        adListener?.onLoadError(e)
        adListener?.onFailed()
    }

    override fun onTriple(params: PlayerParams) {
        adListener?.onParamsChanged()
        mAdParams = params
        //加载数据
        mWelcomeViewModel.loadAdData(params)
    }

    public override fun onOwnerAttached(owner: LifecycleOwner) {
        // The cast throws ClassCastException unless the owner is also a ViewModelStoreOwner. The
        // view model is scoped to that owner's store, and results are delivered only while the
        // owner is active.
        mWelcomeViewModel = ViewModelProvider(owner as ViewModelStoreOwner)[WelcomeViewModel::class.java]
        mWelcomeViewModel.resource.observe(owner) { handleAdState(owner, it) }
    }

    override fun onEvent(listener: BannerListener?) {
        this.adListener = listener as BannerAdListener?
    }

    /**
     * Empty data or an empty description both end in showError before adData is replaced.
     */
    fun loadAd(data: PageItem?, owner: LifecycleOwner) {
        if (data == null) {
            showError(IllegalArgumentException("data empty"))
            return
        }
        if (data.description.isNullOrEmpty()) {
            showError(IllegalArgumentException("image url null"))
            return
        }
        adData = data
        //背景图
        val className = data.description!!
        //去掉多余的参数
        val url = className.split("?").getOrNull(0)?.let {
            // For a description "a/b.jpg?x=1", the part "a/b.jpg" goes first to funFormatUrl, if
            // set. If that gives null, ImageUrlHelper is used with the view height, which is 750
            // only when the image view is null. If that also gives null, the full description is
            // used, query included.
            mAdParams.funFormatUrl?.invoke(it)
                ?: ImageUrlHelper.withThumbnail(context, it, adImageView?.height ?: 750)
                ?: className
        } ?: className
        AdLog.logDebug {
            "IMG: $url"
        }
        // The memory cache is bypassed for this image, and the params can supply a placeholder
        // resource.
        ImageLoaderManager.placeholder(url).also {
            mAdParams.placeHolderDrawableResId?.let { res -> it.placeholder(res) }
        }.useMemoryCache(false)
            .load(object : RequestCallback<Bitmap>(context) {
                override fun onReady(res: Bitmap?) {
                    if (res != null) {
                        val screen = DisplayUtils.getScreenSize()
                        // The scale type is chosen against the full screen size, not this view's
                        // size.
                        adImageView?.scaleType = computeScaleType(res.width, res.height, screen.x, screen.y)
                        adImageView?.setImageBitmap(res)
                        adListener?.onLoaded()
                        showAd(owner)
                    } else {
                        showError(IllegalStateException("res null"))
                    }
                }

                override fun onStart(placeholder: Drawable?) {
                    adListener?.onLoadStart()
                }

                override fun onFailed(error: Throwable?, errorDrawable: Drawable?) {
                    showError(error ?: IllegalStateException("img failed"))
                }
            })
    }

    /**
     * For example, a 1080x1920 image on a 1080x2400 screen fills the width at height 1920, which
     * is below 2400, so CENTER_CROP is used. A 1080x2400 image on a 1080x1920 screen gives
     * FIT_CENTER. Any size of zero or less gives FIT_CENTER.
     */
    fun computeScaleType(
        imgW: Int, imgH: Int, containerW: Int, containerH: Int
    ): ImageView.ScaleType {
        if (imgW <= 0 || imgH <= 0 || containerW <= 0 || containerH <= 0) {
            return ImageView.ScaleType.FIT_CENTER
        }
        val heightWillBe = (containerW.toFloat() / imgW * imgH).toInt()
        return if (heightWillBe < containerH) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
    }

    /**
     * Each call registers one more lifecycle observer on the timer; onShowStart and onShowEnd are
     * reported back to back.
     */
    fun showAd(owner: LifecycleOwner) {
        //启动计时器
        if (timerTextView?.visibility != View.VISIBLE) {
            timerTextView?.visibility = View.VISIBLE
        }
        timerTextView?.startTimer(countDownTime)
        timerTextView?.bindLifecycle(owner)
        adListener?.onShowStart()
        adListener?.onShowEnd()
        // The show trace is skipped when no ad data is stored.
        AdTrace.showEvent(context, position = 1, item = adData ?: return, params = mAdParams)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 清除 ImageView 内容
        adImageView?.let {
            ImageViewCleaner.clear(it)
            // The image view is removed and not recreated, so after reattaching, image updates
            // have no target.
            removeView(it) // 从父布局移除
        }
        adImageView = null
    }

    private var densityTimes = 1f
    /**
     * Only factors above 1 are kept. The style is reapplied through post, so it runs after any
     * pending layout work.
     */
    fun setDensityTimes(densityTimes: Float) {
        if (densityTimes > 1f) {
            this.densityTimes = densityTimes
            // 后期动态修改
            timerTextView?.post { applyTimerStyle(timerTextView) }
        }
    }

    /**
     * With textSize 36px and a factor of 1: padH = 10*36/12 = 30 and padV = 36*5/12 = 15. The cast
     * expects the timer's params to be ConstraintLayout params, and the top margin is never below
     * the status bar height.
     */
    fun applyTimerStyle(tv: TextView?) {
        tv ?: return
        if (textSize > 0) {
            val size = textSize * densityTimes
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            // 内边距按字号比例计算
            val padH = (10 * size / 12).toInt()
            val padV = (size * 5 / 12).toInt()
            tv.setPadding(padH, padV, padH, padV)
        }

        tv.layoutParams = (tv.layoutParams as LayoutParams).apply {
            rightMargin = (this@ADWelcomeView.rightMargin * densityTimes).toInt()
            // 确保距离顶部的距离不小于状态栏的高度
            topMargin = (this@ADWelcomeView.topMargin * densityTimes).toInt()
                .coerceAtLeast(StatusBarUtil.getStatusBarHeight(context))
        }
    }
}
