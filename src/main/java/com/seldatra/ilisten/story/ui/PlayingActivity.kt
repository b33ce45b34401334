/*
 * Runs the full-screen story player: it inflates a view binding, wires the playback controls to
 * the shared PlayerManager singleton, and renders state pushed by three activity-scoped view
 * models (PlayingVM, StoryPlayingVM and DmkVM). Data comes in through lifecycle-bound flow
 * collectors and LiveData observers registered in onCreate. It goes out as player calls, fragment
 * transactions, router navigation and analytics events. The detail drawer, chapter list and
 * danmaku overlay are fragments found again by tag, so each handler can replace, show, hide or
 * refresh them without keeping references. The binding must exist before any view lookup, and the
 * internal and companion forwarders at the end let other classes in the package reach the private
 * handlers.
 */
package com.seldatra.ilisten.story.ui

import android.content.ComponentCallbacks2
import android.content.Intent
import android.net.Uri
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.transition.MaterialFadeThrough
import com.seldatra.android.ActivityTracker
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.util.StatusBarUtil
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.common.utils.withTopHoldSpace
import com.seldatra.android.imageloader.RequestCallback
import com.seldatra.android.player.AudioPlayer
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.utils.ImageUtils
import com.seldatra.ilisten.service.IOrderService
import com.seldatra.ilisten.service.IShareService
import com.seldatra.ilisten.service.launchBuying
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.StoryActivityPlayingBinding
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.play.PlayingTracker
import com.seldatra.ilisten.story.ui.adapter.PlayingChapterAdapter
import com.seldatra.ilisten.story.ui.dialog.AudioPauseView
import com.seldatra.ilisten.story.ui.fragment.PlayingChaptersFragment
import com.seldatra.ilisten.story.ui.listener.PlayingActionListener
import com.seldatra.ilisten.story.ui.view.SpeedActionDialog
import com.seldatra.ilisten.story.ui.view.TimerSelector
import com.seldatra.ilisten.story.usecase.PlayPositionResolver
import com.seldatra.ilisten.story.viewmodel.DmkVM
import com.seldatra.ilisten.story.viewmodel.PlayingVM
import com.seldatra.ilisten.story.viewmodel.StoryPlayingVM
import banner.BannerListener
import app.ads.AdLoader
import app.player4.PlayerParams
import app.analytics2.AnalyticsEvent
import bus.EventBus
import app.feature.FeatureGate
import app.imageloader.ImageLoaderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.media.MediaIds
import app.story.model.AdOnPausedVO as AdPausedVO
import app.story.model.BuyConfig
import app.story.model.PlayProgressVO
import app.story.model.GoodsVO
import app.story.model.PlayVO
import app.story.model.PlayerButtons
import app.story.model.StoryChapter
import app.story.model.StoryVO
import resource.Resource
import app.buying.BuyingRefer
import app.buying.Router
import app.trace.EventBuilder
import app.analytics.AnalyticsTracker
import session.UserSession
import java.net.URLEncoder

/**
 * Implements the chapter-click and action-click callbacks, so the chapter list and the control
 * buttons report back into the same handlers used by this screen's own listeners.
 */
