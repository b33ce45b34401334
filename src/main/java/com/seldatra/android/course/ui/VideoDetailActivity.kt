/*
 * Shows one video course: a player on top and two pager pages, course info and chapter list, under
 * two tabs. onCreate builds the player with CourseVideoController and its components, sets up the
 * pager, and starts collecting VideoDetailVM's flows before asking it to load the course. Each
 * loaded detail copies the chapters into VideoViewModel. Every play request, from the start
 * button, a chapter click or the end of a chapter, goes through playChapter. The player's state
 * listener drives full screen, auto-next, the error dialog and progress reporting.
 */
package com.seldatra.android.course.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.api.PlayTracker
import app.api.PlayerHolder
import app.api.ViewModelMediaSource
import app.buying.Router
import app.feature.FeatureGate
import app.video.ChapterItem
import app.video.PlayerState
import app.video.VideoInfo
import app.video.model.ChapterExtra
import app.video.model.VideoMedia
import app.video.toContentKey
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.ActivityTracker
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.course.R
import com.seldatra.android.course.adapter.VideoCourseChapterAdapter
import com.seldatra.android.course.play.CourseVideoController
import com.seldatra.android.course.play.component.PlaybackControlDelegate
import com.seldatra.android.course.play.component.VideoActionComponent
import com.seldatra.android.course.play.component.VideoPlayerTimerComponent
import com.seldatra.android.course.play.component.VideoStartView
import com.seldatra.android.course.ui.dialog.VideoErrorDialog
import com.seldatra.android.course.ui.dialog.VideoHintDialog
import com.seldatra.android.course.ui.dialog.VideoPauseDialog
import com.seldatra.android.course.viewmodel.VideoDetailVM
import com.seldatra.android.vplayer.exo.TRVideoView
import com.seldatra.android.vplayer.exo.vm.VideoViewModel
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.service.IOrderService
import com.seldatra.ilisten.service.IParentalControlService
import contentkey.ContentKeys
import kotlinx.coroutines.launch
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * 视频课程详情：播放器、简介与目录。
 *
 * A chapter plays only when the course is bought (or held through VIP) or the chapter is free; a
 * locked chapter opens the buying guide instead, and the course is loaded again when the page
 * comes back, so a purchase unlocks it. Before a chapter plays, the content rating and the
 * parental time limit are checked (ParentalStateCollector, ParentalChoiceHandler).
 */
@Route(path = "/course/video/info")
class VideoDetailActivity : BaseActivity(), VideoCourseChapterAdapter.OnItemClickListener {
    /**
     * Read once in onCreate, where a null or empty value closes the page, and again in onRestart
     * to reload the course.
     */
    @Autowired(name = "courseId")
    @JvmField
    var courseId: String? = null

    /**
     * Joined with the course's bizTag in firstChapterIndex to choose the starting chapter; a value
     * that matches no chapter falls back.
     */
    @Autowired(name = "chapterId")
    @JvmField
    var chapterId: String? = null

    @Autowired(name = "from")
    @JvmField
    var from: String? = null

    /**
     * When true, the page turns to sensor landscape and full screen as playback reaches
     * STATE_PLAYING.
     */
    @Autowired(name = "isFullScreen")
    @JvmField
    var isFullScreen: Boolean = false

    /**
     * Only closePage reads this; the timer component's callback calls finish() directly, so this
     * flag has no effect there.
     */
    @Autowired(name = "isInstance")
    @JvmField
    var isInstance: Boolean = false

    private val viewModel: VideoDetailVM by viewModels()
    private val videoViewModel: VideoViewModel by viewModels()
    private val parentalService: IParentalControlService by lazy { ParentalControlServiceProvider() }

    /**
     * The chapters of videoViewModel as the player's source; the chapter on screen is its default.
     */
    private val mediaSource: ViewModelMediaSource by lazy {
        object : ViewModelMediaSource(videoViewModel) {
            /**
             * Before the course detail arrives, an empty VideoInfo is returned, so callers never
             * receive null.
             */
            override fun getPlayer(): VideoInfo = viewModel.videoDetail?.videoInfo ?: VideoInfo()
        }
    }

