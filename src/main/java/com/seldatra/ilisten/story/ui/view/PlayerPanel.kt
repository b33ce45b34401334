/*
 * Shows the cover of the current or most recently played item in a compact panel, spins it while
 * audio plays and opens the player when tapped. On attach the view registers a lifecycle observer
 * on its hosting FragmentActivity and a listener on PlayerManager, and on detach it removes both.
 * When the host resumes, the view joins a shared rotating animator and reloads the item; when the
 * host pauses, it leaves the animator and pauses it. Loading picks the item on an IO thread, then
 * on the main thread shows or hides the panel, loads the cover and, 300 ms later, feeds the player
 * mode through the playback callback so the icons and the rotation match it.
 */
package com.seldatra.ilisten.story.ui.view

import app.analytics.AnalyticsTracker
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v4.media.session.PlaybackStateCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.imageloader.RequestCallback
import com.seldatra.android.player.PlayerListener
import com.seldatra.android.player.analyse.AnalyseLogger
import com.seldatra.android.story.biz.R
import com.seldatra.android.story.biz.databinding.StyLayoutPlayerPanelBinding
import com.seldatra.ilisten.base.utils.ImageUrlHelper
import com.seldatra.ilisten.base.utils.ImageUtils
import com.seldatra.ilisten.base.utils.setOnThrottledClickListener as setOnThrottleClickListener
import com.seldatra.ilisten.service.IHomePageService
import com.seldatra.ilisten.service.IRecentPlayService
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.repo.getPageName
import com.seldatra.ilisten.story.repo.getPageTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.seldatra.android.ActivityTracker
import app.buying.RouteSchema
import app.buying.Router

/**
 * 简化播放组件
 * - 实例属性
 * - 静态字段（动画效果）
 */
class PlayerPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): FrameLayout(context, attrs, defStyle), ValueAnimator.AnimatorUpdateListener {
    /**
     * The animator lives in the companion, so all panels share it: pausing it from one panel also
     * stops the rotation of any other panel still listening.
     */
    companion object {
        private const val TAG = "PlayerPanel"

        // 封面动画
        private val coverAnimatorLazy = lazy {
            // One full turn from 0 to 360 degrees every 15000 ms, linear and repeating forever,
            // which is 24 degrees per second.
            val animator = ValueAnimator.ofFloat(0f, 360f)
            animator.duration = 15000
            animator.repeatMode = ValueAnimator.RESTART
            animator.repeatCount = ValueAnimator.INFINITE
            animator.interpolator = LinearInterpolator()
            animator
        }
        /**
         * The animator is built on first access, not when the class loads.
         */
        val animator: ValueAnimator get() = coverAnimatorLazy.value
    }

    // 生命周期宿主
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Added to the activity lifecycle in onAttachedToWindow and removed in onDetachedFromWindow.
     */
    private val lifecycleObserver = LifecycleObserver()

    // 封面宽度占比
    private var coverWidthPercent: Float? = null

    // 隐藏播放提示
    private var hidePlayState: Boolean = false

    // 组件在无播放内容时的展示状态：false（默认）不展示、true 展示
    private var alwaysShow: Boolean = false

    // 播放对象(id - cover)
    private var lastMedia: Pair<String, String>? = null
    /**
     * URL of the last cover request; loadCover uses it to skip a request for the same URL, and it
     * is cleared when a load fails.
     */
    private var coverUrl: String? = null

    /**
     * Services are looked up through ActivityTracker on first use: playService from the IO
     * coroutine in loadLastPlayed, homeService only for click analytics.
     */
    private val playServiceLazy = lazy {
        ActivityTracker.getInstance().getService(IRecentPlayService::class.java)
    }
    private val playService: IRecentPlayService get() = playServiceLazy.value
    private val homeServiceLazy = lazy {
        ActivityTracker.getInstance().getService(IHomePageService::class.java)
    }
    private val homeService: IHomePageService get() = homeServiceLazy.value

