/*
 * Plays VideoMedia in a VideoView that creates its players with ExoVideoPlayer. playMedia either
 * restarts with new media or toggles pause and resume for the current one, and prepareDataSource
 * passes media with a URL straight to the Exo player. startFullScreen records whether the status
 * and navigation bars were hidden, and stopFullScreen uses those flags to show them again.
 */
package com.seldatra.android.vplayer.exo

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.video.model.VideoMedia
import app.player3.PlayerController
import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.VideoView

class TRVideoView : VideoView, PlayerController {
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // Media are played by ExoVideoPlayer, see prepareDataSource.
        setPlayerFactory(ExoVideoPlayer)
    }

    // current media info
    private var currentMedia: VideoMedia? = null

    fun getCurrentPlayVideoMedia(): VideoMedia? {
        return currentMedia
    }

    /**
     * Example: playPosition 10000 with duration 60000 resumes at 10000, while playPosition 58000
     * restarts at 0 because 61000 is not below 60000; a negative position leaves mCurrentPosition
     * unchanged.
     */
    private fun setVideoData(media: VideoMedia?) {
        // resume from the saved position unless it lies within 3s of the end
        val startPosition = media?.playPosition ?: 0L
        if (startPosition >= 0L) {
            mCurrentPosition = if (startPosition + 3000 < (media?.duration ?: 0L)) startPosition else 0L
        }
        currentMedia = media
    }

    private var statusBarHidden = false
    private var navigationBarHidden = false

    /**
     * Clears the hide flags instead of setting them, so only bars that were visible when full
     * screen started are shown again.
     */
    fun hideSystemUi(contentView: ViewGroup) {
        // restore the navigation bar if it was shown before full screen
        if (!navigationBarHidden) {
            var uiOptions = contentView.systemUiVisibility
            uiOptions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                uiOptions and (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY).inv()
            } else {
                uiOptions and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
            }
            contentView.systemUiVisibility = uiOptions
        }

        if (!statusBarHidden) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * 导航栏是否显示出来了
     */
    fun isNavigationBarVisible(): Boolean {
        // Without a decor view or insets this returns false, so isNavigationBarHidden reports
        // true.
        val decorView = decorView ?: return false
        val rootWindowInsets = ViewCompat.getRootWindowInsets(decorView) ?: return false
        // A bottom inset of 0, as with a side navigation bar, also counts as not visible.
        return rootWindowInsets.isVisible(WindowInsetsCompat.Type.navigationBars())
                && rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0
    }

    fun isStatusBarVisible(): Boolean {
        val decorView = decorView ?: return false
        val rootWindowInsets = ViewCompat.getRootWindowInsets(decorView) ?: return false
        return rootWindowInsets.isVisible(WindowInsetsCompat.Type.statusBars())
    }

    fun isStatusBarHidden(): Boolean {
        return !isStatusBarVisible()
    }

    fun isNavigationBarHidden(): Boolean {
        return !isNavigationBarVisible()
    }

    /**
     * The value is compared with and stored as the media's quality; an unchanged quality returns
     * early, otherwise playback restarts through replay(false), even when no media is set.
     */
    fun setCurrentPosition(currentPosition: Int) {
        if (currentMedia != null && currentPosition == currentMedia!!.quality) {
            return
        }
        currentMedia?.quality = currentPosition
        replay(false)
    }

    fun playMedia(media: VideoMedia?) {
        if (media == null) {
            return
        }
        // New media, a different mediaId or a player outside its playback state rebuilds playback;
        // the same media only toggles between pause and resume.
        if (currentMedia == null
            || (media.mediaId != currentMedia?.mediaId)
            || !isInPlaybackState()
        ) {
            release()
            setVideoData(media)
            start()
        } else {
            if (isPlaying) {
                pause()
            } else {
                resume()
            }
        }
    }

    override fun release() {
        super.release()
    }

    override fun stopFullScreen() {
        if (!mIsFullScreen) return
        val decor = decorView ?: return
        mIsFullScreen = false
        hideSystemUi(decor)
        // Moves the player container from the decor view back into this view before the normal
        // player state is set.
        decor.removeView(mPlayerContainer)
        addView(mPlayerContainer)
        setPlayerState(VideoView.PLAYER_NORMAL)
    }

    override fun startFullScreen() {
        // Captured before super.startFullScreen runs, so stopFullScreen restores the bars as they
        // were beforehand.
        statusBarHidden = isStatusBarHidden()
        navigationBarHidden = isNavigationBarHidden()
        super.startFullScreen()
    }

    // media with a url is handed to the Exo player directly
    override fun prepareDataSource(): Boolean {
        val media = currentMedia
        if (media != null && media.url.isNotEmpty()) {
            val player = mMediaPlayer as? ExoVideoPlayer
            if (player != null) {
                player.playMedia(media)
                return true
            }
        }
        // If the URL is empty or the player is not an ExoVideoPlayer, the base class prepares the
        // source.
        return super.prepareDataSource()
    }
}
