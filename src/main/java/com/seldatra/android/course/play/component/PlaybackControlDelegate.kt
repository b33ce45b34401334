/*
 * Bridges video player callbacks to the detail screen's view model and to analytics. The player
 * reports integer codes: on onPlayStateChanged, the playing code clears the pause dialog and the
 * paused code reports the pause with the key pair of the media from playList, and both send an
 * analytics event. On onPlayerStateChanged, the fullscreen and normal codes hide or show the
 * system bars unless FeatureGate keeps them, then tell the view model. attach must run before
 * anything reads wrapper.
 */
package com.seldatra.android.course.play.component

import android.view.View
import android.view.animation.Animation
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import app.analytics2.AnalyticsEvent
import app.api.ViewModelMediaSource
import app.feature.FeatureGate
import xyz.doikki.videoplayer.controller.ControlWrapper
import app.player3.VideoPlayerListener
import app.video.model.VideoMedia
import com.seldatra.android.common.util.SpStore
import com.seldatra.android.course.viewmodel.VideoDetailVM
import contentkey.ContentKeys

class PlaybackControlDelegate(
    private val activity: FragmentActivity,
    private val videoVm: VideoDetailVM,
    private val playList: ViewModelMediaSource
) : VideoPlayerListener {
    /**
     * Set only by attach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var wrapper: ControlWrapper

    override fun onPlayStateChanged(action: Int) {
        when (action) {
            // playing
            3 -> {
                videoVm.clearPauseDialog()

                AnalyticsEvent.AnalyticsEventBuilder(activity)
                    .setEventId("vpg_bf")
                    .build().send()
            }

            // paused
            4 -> {
                // When loadDefault returns null, no pause is reported to the view model, but the
                // analytics event below is still sent.
                playList.loadDefault()?.let { media ->
                    with(ContentKeys) { media.keyPair }.let {
                        videoVm.onPlayingPaused(it.first, it.second)
                    }
                }

                AnalyticsEvent.AnalyticsEventBuilder(activity)
                    .setEventId("vpg_zt")
                    .build().send()
            }
        }
    }

    override fun attach(wrapper: ControlWrapper) {
        this.wrapper = wrapper
    }

    override fun onPlayerStateChanged(action: Int) {
        when (action) {
            // fullscreen
            11 -> {
                if (!FeatureGate.keepsSystemBars()) {
                    // Requires the activity's content view to exist, since the !! throws when
                    // findViewById returns null.
                    val windowInsetsController = ViewCompat.getWindowInsetsController(
                        activity.findViewById(android.R.id.content)!!
                    )
                    windowInsetsController?.let {
                        it.hide(WindowInsetsCompat.Type.systemBars())
                        // Hidden bars come back briefly on a swipe from the edge, then hide again.
                        it.systemBarsBehavior =
                            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                }
                // shouldShowFullVideoHint also writes its stored flag, so only the first
                // fullscreen entry on an HD package can get true.
                videoVm.onPlayingFullscreenChanged(true, shouldShowFullVideoHint())
            }

            // normal
            10 -> {
                if (!FeatureGate.keepsSystemBars()) {
                    val windowInsetsController = ViewCompat.getWindowInsetsController(
                        activity.findViewById(android.R.id.content)!!
                    )
                    windowInsetsController?.apply {
                        show(WindowInsetsCompat.Type.systemBars())
                    }
                }
                // Leaving fullscreen never asks for the hint, so the stored flag is left as it is.
                videoVm.onPlayingFullscreenChanged(false, false)
            }
        }
    }

    /**
     * This override and the ones below keep the interface defaults, and onVideoInfo ignores its
     * media.
     */
    override fun getView(): View? {
        return super.getView()
    }

    override fun onVideoInfo(media: VideoMedia?) {
    }

    override fun onVisibilityChanged(visible: Boolean, animation: Animation?) {
        super.onVisibilityChanged(visible, animation)
    }

    override fun onLockStateChanged(isLocked: Boolean) {
        super.onLockStateChanged(isLocked)
    }

    override fun setProgress(first: Int, second: Int) {
        super.setProgress(first, second)
    }

    /**
     * One-time flag kept in SpStore: on an HD package the first call reads false, returns true and
     * stores true, and every later call reads true and returns false. On other packages it returns
     * false and never touches storage.
     */
    fun shouldShowFullVideoHint(): Boolean {
        var result = false
        if (FeatureGate.isHdPackage()) {
            // 大于 1 次，不显示
            val key = "SHOW_FULL_VIDEO_HINT"
            val virtualBean = SpStore.getDefault().getBoolean(key, false)
            if (!virtualBean) {
                result = true
            }
            if (result) {
                SpStore.getDefault().putBoolean(key, true)
            }
        }
        return result
    }
}