    // 默认封面
    @DrawableRes
    private var coverDefault: Int = R.drawable.sty_bg_cover_def

    private var borderWidth: Int = DisplayUtils.dpToPx(context, 2f)
    @ColorInt
    private var borderColor: Int = Color.WHITE

    /**
     * 点击时，直接播放（（clickToPlay == true）和进入播放页（clickToPlay == false）
     */
    private var clickToPlay: Boolean = true

    /**
     * Assigned in init after readAttributes, once the layout is inflated.
     */
    private val binding: StyLayoutPlayerPanelBinding

    init {
        // The attributes must be read before inflation, because hidePlayState and
        // coverWidthPercent are used right after it.
        readAttributes(context, attrs)
        // 绑定视图
        binding = StyLayoutPlayerPanelBinding.inflate(LayoutInflater.from(context), this, true)
        binding.ivPlayState.setVisibility(if (hidePlayState) View.GONE else View.VISIBLE)
        // 调整封面占比
        coverWidthPercent?.takeIf {
            it in 0f..1f
        }?.let {
            // Copies the constraints of clContent, sets the cover width to the given fraction and
            // applies them back; with 0.9 the cover gets 90 percent of the width.
            val set = ConstraintSet()
            set.clone(binding.clContent)
            set.constrainPercentWidth(R.id.iv_cover, it)
            set.applyTo(binding.clContent)
        }
        // 事件监听（点击过度控制）
        binding.root.setOnThrottleClickListener {
            handlePlayClick()
        }
    }

    /**
     * Each field keeps its declared default unless the XML sets the attribute, so the fallbacks
     * passed to the getters only matter when a value can't be resolved.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val attributes: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.PlayerPanel, 0, 0
        )

        if (attributes.hasValue(R.styleable.PlayerPanel_coverDefault)) {
            coverDefault = attributes.getResourceId(R.styleable.PlayerPanel_coverDefault, R.drawable.sty_bg_cover_def)
        }
        if (attributes.hasValue(R.styleable.PlayerPanel_coverWidthPercent)) {
            coverWidthPercent = attributes.getFloat(R.styleable.PlayerPanel_coverWidthPercent, 0.9f)
        }
        if (attributes.hasValue(R.styleable.PlayerPanel_borderWidth)) {
            borderWidth = attributes.getDimensionPixelSize(R.styleable.PlayerPanel_borderWidth, borderWidth)
        }
        if (attributes.hasValue(R.styleable.PlayerPanel_borderColor)) {
            borderColor = attributes.getColor(R.styleable.PlayerPanel_borderColor, Color.WHITE)
        }
        if (attributes.hasValue(R.styleable.PlayerPanel_hidePlayState)) {
            hidePlayState = attributes.getBoolean(R.styleable.PlayerPanel_hidePlayState, false)
        }
        if (attributes.hasValue(R.styleable.PlayerPanel_alwaysShow)) {
            alwaysShow = attributes.getBoolean(R.styleable.PlayerPanel_alwaysShow, false)
        }
        if (attributes.hasValue(R.styleable.PlayerPanel_clickToPlay)) {
            clickToPlay = attributes.getBoolean(R.styleable.PlayerPanel_clickToPlay, true)
        }

        // Returns the TypedArray for reuse; it must come after the last read.
        attributes.recycle()
    }

    /**
     * 更新数据
     */
    private fun postNotify() {
        // 延迟后手动通知当前播放状态
        binding.ivCover.postDelayed({
            // Posted on ivCover, so it runs on the main thread 300 ms after the cover load
            // finishes.
            notifyCurrentMedia()
        }, 300)
    }

    /**
     * Hiding is skipped when alwaysShow is set: with alwaysShow true, setVisibility(false) still
     * leaves the panel VISIBLE.
     */
    fun setVisibility(isVisible: Boolean) {
        if (!isVisible && !alwaysShow) {
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
        }
    }