    /**
     * These are set in initPlayer, which onCreate skips when the course id is missing, so onPause
     * and onDestroy test isInitialized first.
     */
    private lateinit var videoView: TRVideoView
    private lateinit var startView: VideoStartView
    private lateinit var actionComponent: VideoActionComponent
    private lateinit var viewPager: ViewPager2

    /** isFullScreen is applied to the first chapter that plays only. */
    private var fullScreenApplied = false

    private val playStateListener = object : BaseVideoView.OnStateChangeListener {
        override fun onPlayerStateChanged(playerState: Int) {
        }

        override fun onPlayStateChanged(playState: Int) {
            when (playState) {
                // Reached on every STATE_PLAYING; applyFullScreen acts only the first time, and
                // only when isFullScreen is set.
                VideoView.STATE_PLAYING -> applyFullScreen()
                VideoView.STATE_PLAYBACK_COMPLETED -> onChapterCompleted()
                VideoView.STATE_ERROR -> showError()
            }
            // Runs for every play state, after the branch above has acted.
            viewModel.dealChapterProgress(playState, videoViewModel.currentChapter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = courseId
        // Without a course id there is nothing to show.
        if (id.isNullOrEmpty()) {
            ToastUtils.showResId(this, R.string.cmm_prams_error)
            closePage()
            return
        }
        setContentView(R.layout.cos_activity_video_detail)
        PlayTracker.setRefer(from)
        initPlayer()
        // initPages assigns viewPager before initViewModel launches the tabValue collector that
        // reads it.
        initPages()
        initViewModel()
        // Loading is requested last, after the collectors that receive its result are launched.
        viewModel.loadCourseInfo(id, -1)
    }

    private fun initPlayer() {
        videoView = findViewById(R.id.video_view)!!
        startView = VideoStartView(this)
        startView.setListener(object : VideoStartView.StartClickListener {
            override fun onStartClicked(): Boolean {
                // A missing or negative current index starts chapter 0; for example, -1 becomes 0.
                playChapter(videoViewModel.currentChapterIndex.value?.takeIf { it >= 0 } ?: 0)
                return true
            }
        })
        actionComponent = VideoActionComponent(mediaSource)
        val controller = CourseVideoController(this)
        // The components are added before the controller is given to the view.
        // CourseVideoController.setMediaPlayer re-attaches the components it already holds to its
        // own wrapper.
        controller.addControlComponent(
            startView,
            actionComponent,
            VideoPlayerTimerComponent { finish() },
            PlaybackControlDelegate(this, viewModel, mediaSource)
        )
        videoView.setVideoController(controller)
        videoView.addOnStateChangeListener(playStateListener)
        PlayerHolder.setMediaSource(mediaSource)
        PlayerHolder.attachVideoView(videoView, controller)

        findViewById<View>(R.id.iv_back)!!.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Back leaves full screen first, then the page.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!videoView.onBackPressed()) {
                    closePage()
                }
            }
        })
    }

    private fun initPages() {
        viewPager = findViewById(R.id.view_pager)!!
        // Tab index 0 is info and 1 is chapters, matching the adapter positions. A click only sets
        // the view model value: the tabValue collector moves the pager, and onPageSelected then
        // marks the selected tab.
        val tabs = listOf<TextView>(findViewById(R.id.tab_info)!!, findViewById(R.id.tab_chapters)!!)
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener { viewModel.setTabValue(index) }
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabs.forEachIndexed { index, tab -> tab.isSelected = index == position }
            }
        })
    }

    /**
     * The pages are made once the first detail is there, since the chapter page takes the
     * course's content kind for its theme.
     */
    private fun attachPages(detail: PlayerState) {
        // Only the first detail builds the pages; later reloads keep them, so the chapters page
        // keeps the course id it was created with.
        if (viewPager.adapter != null) return
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    VideoCourseDetailInfoFragment()
                } else {
                    VideoCourseDetailChaptersFragment.newInstance(detail.courseId)
                }
            }
        }
        // The latest tab value is applied here because the tabValue collector skipped it while no
        // adapter existed. A negative value such as -1 opens page 0.
        viewPager.setCurrentItem(viewModel.tabValue.value.coerceAtLeast(0), false)
    }

    private fun initViewModel() {
        // A success without data is ignored; a failure only shows its message.
        lifecycleScope.launchWhenCreated {
            viewModel.detailStateFlow.collect { rs ->
                if (rs.isSuccess) {
                    rs.data?.let { onDetail(it) }
                } else if (rs.isFailed) {
                    ToastUtils.showText(this@VideoDetailActivity, rs.message)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.tabValue.collect {
                if (it >= 0 && viewPager.adapter != null) {
                    viewPager.setCurrentItem(it, false)
                }
            }
        }
        // Collection is suspended while the page is not resumed, so the hint and pause dialogs are
        // shown or dismissed only while it is in front.
        lifecycleScope.launchWhenResumed {
            viewModel.uiStateFlow.collect { onUiState(it) }
        }
    }

    private fun onDetail(state: VideoDetailVM.DetailState) {
        val detail = state.detail
        videoViewModel.chapters.value = detail.items
        attachPages(detail)
        // A reload of the same course (after a purchase) keeps the chapter on screen.
        if (!state.isLoadAgain) {
            videoViewModel.currentChapterIndex.value = firstChapterIndex(detail)
            startView.showCover(detail.videoInfo?.cover)
        }
    }

    /**
     * The chapter asked for by the caller, else the one watched last, else the first.
     */
    private fun firstChapterIndex(detail: PlayerState): Int {
        val asked = chapterId?.let { ContentKeys.joinKey(detail.bizTag, it) }
        val index = detail.items.indexOfFirst { it.mediaId == asked }
        if (index >= 0) return index
        // detail.quality, or 0 when it is null, is used as the index when the asked chapter is not
        // in the list.
        return detail.quality ?: 0
    }

    private fun onUiState(state: VideoDetailVM.UIState) {
        if (state.showFullScreenUserGuide) {
            viewModel.dismissFullScreenGuide()
            VideoHintDialog().show(supportFragmentManager, TAG_HINT)
        }
        val pauseDialog = state.pauseDialog
        // The pause dialog is shown only while playing in full screen with a dialog to show; every
        // other state removes any existing one.
        if (state.isPlayingInFullScreen && pauseDialog != null) {
            VideoPauseDialog.showIfAbsent(supportFragmentManager, pauseDialog, FeatureGate.isDialogCancelable())
        } else {
            VideoPauseDialog.dismissExisting(supportFragmentManager)
        }
    }

    override fun onItemClick(item: ChapterItem, position: Int) {
        // Category rows are no chapters.
        if (item.type == 0) return
        // The chapter must appear in the play list by content key; one that is not found is
        // ignored.
        val index = videoViewModel.playList().indexOfFirst { it.mediaId == item.toContentKey() }
        if (index < 0) return
        // Set before playChapter. Auto-next sets a different key, so the two kinds of start can be
        // told apart.
        ContentKeys.currentKey = "detail_chapter_clicked"
        playChapter(index)
    }

    private fun isLocked(media: VideoMedia): Boolean {
        // With no detail loaded yet, every chapter counts as locked.
        val detail = viewModel.videoDetail ?: return true
        val free = (media.extensionObj as? ChapterExtra)?.free == true
        // A chapter plays when playerConfig.auth is true or its extension is a ChapterExtra with
        // free set to true. A null config or another extension type counts as false.
        return detail.playerConfig?.auth != true && !free
    }

    private fun playChapter(index: Int) {
        val media = videoViewModel.playList().getOrNull(index) ?: return
        // The lock is checked before the same-chapter test, so even the chapter on screen opens
        // the buying guide when it is locked.
        if (isLocked(media)) {
            showBuyingGuide()
            return
        }
        // The chapter on screen only pauses or resumes.
        if (videoView.getCurrentPlayVideoMedia()?.mediaId == media.mediaId) {
            videoView.playMedia(media)
            return
        }
        // The current index moves before the parental checks complete, so it stays on this chapter
        // even if playback is then refused.
        videoViewModel.currentChapterIndex.value = index
        lifecycleScope.launch {
            viewModel.flowContextRated().collect(ParentalStateCollector(this@VideoDetailActivity, media))
        }
    }

    private fun showBuyingGuide() {
        val content = viewModel.buildPlayerTracking() ?: return
        Router.getServiceInstance(IOrderService::class.java)?.showBuyingGuide(this, content)
    }

    private fun startPlay(media: VideoMedia) {
        PlayerHolder.setPlayController(viewModel.videoDetail?.videoInfo)
        videoView.playMedia(media)
    }

    private fun showRatedState(state: PlayerState?, passed: Boolean) {
        if (passed) return
        if (videoView.isPlaying) {
            videoView.pause()
        }
        // The server's message for the blocked content, if it gave one.
        state?.streamUrl?.takeIf { it.isNotEmpty() }?.let {
            ToastUtils.showText(this, it)
        }
    }

    private fun applyFullScreen() {
        if (!isFullScreen || fullScreenApplied) return
        fullScreenApplied = true
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        videoView.startFullScreen()
    }

    /**
     * A finished chapter is reported, and the next one follows when it may be watched.
     */
    private fun onChapterCompleted() {
        actionComponent.onPlayEnd(videoViewModel.currentChapter?.mediaId)
        // If getCurrentIndex returns -1, next is 0 and nothing plays. With 5 chapters and current
        // index 4, next is 5 and playback stops at the end. With index 1, chapter 2 goes through
        // playChapter, so the lock and parental checks still apply.
        val next = mediaSource.getCurrentIndex() + 1
        if (next <= 0 || next >= mediaSource.getCount()) return
        ContentKeys.currentKey = "detail_auto_next"
        playChapter(next)
    }

    private fun showError() {
        if (supportFragmentManager.findFragmentByTag(TAG_ERROR) != null) return
        val dialog = VideoErrorDialog()
        dialog.setVideoErrorListener(object : VideoErrorDialog.VideoErrorListener {
            // Close leaves through closePage, so isInstance applies; refresh retries in place with
            // replay(false).
            override fun onClose(dialog: VideoErrorDialog) {
                dialog.dismiss()
                closePage()
            }

            override fun onRefresh(dialog: VideoErrorDialog) {
                dialog.dismiss()
                videoView.replay(false)
            }
        })
        dialog.show(supportFragmentManager, TAG_ERROR)
    }

    fun closePage() {
        // Opened as its own instance, closing finishes every tracked activity.
        if (isInstance) {
            ActivityTracker.finishAll()
            return
        }
        finish()
    }

    override fun onRestart() {
        super.onRestart()
        // The purchase state may have changed while another page was in front.
        courseId?.let { viewModel.onContentIdChanged(it) }
    }

    /**
     * Public, so that a failed parental check can pause the page as leaving it does.
     */
    public override fun onPause() {
        super.onPause()
        if (::videoView.isInitialized) {
            videoView.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::videoView.isInitialized) {
            // actionComponent is set in the same initPlayer call, so this guard covers it too;
            // PlayerHolder is cleared after the view is released.
            actionComponent.release()
            videoView.release()
            PlayerHolder.clear()
        }
    }

    companion object {
        private const val TAG_HINT = "frgVideoHintDialog"
        private const val TAG_ERROR = "frgVideoErrorDialog"

        /**
         * These functions give code outside the class access to private members: starting a
         * chapter, handling a rating result, the view model and the parental service.
         */
        fun onPlayerStart(activity: VideoDetailActivity, media: VideoMedia) = activity.startPlay(media)

        fun onRatedState(activity: VideoDetailActivity, state: PlayerState?, passed: Boolean) =
            activity.showRatedState(state, passed)

        fun getVideoDetailVMStatic(activity: VideoDetailActivity): VideoDetailVM = activity.viewModel

        fun getParentalService(activity: VideoDetailActivity): IParentalControlService = activity.parentalService
    }
}