@Route(path = "/story/player")
class PlayingActivity : BaseActivity(),
    PlayingChapterAdapter.ChapterClickListener,
    PlayingActionListener {

    /**
     * 为 true 时，退出页面会停止播放
     */
    @Autowired(name = "isInstance")
    @JvmField
    var singleInstance: Boolean = false

    /**
     * The first read of b inflates the layout and also calls setContentView. Every later access
     * returns the same binding, and the synchronized lazy means the layout is inflated only once.
     */
    private val b by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StoryActivityPlayingBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Both view models are obtained through viewModels(), so they are scoped to this activity and
     * keep their state across configuration changes.
     */
    private val playingVM: PlayingVM by viewModels()
    private val storyVM: StoryPlayingVM by viewModels()

    @Autowired(name = "from")
    @JvmField
    var from: String = ""
    /**
     * Read from a boolean resource, so its value can differ between resource qualifiers. When it
     * is false, setupDetailPanel hides the info button and the detail drawer is never opened.
     */
    private val showH5Info by lazy {
        resources.getBoolean(R.bool.sty_detail_right_show_h5_info)
    }
    /**
     * Resolved lazily through the router. A null service hides the share button, and it also turns
     * shareContent and the onActivityResult forwarding into no-ops.
     */
    private val shareService: IShareService? by lazy {
        Router.getServiceInstance(IShareService::class.java)
    }

    /**
     * Kept between clock emissions so one selector is reused. It is cleared after a selection, so
     * the next request builds a fresh selector, while a cancel keeps the current one.
     */
    private var timerSelector: TimerSelector? = null

    override fun isLightStatusBar(): Boolean {
        return false
    }

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching b here forces inflation and setContentView before setupViews runs.
        // setupControls depends on this because it uses findViewById rather than the binding.
        b

        setupViews()
        bindViewModels()
        // All observers are registered before loadPlayData starts loading. Any value emitted by
        // that load therefore already has a handler.
        observeDanmaku()

        loadPlayData()
        handleIntentAction(intent)
    }

    /**
     * 视觉相关的逻辑放到这里
     */
    private fun setupViews() {
        loadRootBackground()
        applyStatusBarInset()
        initToolbar()
        setupDrawer()
        setupControls()
    }

    /**
     * The favorite and speed buttons send action codes 1 and 5 through onActionClick, which is the
     * same path the PlayingActionListener interface uses. Each lookup uses ?., so a layout that
     * lacks one of these ids just skips that control.
     */
    private fun setupControls() {
        findViewById<View>(R.id.sty_favorite)?.setOnClickListener { onActionClick(it, 1) }
        findViewById<View>(R.id.txt_speed_val)?.setOnClickListener { onActionClick(it, 5) }
        findViewById<View>(R.id.sty_clock)?.setOnClickListener { playingVM.onAction("clock") }
        findViewById<View>(R.id.sty_play_previous)?.setOnClickListener { PlayerManager.instance.playPrevious() }
        findViewById<View>(R.id.sty_play_next)?.setOnClickListener { PlayerManager.instance.playNext() }
        val playState = findViewById<View>(R.id.sty_play_state)
        // The toggle asks the player for its live state on each tap instead of trusting the
        // button's selected flag, so a stale icon cannot send the wrong command.
        playState?.setOnClickListener { with(PlayerManager.instance) { if (isPlaying()) pause() else resumeOrPlay() } }
        // The selected state drives the play/pause icon. Only STATE_PLAYING marks it selected;
        // buffering, paused and every other state show the play icon.
        playingVM.stateLiveData.observe(this) { playState?.isSelected = it == PlaybackStateCompat.STATE_PLAYING }
    }

    private fun initToolbar() {
        // tool bar
        setSupportActionBar(b.styToolbar)
        // The navigation icon goes through onBackPressed, so an open detail drawer is closed first
        // instead of leaving the screen.
        b.styToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * 业务相关的事情放到这里
     */
    private fun bindViewModels() {
        observeFlows()
        observeFavoriteState()
        observeLoginState()
    }

    private fun setupDrawer() {
        // Locked closed, users cannot swipe the drawer open, but openDrawer can still open it from
        // code. This leaves the info button as the only way in.
        b.styDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // 本集分享
        setupShareButton()
        setupDetailPanel()
    }

    private fun setupShareButton() {
        // Without a share service the button is removed from layout, and no click listener is
        // attached.
        if (shareService == null) {
            b.styShare.visibility = View.GONE
            return
        }

        b.styShare.visibility = View.VISIBLE
        b.styShare.setOnClickListener {
            playingVM.onAction("share")

            AnalyticsEvent.Builder(this).setEventId("apg_fx").build().send()
        }
    }

    private fun setupDetailPanel() {
        // When H5 info is off, the info button is hidden and the drawer width and close listeners
        // are never set up.
        if (!showH5Info) {
            b.styInfo.visibility = View.GONE
            return
        }
        b.styInfo.visibility = View.VISIBLE
        b.styInfo.setOnClickListener {
            openDetailDrawer()
            AnalyticsEvent.Builder(this).setEventId("apg_jj").build().send()
        }
        // 详情抽屉宽度：横屏时约为屏宽的 47%，竖屏时为 80%
        val params = b.styDetail.layoutParams as DrawerLayout.LayoutParams
        // Landscape is decided by width > height. For example, a 2400x1080 screen gives 2400 *
        // 0.47 ≈ 1128 px, minus 6dp (18 px at density 3), so about 1110 px. A 1080x2400 portrait
        // screen gives 1080 * 0.8 = 864 px.
        val point = DisplayUtils.getScreenSizeFor(this)
        val screenWidth = point.x
        params.width = (if (screenWidth > point.y) {
            screenWidth * 0.47000003F - DisplayUtils.dp2px(this, 6.0F)
        } else {
            screenWidth * 0.8F
        }).toInt()
        b.styDetail.layoutParams = params
        // Tapping the drawer panel itself, as well as its close button, closes the drawer and
        // removes the detail fragment.
        b.styDetail.setOnClickListener { closeDetailDrawer() }
        b.styDetailClose.setOnClickListener { closeDetailDrawer() }
    }

    /**
     * When an existing instance receives a new intent, its after-action extra is honored in the
     * same way as on first creation.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentAction(intent)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // This covers RUNNING_LOW and every higher level, including UI_HIDDEN and the background
        // levels. In each case the bitmap background is swapped for a flat color, and
        // applyLowMemoryBackground skips the work if that was already done.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            Logger2.error("MEM", "onTrimMemory[${level}], PlayingAct.fillRootDefaultBg")
            applyLowMemoryBackground()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // runCatching swallows anything the share service throws while handling the result, so
        // such an exception does not propagate out of this callback.
        runCatching {
            shareService?.onActivityResult(this, requestCode, resultCode, data)
        }
    }

    /**
     * The ad is requested only while the state is 0. After it loads (1) or is closed (-1), later
     * SUCCESS load states do not request it again.
     */
    private var rightTopAdState = 0 // 0 init, 1 show, -1 hide (not need repeat request)
    private fun shouldShowRightTopAd(): Boolean {
        return FeatureGate.isEnabled("show_story_player_right_top_ad") && rightTopAdState != -1 && rightTopAdState != 1
    }

    private var popupDialog: AudioPauseView? = null

    /**
     * A null ad dismisses and drops the dialog. A non-null ad reuses one AudioPauseView, and
     * closing it reports back to storyVM.
     */
    private fun showPopup(ad: AdPausedVO?) {
        if (ad == null) {
            popupDialog?.dismiss()
            popupDialog = null
            return
        }
        if (popupDialog == null) {
            popupDialog = AudioPauseView(this)
        }
        popupDialog?.show(b.styRoot, ad) {
            storyVM.onPopupClosed()
        }
    }

    /**
     * 详情页
     */
    private fun openDetailDrawer() {
        // Each opening commits a fresh DetailInfoFragment over whatever was in the container, so
        // its content is rebuilt every time. The commit itself runs asynchronously.
        b.styDrawer.openDrawer(b.styDetail)

        var fragment = supportFragmentManager.beginTransaction()
        fragment.replace(
            R.id.sty_detail_intro_container,
            DetailInfoFragment(),
            DetailInfoFragment.TAG
        )
        fragment.commit()
    }

    private fun closeDetailDrawer() {
        b.styDrawer.closeDrawer(b.styDetail)
        // The drawer is closed even when no detail fragment is attached. The fragment is removed
        // only if it is found by its tag.
        val frg = supportFragmentManager.findFragmentByTag(DetailInfoFragment.TAG)
            ?: return
        var fragment = supportFragmentManager.beginTransaction()
        fragment.remove(frg)
        fragment.commit()
    }

    override fun onBackPressed() {
        // Back first closes an open detail drawer. In single-instance mode it then also asks
        // ActivityTracker to finish all activities after this one finishes.
        if (b.styDrawer.isDrawerOpen(b.styDetail)) {
            closeDetailDrawer()
        } else {
            if (singleInstance) {
                super.onBackPressed()
                ActivityTracker.instance.finishAll()
            } else {
                super.onBackPressed()
            }
        }
    }

    private fun showFavoriteResult(result: Resource<Boolean>) {
        // Code -11 shows nothing here, because handleFavoriteResult sends that case to login. Code
        // -12 shows the missing-info toast. Otherwise the toast joins the action and the outcome:
        // data true and success gives the favorite string followed by the success string. A
        // message from the server replaces the composed text.
        if (result.code == -11) {
            // 未登录时不在这里提示
        } else if (result.code == -12) {
            ToastUtils.showResId(this, R.string.sty_err_info_null)
        } else {
            var message = if (result.data == true) {
                getString(R.string.sty_fav_favorite)
            } else {
                getString(R.string.sty_fav_un_favorite)
            }
            message += if (result.isSuccess) {
                getString(R.string.sty_suc)
            } else {
                getString(R.string.sty_failed)
            }
            ToastUtils.showText(this, result.message ?: message)
        }
    }

    private fun showRightTopAdView() {
        // Once the ad has been closed (-1), a late onLoaded callback cannot bring it back.
        if (rightTopAdState == -1) return
        b.styAd.visibility = View.VISIBLE
        rightTopAdState = 1
    }

    private fun hideRightTopAdView() {
        rightTopAdState = -1
        b.styAd.visibility = View.GONE
    }

    /**
     * Called with whether any buy button is visible. Showing the right-bottom area animates with a
     * 300 ms fade-through, while hiding applies at once. The callback is invoked only from
     * onTransitionEnd, so it runs only in the animated showing case.
     */
    private fun adjustBuyBarLayout(isVip: Boolean, callback: () -> Unit) {
        val container = b.styBuyBar.parent as ConstraintLayout
        val cSet = ConstraintSet().apply { clone(container) }
        if (isVip) {
            val transition = MaterialFadeThrough().apply {
                duration = 300L
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) {

                    }

                    override fun onTransitionEnd(transition: Transition) {
                        // The listener detaches before invoking the callback, which keeps that
                        // callback to a single call.
                        transition.removeListener(this)
                        callback.invoke()
                    }

                    override fun onTransitionCancel(transition: Transition) {

                    }

                    override fun onTransitionPause(transition: Transition) {
                        transition.removeListener(this)
                    }

                    override fun onTransitionResume(transition: Transition) {

                    }
                })
            }
            // beginDelayedTransition must run before applyTo below, so that the constraint change
            // is captured and animated.
            TransitionManager.beginDelayedTransition(
                container, transition
            )
        }
        val visibility = if (isVip) View.VISIBLE else View.GONE
        cSet.setVisibility(R.id.sty_right_bottom, visibility)
        cSet.applyTo(container)
    }

    /**
     * 根据VIP是否显示调整播放封面大小
     */
    private fun adjustCoverSize(isVip: Boolean, callback: () -> Unit) {
        val cSet = ConstraintSet().apply { clone(b.styCoverContainer) }
        val handle = Handler(Looper.getMainLooper())
        TransitionManager.beginDelayedTransition(
            b.styCoverContainer,
            AutoTransition().apply {
                duration = 200L
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) {
                        // Posts the callback 100 ms after the resize starts.
                        handle.postDelayed({
                            callback.invoke()
                        }, 100L)
                    }

                    override fun onTransitionEnd(transition: Transition) {
                        transition.removeListener(this)
                    }

                    override fun onTransitionCancel(transition: Transition) {

                    }

                    override fun onTransitionPause(transition: Transition) {
                        transition.removeListener(this)
                    }

                    override fun onTransitionResume(transition: Transition) {

                    }
                })
            }
        )
        // This post is independent of the transition, so the callback is also scheduled when no
        // transition starts at all.
        handle.postDelayed({
            callback.invoke()
        }, 300)
        // The new percent is applied after beginDelayedTransition so that the change is animated.
        cSet.constrainPercentHeight(R.id.sty_cover, getCoverHeightPercent(isVip))
        cSet.applyTo(b.styCoverContainer)
    }

    private fun getCoverHeightPercent(isVip: Boolean): Float {
        // The cover takes 60% of the container height when the VIP description is shown and 80%
        // otherwise. For example, a 1000 px container gives 600 px or 800 px.
        return if (isVip) 0.6F else 0.8F
    }

    /**
     * This tag is shared by showChapterList, which replaces the fragment, and refreshChapterList,
     * which finds it again.
     */
    private val chapterListTag = "frg_chp_list"
    override fun onChapterItemClick(item: StoryChapter, shortChapterId: Int) {
        // Items with a missing story id, or with a missing or empty chapter id, are ignored.
        val storyId = item.storyId ?: return
        val chapterId = item.chapterId ?: return
        if (chapterId.isEmpty()) {
            return
        }

        PlayingTracker.setSource("playing_list")
        with(PlayerManager.instance) {
            // Tapping the chapter that is already playing pauses it. Any other chapter is started
            // at a resolved position.
            if (isChapterPlaying(storyId, chapterId)) {
                pause()
            } else {
                // The pending position is looked up under the joined story/chapter media id. When
                // there is none, -1 is passed, together with the item's duration and a further -1.
                val seekTo = PlayPositionResolver()
                    .resolvePlayPosition(
                        getPendingPosition(MediaIds.joinStoryChapter(storyId, chapterId)) ?: -1L,
                        item.durationMS,
                        -1
                    )
                checkParentalThenPlay(this@PlayingActivity, storyId, chapterId, seekTo, false) {
                    // dont handle result.
                }
            }
        }
    }

    override fun onActionClick(v: View, action: Int) {
        // Only codes 1 (favorite) and 5 (speed) are handled. Any other code does nothing.
        when (action) {
            1 -> onFavoriteClicked(v)

            5 -> {
                showSpeedDialog()
            }

        }
    }

    private fun showSpeedDialog() {
        // The dialog callback updates the label immediately instead of waiting for speedFlow. It
        // then sets the player speed and logs the chosen item's text.
        SpeedActionDialog(this) { item ->
            // 显示的值
            updateSpeedText(item.value)
            // 调用播放器
            PlayerManager.instance.setPlaybackSpeed(item.value)
            // 统计事件
            EventBuilder.Builder(this)
                .event("player_action")
                .putString("action", "rate")
                .putString("action_result", item.text)
                .send()
        }.show()
    }

    internal fun updateSpeedText(speed: Float) {
        val txtView = findViewById<TextView>(R.id.txt_speed_val)
        // Shown as Float.toString, so 1.5F displays as "1.5" and 1F as "1.0".
        txtView?.text = speed.toString()
    }

    private fun showTimer(srcType: Int, srcVal: Int) {
        if (timerSelector == null) {
            // The listener is attached once, when the selector is created. A selection applies the
            // mode and value to playingVM and drops the selector, while a cancel clears the clock.
            timerSelector = TimerSelector(this).apply {
                listener = (object : TimerSelector.TimerListener {
                    override fun onSelected(data: TimerSelector.TimerItem) {
                        playingVM.setPlayerOption(data.mode, data.value)
                        timerSelector = null
                    }

                    override fun onCancel() {
                        playingVM.clearClock()
                    }
                })
            }
        }
        timerSelector?.showDialog(srcType, srcVal)
    }

    /**
     * Runs on each storyIdFlow emission and commits a new list fragment, replacing the old one,
     * with the given id to select.
     */
    private fun showChapterList(selectId: String?) {
        var fragment = supportFragmentManager.beginTransaction()
        fragment.replace(R.id.sty_list, PlayingChaptersFragment.newInstance(selectId), chapterListTag)
        fragment.commit()
    }

    private fun refreshChapterList() {
        // Does nothing if the list fragment is absent or is not a PlayingChaptersFragment.
        val fragment = supportFragmentManager.findFragmentByTag(chapterListTag) as? PlayingChaptersFragment
        fragment?.refresh(true)
    }

    private fun showMessage(data: Pair<Int, Int>) {
        // Only the pair's second value is read, and it is used as a string resource id. Values of
        // zero or below show nothing.
        if (data.second <= 0) {
            return
        }
        val text = getString(data.second).takeIf { it.isNotEmpty() }
        if (!text.isNullOrEmpty()) {
            ToastUtils.showText(this@PlayingActivity, text)
        }
    }

    override fun onDestroy() {
        // In single-instance mode, leaving the screen stops both AudioPlayer and PlayerManager,
        // but each one only if it is currently playing.
        if (singleInstance) {
            if (AudioPlayer.isPlaying()) {
                AudioPlayer.stopAll()
            }
            with(PlayerManager.instance) {
                if (isPlaying()) {
                    stopPlayback()
                }
            }
        }
        shareService?.showShareDialog(this)
        super.onDestroy()
    }

    /// Flow 统一处理

    private fun observeFlows() {
        // launchWhenStarted suspends collection while the activity is below STARTED. collectLatest
        // cancels an unfinished handler when a newer value arrives.
        lifecycleScope.launchWhenStarted {
            playingVM.playingFlow.collectLatest { handleLoadState(it) }
        }
        lifecycleScope.launchWhenStarted {
            // Each new media id updates the title and then resets and refreshes the danmaku state.
            playingVM.mediaIdFlow.collectLatest { handleTitle(it); refreshDanmaku() }
        }
        lifecycleScope.launchWhenStarted {
            playingVM.storyIdFlow.collectLatest { showChapterList(it) }
        }
        // flowWithLifecycle uses STARTED by default. It stops collecting upstream below that state
        // and restarts when the activity is started again.
        lifecycleScope.launch {
            playingVM.speedFlow.flowWithLifecycle(lifecycle)
                .collectLatest { updateSpeedText(it) }
        }
        lifecycleScope.launch {
            // Share requests are collected only while the activity is RESUMED.
            playingVM.shareFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { shareContent(it) }
        }
        lifecycleScope.launchWhenStarted {
            storyVM.uiStateFlow.collectLatest { updateBuyArea(it) }
        }
        lifecycleScope.launch {
            // The event's value is ignored, and every emission schedules the two delayed loads
            // again.
            storyVM.eventFlow.flowWithLifecycle(lifecycle)
                .collectLatest { postDelayedLoads() }
        }
        playingVM.playErrorLiveData.observe(this) { data ->
            showMessage(data)
        }

        playingVM.clockLiveData.observe(this) { data ->
            data?.apply {
                showTimer(first, second)
            }
        }

        playingVM.positionLiveData.observe(this) { i ->
            pauseDanmaku(i)
        }

        playingVM.infoLiveData.observe(this) { d ->
            // Tracker for first page view
            storyVM.setInfoId(d?.id?.toString())
            if (needsDanmakuSync) {
                if (d == null) {
                    trackPageView(-1)
                } else {
                    trackPlayState(d)
                }
                needsDanmakuSync = false
            }
        }
    }

    /// ActionTracker
    private var needsDanmakuSync: Boolean = true

    private fun trackPlayState(n: GoodsVO?) {
        // Status is derived from the current media's chapterIndex and the goods type, checked in
        // order. Index 2 gives 1, index 0 gives 0, goods type 1 gives 3, and anything else gives
        // 2. With index 0 and type 1, the result is 0, because the isEmpty branch comes first.
        val isFinished = with(PlayerManager.instance.currentMedia) {
            return@with this != null && this.chapterIndex == 2
        }
        val isEmpty = with(PlayerManager.instance.currentMedia) {
            return@with this != null && this.chapterIndex == 0
        }
        when {
            n == null && isEmpty -> trackPageView(0)
            n == null && !isEmpty -> trackPageView(2)
            isFinished -> trackPageView(1)
            isEmpty -> trackPageView(0)
            n != null && n.type == 1 -> trackPageView(3)
            else -> trackPageView(2)
        }
    }

    private fun trackPageView(status: Int) {
        // The same status is written under both the "typedid" and "typed_id" keys before the event
        // is sent.
        val map = AnalyticsEvent.Builder(this).setEventId("apgpage").build()
        map.putString("typedid", "$status")
        map.putString("typed_id", "$status")
        map.send()
    }

    override fun finish() {
        // Outside single-instance mode, finishing fades this screen out with alpha_out, and no
        // enter animation is set.
        if (singleInstance) {
            super.finish()
        } else {
            super.finish()
            overridePendingTransition(0, R.anim.alpha_out)
        }
    }

    /// 处理结果

    private fun handleLoadState(a: Resource<PlayProgressVO>) {
        // LOADING with data shows the cover and titles early. SUCCESS applies the full info and
        // notifies storyVM. FAILED shows a toast, and any other status is ignored.
        when (a.status) {
            Resource.Status.LOADING -> {
                a.data?.run {
                    updateCoverAndTitle(this)
                }
            }

            Resource.Status.SUCCESS -> {
                a.data?.run {
                    applyPlayInfo(this)
                    // If the story is null, return@run leaves only this run block. The play info
                    // has already been applied, but storyVM is not told.
                    storyVM.onStoryLoaded(story ?: return@run, allChaptersFinished())
                }
            }
            Resource.Status.FAILED -> {
                showPrepareFailed(a)
            }
            else -> {}
        }
    }

    private fun updateCoverAndTitle(d: PlayProgressVO) {
        // A null story or chapter leaves the matching views as they were. The cover falls back to
        // the gray placeholder drawable.
        with(d.story) {
            if (this != null) {
                ImageUtils.loadImage(b.styCover, this.cover, R.drawable.bg_cover_def_gray)
                b.styTitle.text = this.name ?: ""
            }
        }
        with(d.chapter) {
            if (this != null) {
                updateChapterTitle(this.chapterName)
            }
        }
    }

    private fun updateChapterTitle(title: String?) {
        b.styChapterTitle.text = title ?: ""
    }

    private fun applyPlayInfo(data: PlayProgressVO) {
        // The titles are set again here, because SUCCESS can arrive without a LOADING emission
        // that carried data.
        updateCoverAndTitle(data)
        // 刷新章节信息、底部章节列表按钮
        updateChapterInfo(data)
        updateCover(data.story)
        // The ad is requested only while rightTopAdState is still 0, so it is fetched at most once
        // while this screen is shown.
        if (shouldShowRightTopAd()) {
            showRightTopAd(data)
        }
    }

    /**
     * Runs on every position update and asks DmkVM to refresh its view of the current media.
     */
    private fun pauseDanmaku(pos: Int) {
        // 弹幕
        dmkVm.refreshCurrentMedia()
    }

    private fun showPrepareFailed(a: Resource<PlayProgressVO>) {
        ToastUtils.showResId(this, R.string.str_play_prepare_failed)
        // Every failure shows the toast, but only code -1 also closes the screen.
        if (a.code == -1) {
            finish()
        }
    }

    private fun handleIntentAction(intent: Intent?) {
        intent ?: return
        // The extra holds a route. It is navigated to 1500 ms later on the main looper.
        intent.getStringExtra("__after_action")?.let { afterAction ->
            // 延迟执行跳转后的动作
            Handler(Looper.getMainLooper()).postDelayed({
                Router.navigate(this, afterAction)
            }, 1500L)
        }
    }

    private fun updateChapterInfo(data: PlayProgressVO) {
        // An empty chapter list leaves the previous total text. A null play count leaves that
        // view's visibility unchanged.
        if (data.chapters.isNotEmpty()) {
            b.styChapterTotal.text = getString(R.string.sty_play_chp_total, data.chapters.size)
        }

        data.playTimes?.run {
            b.styPlayTimes.text = getString(R.string.sty_play_times, this)
            b.styPlayTimes.visibility = View.VISIBLE
        }
    }

    private fun resetHidingDanmaku() {
        // The service is told to hide the overlay first, and then the tagged fragment is hidden.
        // commitAllowingStateLoss lets this run even after state has been saved.
        setDanmakuVisible(false)
        val frg = supportFragmentManager.findFragmentByTag("dmk") ?: return
        supportFragmentManager.beginTransaction().hide(frg).commitAllowingStateLoss()
    }

    private val dmkVm: DmkVM by viewModels()
    /**
     * Holds only the fragment added by this instance. After recreation it is null, and the one
     * found by the "dmk" tag is used instead.
     */
    private var danmakuFragment: Fragment? = null

    private fun setDanmakuVisible(visible: Boolean) {
        // Nothing happens without a danmaku service. Otherwise visible is sent as 1 and hidden as
        // 0.
        val service = dmkVm.service ?: return
        service.toggleDanmaku(danmakuFragment, if (visible) 1 else 0)
    }

    private fun observeDanmaku() {
        dmkVm.playStateLiveData.observe(this) { playState ->
            updatePlayingIcon(playState)
        }
        dmkVm.resultLiveData.observe(this) { r ->
            when (r.first) {
                1 -> (r.second as? PlayVO)?.run {
                    showDanmakuView(this)
                }

                2 -> setDanmakuVisible(r.second as Boolean)
                9 -> resetHidingDanmaku()
            }
        }
    }

    private fun refreshDanmaku() {
        // Called for each new media id. The danmaku state is reset first and then refreshed for
        // the current media.
        dmkVm.reset()
        dmkVm.refreshCurrentMedia()
    }

    private fun loadPlayData() {
        // This load passes false. The login observer reloads with true.
        playingVM.loadCurrentStory(false)
        playingVM.stopPlayback()
    }

    private fun showDanmakuView(m: PlayVO) {
        val tag = "dmk"
        val frg = supportFragmentManager.findFragmentByTag(tag)
        // The first call creates the danmaku fragment through ARouter and adds it under the "dmk"
        // tag. Later calls only show the existing fragment again. A navigation result that is not
        // a Fragment is not added.
        if (frg == null) {
            val navigation =
                ARouter.getInstance().build("/danmaku/list")
                    .navigation()
            if (navigation is Fragment) {
                val frg1 = navigation
                supportFragmentManager.beginTransaction()
                    .add(R.id.dmk_show_layout, frg1, tag)
                    .commitAllowingStateLoss()

                danmakuFragment = frg1
            }

        } else {
            supportFragmentManager.beginTransaction().show(frg).commitAllowingStateLoss()
        }
        val service = dmkVm.service ?: return
        // The value named storyId is m.chapterId parsed as an Int. If it is not numeric, the
        // danmaku is not started. The duration defaults to 0 when there is no media, and the play
        // state is passed as 1 or 0.
        val storyId = m.chapterId.toIntOrNull() ?: return
        service.startDanmaku(
            frg ?: danmakuFragment, storyId, m.lastPos.toInt(), PlayerManager.instance.currentMedia?.duration?.toInt()
                ?: 0, if (PlayerManager.instance.isPlaying()) 1 else 0
        )
    }

    private fun showDanmakuInput() {
        val media = PlayerManager.instance.currentMedia ?: return
        val audioId = media.chapterName?.let { Integer.parseInt(it) } ?: 0
        val chapterId = media.chapterId?.let { Integer.parseInt(it) } ?: 0
        // The position is converted from milliseconds to whole seconds, so 65400 ms becomes 65.
        val positionSec = (PlayerManager.instance.position / 1000.0).toInt()
        dmkVm.service?.showPostDialog(supportFragmentManager, audioId, chapterId, positionSec)
    }

    private fun bindClickListeners() {
        // Bound only once, from updatePlayingIcon (see the tag check there).
        b.dmkSwitch.setOnClickListener {
            dmkVm.stopIfPlaying()
        }
        b.dmkPost.setOnClickListener {
            // A logged-in user opens the post dialog and a "pass" event is logged. Otherwise the
            // user is sent to login and a "disabled" event with error code 401 is logged.
            if (UserSession.isLogin()) {
                lifecycleScope.launch {
                    showDanmakuInput()
                }

                EventBuilder.Builder(this)
                    .event("danmaku_post")
                    .putString("event_type", "enter")
                    .putString("refer", "danmaku_list")
                    .putString("status", "pass")
                    .putString("audio_id", PlayerManager.instance.currentMedia?.chapterName)
                    .putString("chapter_id", PlayerManager.instance.currentMedia?.chapterId)
                    .send()
            } else {
                Router.navigateToLogin(this@PlayingActivity, null, "danmakuPost")
                EventBuilder.Builder(this)
                    .event("danmaku_post")
                    .putString("event_type", "enter")
                    .putString("refer", "danmaku_list")
                    .putString("status", "disabled")
                    .putString("err_code", "401")
                    .putString("audio_id", PlayerManager.instance.currentMedia?.chapterName)
                    .putString("chapter_id", PlayerManager.instance.currentMedia?.chapterId)
                    .send()
            }
        }

        b.dmkLayout.setOnSystemUiVisibilityChangeListener { visibility ->

        }
    }

    private fun updatePlayingIcon(playState: Int) {
        // The drawable level selects the switch icon state. The post button is visible only in
        // state 1, and any unknown state hides both controls.
        when (playState) {
            0 -> {
                b.dmkSwitch.visibility = View.VISIBLE
                b.dmkSwitch.drawable.level = 0
                b.dmkPost.visibility = View.GONE
            }

            1 -> {

                b.dmkSwitch.visibility = View.VISIBLE
                b.dmkSwitch.drawable.level = 1
                b.dmkPost.visibility = View.VISIBLE
            }

            2 -> {
                b.dmkSwitch.visibility = View.VISIBLE
                b.dmkSwitch.drawable.level = 2
                b.dmkPost.visibility = View.GONE
            }

            else -> {
                b.dmkSwitch.visibility = View.GONE
                b.dmkPost.visibility = View.GONE
            }
        }
        // The tag marks that the click listeners are already bound, so later play-state updates do
        // not attach them again.
        if (b.dmkSwitch.tag == null) {
            bindClickListeners()
            b.dmkSwitch.tag = 1
        }
    }

    private fun handleFavoriteResult(v: View, a: Resource<Boolean>) {
        // Both SUCCESS and FAILED re-enable the button that onFavoriteClicked disabled. Other
        // statuses leave it disabled until a final result arrives.
        when (a.status) {
            Resource.Status.SUCCESS -> {
                v.isEnabled = true
                showFavoriteResult(a)
            }

            Resource.Status.FAILED -> {
                if (a.code == -11) {
                    Router.navigateToLogin(this, null, "favorite")
                }
                // 恢复状态
                updateFavoriteState(!v.isSelected)
                v.isEnabled = true
                showFavoriteResult(a)
            }
            else -> {}
        }
    }


    private fun observeLoginState() {
        // After each login event, the favorite state is subscribed again and the story is reloaded
        // with true.
        EventBus.login().observe(this) {
            observeFavoriteState()
            playingVM.loadCurrentStory(true)
        }
    }

    private fun observeFavoriteState() {
        // Called once during setup and again on every login event. This activity's observers are
        // removed from favoriteLiveData before it observes again, and a null value shows as not
        // favorited.
        playingVM.favoriteLiveData.removeObservers(this)
        val liveData = playingVM.liveFavorite()
        liveData.observe(this) { fav ->
            updateFavoriteState(fav?.isFavorite == true)
        }
    }

    private fun updateFavoriteState(isFavorite: Boolean) {
        findViewById<ImageView>(R.id.sty_favorite)?.run {
            updateFavoriteButtonIcon(this, isFavorite)
        }
    }

    private fun onFavoriteClicked(v: View) {
        // The button is disabled and its icon flipped before the request. A view that is not an
        // ImageView returns early, before the request is made.
        v.isEnabled = false // 防止用户快速点击

        val desiredState = !v.isSelected
        if (v is ImageView) {
            updateFavoriteButtonIcon(v, desiredState)
        } else {
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // The request flow is collected on the IO dispatcher through FavoriteFlowCollector.
            // After collection ends, v.isSelected decides whether a favorite or an unfavorite
            // event is tracked.
            playingVM.favoriteOrNot(desiredState).collect(FavoriteFlowCollector(this@PlayingActivity, v))
            val selected = v.isSelected
            val playerManager = PlayerManager.instance
            val m = playerManager.currentMedia
            if (selected) {
                AnalyticsTracker.trackClickFavorite(
                    this@PlayingActivity,
                    m?.chapterName,
                    null,
                    m?.chapterId,
                    from
                )
            } else {
                AnalyticsTracker.trackClickUnfavorite(
                    this@PlayingActivity, m?.chapterName, null, m?.chapterId, from
                )
            }

            AnalyticsEvent.Builder(this@PlayingActivity).setEventId("apg_sc").build().send()
        }
    }

    private fun updateFavoriteButtonIcon(v: ImageView, selected: Boolean) {
        if (selected) {
            v.setImageResource(R.drawable.sty_vct_ic_fav)
        } else {
            v.setImageResource(R.drawable.sty_vct_ic_fav_un)
        }
        // The selected flag is the state that onFavoriteClicked and handleFavoriteResult read back
        // later.
        v.setSelected(selected)
    }


    private fun loadRootBackground() {
        // When memory is already low, the image load is skipped. A null drawable from the loader
        // leaves the background unchanged, and a failed load falls back to the flat color.
        if (ActivityTracker.instance.isLowMemory(this)) {
            Logger2.error("MEM", "MemoryInfo.lowMemory")
            applyLowMemoryBackground()
        } else {
            ImageLoaderManager.placeholder(R.drawable.story_playing_bg)
                .load(object : RequestCallback<Drawable>(this) {
                    override fun onReady(r: Drawable?) {
                        Logger2.error("MEM", "PlayingAct.fillRootBg, READY")
                        b.styRoot.background = r ?: return
                    }

                    override fun onFailed(e: Throwable?, r: Drawable?) {
                        Logger2.error("MEM", "PlayingAct.fillRootBg, FAILED")
                        applyLowMemoryBackground()
                    }
                })
        }
    }

    private fun applyLowMemoryBackground() {
        // The "LOW_MEM" tag makes this idempotent, so repeated trim callbacks do not reset the
        // background.
        if (b.styRoot.getTag() == "LOW_MEM") {
            return
        }
        b.styRoot.background = null
        b.styRoot.setBackgroundColor(
            ContextCompat.getColor(
                this@PlayingActivity, R.color.sty_playing_bg_color
            )
        )
        b.styRoot.tag = "LOW_MEM"
    }

    /**
     * 同步状态栏的高度
     */
    private fun applyStatusBarInset() {
        withTopHoldSpace(this) {
            // A height of zero or less leaves both the placeholder and the detail padding
            // untouched.
            if (it > 0) {
                // 动态调整占位符高度
                b.styStatusBar.layoutParams.height = it

                b.styDetail.setPadding(b.styDetail.left, it, b.styDetail.right, b.styDetail.bottom)
            }
        }
    }

    private fun postDelayedLoads() {
        // The two loads are staggered at 300 ms and 500 ms. If the activity is destroyed before a
        // post fires, lifecycleScope is already cancelled and the launched block does not run.
        Handler(Looper.getMainLooper()).postDelayed({
            lifecycleScope.launch {
                storyVM.loadDelayedFirstCoroutine(this@PlayingActivity)
            }
        }, 300L)

        Handler(Looper.getMainLooper()).postDelayed({
            lifecycleScope.launch {
                storyVM.loadDelayedSecondCoroutine(this@PlayingActivity)
            }
        }, 500L)
    }

    private fun updateBuyArea(buttons: PlayerButtons?) {
        // Runs the changes as a chain. Whether the VIP description shows sets the cover height;
        // after that, the buy bar is laid out for whether any button shows; after that, the
        // chapter list is refreshed.
        val showVipDesc = updateVipDesc(buttons?.audioIconBottom)
        val showBtns = updateBuyButtons(buttons)
        adjustCoverSize(showVipDesc, callback = {
            adjustBuyBarLayout(
                showBtns,
                callback = { refreshChapterList() }
            )
        })
    }


    // buttons
    private fun updateBuyButtons(buttons: PlayerButtons?): Boolean {
        // A button counts as present only if its text is non-empty. With both present, the object
        // button goes left and the VIP button right, split at the spacer. With one present, it
        // goes in the right slot anchored to the parent's left. With none, both are hidden.
        val hasVip = !buttons?.vipBuyBtn?.text.isNullOrEmpty()
        val hasObj = !buttons?.objBuyBtn?.text.isNullOrEmpty()
        if (hasVip && hasObj) {
            bindBuyButton(b.styBuyBtnLeft, buttons?.objBuyBtn, "apg_ff21")
            bindBuyButton(b.styBuyBtnRight, buttons?.vipBuyBtn, "apg_ff22")

            val bBtnCS = ConstraintSet().apply {
                clone(b.styBuyBar)

                connect(R.id.sty_buy_btn_left, ConstraintSet.RIGHT, R.id.sty_buy_space, ConstraintSet.RIGHT)
                connect(R.id.sty_buy_btn_right, ConstraintSet.LEFT, R.id.sty_buy_space, ConstraintSet.LEFT)
            }
            bBtnCS.applyTo(b.styBuyBar)

            b.styBuyBtnLeft.visibility = View.VISIBLE
            b.styBuyBtnRight.visibility = View.VISIBLE
        } else if (hasVip || hasObj) {
            bindBuyButton(b.styBuyBtnRight, if (hasVip) buttons?.vipBuyBtn else buttons?.objBuyBtn, if (hasVip) "apg_ff22" else "apg_ff21")

            val bBtnCS = ConstraintSet().apply {
                clone(b.styBuyBar)

                connect(R.id.sty_buy_btn_right, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            }
            bBtnCS.applyTo(b.styBuyBar)

            b.styBuyBtnLeft.visibility = View.GONE
            b.styBuyBtnRight.visibility = View.VISIBLE
        } else {
            b.styBuyBtnLeft.visibility = View.GONE
            b.styBuyBtnRight.visibility = View.GONE
        }
        // The return value tells updateBuyArea whether to show the buy bar area.
        return hasVip || hasObj
    }

    /**
     * The description is bound only when its text is non-empty. Otherwise it is hidden, and false
     * keeps the cover at 80%.
     */
    private fun updateVipDesc(buyConfig: BuyConfig?): Boolean {
        // desc
        val showTip = !buyConfig?.text.isNullOrEmpty()
        if (showTip) {
            bindBuyButton(b.styBuyVipDesc, buyConfig, "apg_ff1")
        }
        b.styBuyVipDesc.visibility = if (showTip) View.VISIBLE else View.GONE

        return showTip
    }

    private fun bindBuyButton(
        btn: TextView,
        buyConfig: BuyConfig?,
        event: String
    ) {
        // The route is stored in the tag and read back at click time, so rebinding updates the
        // destination without replacing the click logic.
        btn.setTag(buyConfig?.route)
        btn.setText(buyConfig?.text ?: "")
        btn.setOnClickListener { v ->
            AnalyticsEvent.Builder(this).setEventId(event).build().send()
            val buyService: IOrderService? = Router.getServiceInstance(IOrderService::class.java)
            // Without an order service, a click only logs the event. A buying refer is built only
            // for the apg_ff22 and apg_ff1 buttons, so apg_ff21 passes null.
            if (buyService != null) {
                val tag = v.getTag() as? String
                var buyingRefer: BuyingRefer? = null
                if (event == "apg_ff22") {
                    buyingRefer = BuyingRefer(refer = "",
                        buyAction = "audioplay_buy_vip_btn",
                        contentId = playingVM.storyIdFlow.value,
                        contentKind = "A"
                    )
                } else if (event == "apg_ff1") {
                    buyingRefer = BuyingRefer(refer = "",
                        buyAction = "audioplay_trail_hint",
                        contentId = playingVM.storyIdFlow.value,
                        contentKind = "A"
                    )
                }
                buyService.launchBuying(this, tag, buyingRefer)
            }
        }
    }

    // ------ share ------

    private fun shareContent(storyVO: StoryVO?) {
        // Nothing is shared if there is no story, no web link or no share service.
        if (storyVO == null) return
        val webLink = storyVO.webLink
        if (webLink.isNullOrEmpty()) return
        val service = shareService ?: return

        val audioId = storyVO.id.orEmpty()
        val audioName = storyVO.name.orEmpty()
        // The inner detail path is URL-encoded as a whole. For example, id 42 and name Fox give
        // pages/index/index?pageUrl=..%2Fdetail%2Fdetail%3Faudio_id%3D42%26audio_name%3DFox.
        val wxPath = "pages/index/index?pageUrl=" + URLEncoder.encode(
            "../detail/detail?audio_id=$audioId&audio_name=$audioName",
            "UTF-8"
        )
        service.share(
            activity = this, shareBody = IShareService.ShareBody(
                shareTitle = storyVO.name.orEmpty(),
                shareIconUrl = storyVO.cover.orEmpty(),
                shareLinkUrl = webLink,
                shareDescription = storyVO.intro.orEmpty(),
                shareFrom = "playcontrol",
                shareToWxMiniPro = true,
                sharePathOfWxMiniPro = wxPath,
                contentId = PlayerManager.instance.currentMedia?.chapterName,
                contentItemId = PlayerManager.instance.currentMedia?.chapterId,
                contentType = "A"
            )
        )
    }

    // ------ ad ------

    private fun showRightTopAd(data: PlayProgressVO) {
        // The loader is bound to this activity's lifecycle. onLoaded marks the ad as shown,
        // onClosed marks it as hidden for good, and clicks open the ad URI through the router.
        AdLoader()
            .setAd(b.styAd)
            .setParams(
                PlayerParams.Builder()
                    .putAgeValue(UserSession.ageRange().first)
                    .withPosition("playpage2")
                    .withContentId(data.story?.id)
                    .build()
            )
            .bindLifecycle(this)
            .setListener(object : BannerListener {
                override fun onLoaded() {
                    showRightTopAdView()
                }

                override fun onClicked(uri: String) {
                    Router.openUri(this@PlayingActivity, Uri.parse(uri))
                    AnalyticsEvent.Builder(this@PlayingActivity).setEventId("apg_ad1").build().send()
                }

                override fun onClosed() {
                    hideRightTopAdView()
                }
            })
            .load()
    }

    private fun updateCover(story: StoryVO?) {
    }

    // The names the playing screen's helper functions and classes reach these parts by.
    internal fun onShareRequested(storyVO: StoryVO) = shareContent(storyVO)
    internal fun onTitleChanged(title: String) = updateChapterTitle(title)
    internal fun onChapterRefresh() = refreshChapterList()
    internal fun onDanmakuReset() = refreshDanmaku()
    internal fun scheduleDelayedLoads() = postDelayedLoads()
    internal fun onChapterListRequested(storyId: String) = showChapterList(storyId)
    internal fun onLoadState(state: Resource<PlayProgressVO>) = handleLoadState(state)

    /**
     * The same forwarding as the functions above, but these take the target activity as an
     * explicit parameter.
     */
    companion object {
        internal fun showPopup(activity: PlayingActivity, ad: AdPausedVO?) = activity.showPopup(ad)
        internal fun onBuyInfo(activity: PlayingActivity, buttons: PlayerButtons?) = activity.updateBuyArea(buttons)
        internal fun onFavoriteResult(activity: PlayingActivity, view: View, result: Resource<Boolean>) =
            activity.handleFavoriteResult(view, result)
        internal fun openDanmakuInput(activity: PlayingActivity) = activity.showDanmakuInput()
    }
}