    /**
     * 声明页面的生命周期观察者，以执行某些动作
     */
    inner class LifecycleObserver: LifecycleEventObserver {
        /**
         * On resume the panel rejoins the shared animator and reloads the item. On pause it leaves
         * the animator and pauses it.
         */
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            AnalyseLogger.debug(TAG) { "LifecycleObserver, event=$event" }
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    animator.addUpdateListener(this@PlayerPanel)
                    loadLastPlayed()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    animator.removeUpdateListener(this@PlayerPanel)
                    pauseCoverAnimation(animator)
                }
                else -> {}
            }
        }
    }

    /**
     * Each animation frame is applied only while the host is resumed; once detached,
     * lifecycleOwner is null and frames are dropped.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (lifecycleOwner)?.lifecycleScope?.launchWhenResumed {
            setCoverRotation(animation)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a FragmentActivity context, neither the lifecycle observer nor the player
        // listener is registered, so the panel never updates.
        val activity = context as? FragmentActivity ?: return
        lifecycleOwner = activity
        // A lifecycle observer added while the host is already resumed is brought up to that
        // state, so it receives ON_RESUME and the first load starts here.
        activity.lifecycle.addObserver(lifecycleObserver)

        // 注册播放器事件监听
        PlayerManager.addStoryListener(audioListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        // Removed here as well, because detaching may happen without an ON_PAUSE first.
        animator.removeUpdateListener(this)
        lifecycleOwner = null

        // 注销播放器事件监听
        PlayerManager.removeStoryListener(audioListener)
    }

    /**
     * 读取最后播放的对象
     */
    fun loadLastPlayed() {
        (lifecycleOwner)?.lifecycleScope?.launchWhenResumed {
            // This new IO scope is not a child of lifecycleScope: only its start waits for the
            // resumed state, and it keeps running if the host pauses.
            CoroutineScope(Dispatchers.IO).launch {
                val curItem = PlayerManager.currentMedia?.let { item ->
                    if (!item.chapterName.isNullOrEmpty()) {
                        Pair(item.chapterName!!, item.description)
                    } else {
                        null
                    }
                }
                val lastItem = curItem ?: lastMedia ?: playService.getLastPlayed("A")?.run {
                    // A missing cover becomes an empty string; loadCover never treats an empty URL
                    // as cached, so it requests it each time.
                    Pair(contentId, contentCover ?: "")
                }
                withContext(Dispatchers.Main) {
                    if (lastItem == null) {
                        setVisibility(false)
                    } else {
                        // Cached so that later loads fall back to this item when nothing is
                        // playing.
                        lastMedia = lastItem
                        setVisibility(true)
                        // 更新封面
                        loadCover(lastItem.second) {
                            // 更新播放状态、图标
                            postNotify()
                        }
                    }
                }
            }
        }
    }

    /**
     * 事件监听
     */
    // 播放器事件监听
    private val audioListener = object : PlayerListener {

        // Any media change reruns the whole load, which refreshes the cover and schedules a state
        // refresh.
        override fun onMediaIdChanged(newMediaId: String, previousId: String?) {
            // 更新图标、状态
            loadLastPlayed()
        }

        override fun onPlaybackUpdate(mediaId: String, state: Int, position: Long, extra: Int) {
            // The UI changes run only while the host is resumed; state holds PlaybackStateCompat
            // constants.
            lifecycleOwner?.lifecycleScope?.launchWhenResumed {
                AnalyseLogger.debug(TAG) { "onStateChanged=$state" }
                when (state) {
                    PlaybackStateCompat.STATE_PLAYING -> {
                        binding.pbLoading.setVisibility(View.GONE)
                        binding.ivPlayState.setVisibility(View.GONE)
                        resumeCoverAnimation(animator)
                    }
                    PlaybackStateCompat.STATE_PAUSED -> {
                        pauseCoverAnimation(animator)
                        binding.pbLoading.setVisibility(View.GONE)
                        binding.ivPlayState.setVisibility(if (hidePlayState) View.GONE else View.VISIBLE)
                    }
                    // Buffering only shows the spinner; the rotation and the play icon stay as
                    // they were.
                    PlaybackStateCompat.STATE_BUFFERING -> {
                        binding.pbLoading.setVisibility(View.VISIBLE)
                    }
                    else -> {
                        pauseCoverAnimation(animator)
                        binding.pbLoading.setVisibility(View.GONE)
                        binding.ivPlayState.setVisibility(if (hidePlayState) View.GONE else View.VISIBLE)
                    }
                }
            }
        }
    }

    /**
     * 暂停当前动画
     */
    fun pauseCoverAnimation(animator: ValueAnimator) {
        // Does nothing if the animator isn't running. From API 19 pause() keeps the current angle;
        // below that, cancel() stops the animator, and the next start begins again from 0.
        if (!animator.isRunning) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            animator.pause()
        } else {
            animator.cancel()
        }
        AnalyseLogger.debug(TAG) {
            "toPause, ${PlayerPanel.animator.animatedValue}"
        }
    }

    /**
     * 通知当前播放状态
     */
    private fun notifyCurrentMedia() {
        // Only state is read by the handler, so the empty mediaId and the position -1 have no
        // effect; the player mode is passed in as that state.
        audioListener.onPlaybackUpdate("", PlayerManager.getPlayerMode(), -1, 0)
    }

    /**
     * 点击面板
     */
    private fun handlePlayClick() {
        // While playing, a tap opens the player page. Otherwise it opens the play route for
        // lastMedia, with autoPlay set to "1" or "0" from clickToPlay. With nothing to open, the
        // panel hides unless alwaysShow is set.
        if (PlayerManager.isPlaying()) {
            Router.navigate(context, "/audio/player")
            loadPlayIcon()
        } else {
            lastMedia?.let {
                if (!it.first.isNullOrEmpty()) {
                    Router.openSchema(context, RouteSchema.SchemaBuilder("/audio/play")
                        .putString("id", it.first)
                        .putString("autoPlay", if (clickToPlay) "1" else "0")
                        .putString("from", "panel"))
                    loadPlayIcon()
                    return
                }
            }
            setVisibility(false)
        }
    }

    /**
     * 继续播放动画
     */
    fun resumeCoverAnimation(animator: ValueAnimator) {
        // A paused animator is resumed from the angle it held; a stopped one is started from 0.
        if (!animator.isRunning) animator.start()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && animator.isPaused) {
            animator.resume()
        }
        AnalyseLogger.debug(TAG) {
            "toResume, ${PlayerPanel.animator.animatedValue}"
        }
    }

    private fun loadPlayIcon() {
        // Records a homepage event named playcontrol_icon, with the page name and tab taken from
        // homeService.
        AnalyticsTracker.trackHomepageEvent(context, "playcontrol_icon", homeService.getPageName(), homeService.getPageTab())
    }

    /**
     * 刷新封面
     */
    private fun loadCover(url: String, callback: (Boolean) -> Unit) {
        // The same non-empty URL reports success at once, without a new request; for example, a
        // repeated load of the same cover goes straight to postNotify.
        if (!coverUrl.isNullOrEmpty() && coverUrl == url) {
            callback(true)
            return
        }
        coverUrl = url
        // The image is sized to the panel's current width and height.
        ImageUtils.load(ImageUrlHelper.buildUrl(url), 500).override(width, height)
            .callback(object : RequestCallback<Drawable>(context) {
                override fun onReady(r: Drawable) {
                    coverUrl = url
                    callback(true)
                }

                override fun onFailed(e: Throwable, r: Drawable?) {
                    // Cleared on failure so that the next call with the same URL tries again.
                    coverUrl = null
                    callback(false)
                }
            }).into(binding.ivCover)
    }

    /**
     * Ignores values that are not Float and otherwise sets the cover rotation in degrees.
     */
    private fun setCoverRotation(animation: ValueAnimator?) {
        val value = animation?.animatedValue
        if (value !is Float) return
        binding.ivCover.rotation = value
    }
}
