/*
 * A cover overlay with a start button, placed over the player. showCover shows it with an image
 * and resets its tracking, states 1 and 3 hide it, and state 4 shows it again as a paused overlay.
 * While that overlay is pending, state 6 hides it and state 7 shows it. A click before any state
 * has arrived goes to the listener; after that, a click resumes the player only in the paused
 * case.
 */
package com.seldatra.android.course.play.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import com.seldatra.android.course.databinding.VideoStartLayoutBinding
import com.seldatra.ilisten.base.utils.ImageUtils
import com.seldatra.ilisten.base.utils.SafeClickListener
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import app.player3.PlayerControlWrapper

/**
 * 播放封面
 */
class VideoStartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), IControlComponent {

    private val binding: VideoStartLayoutBinding =
        VideoStartLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * null means no state has arrived since creation or the last showCover.
     */
    private var playState: Int? = null
    /**
     * True from state 4 until state 1, state 3 or showCover; it gates both resuming on click and
     * the 6/7 visibility toggling.
     */
    private var pendingVisible = false
    private var control: PlayerControlWrapper? = null
    private var listener: StartClickListener? = null

    init {
        binding.btnStart.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                // When a state has arrived but no pause is pending, the click does nothing.
                if (playState == null) {
                    listener?.onStartClicked()
                } else if (pendingVisible) {
                    control?.start()
                }
            }
        })
    }

    fun setListener(listener: StartClickListener?) {
        this.listener = listener
    }

    override fun attach(wrapper: ControlWrapper) {
        // A wrapper of another type leaves control null, so a resume click then has no effect.
        this.control = wrapper as? PlayerControlWrapper
    }

    override fun getView(): View = this

    override fun setProgress(duration: Int, position: Int) {

    }

    override fun onPlayStateChanged(playerState: Int) {
        playState = playerState
        if (playerState == 3
            || playerState == 1
        ) {
            // The image is cleared only if the view was visible, so an already hidden view keeps
            // its image.
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
                clearCover()
            }
            pendingVisible = false
        } else if (pendingVisible && (playerState == 6)) {
            visibility = View.GONE
        } else if (pendingVisible && (playerState == 7)) {
            visibility = View.VISIBLE
        } else if (playerState == 4) {
            // playState stays non-null here, so later clicks resume the player instead of calling
            // the listener.
            visibility = View.VISIBLE
            pendingVisible = true
        }
    }

    override fun onPlayerStateChanged(playState: Int) {

    }

    override fun onVisibilityChanged(finish: Boolean, anim: Animation?) {

    }

    /**
     * Unlike loadCover, this also resets the state tracking, so the next click goes to the
     * listener.
     */
    fun showCover(uri: String?) {
        loadCover(uri)
        playState = null
        pendingVisible = false

        visibility = View.VISIBLE
    }

    fun loadCover(url: String?) {
        ImageUtils.loadImage(binding.ivCover, url)
    }

    fun clearCover() {
        binding.ivCover.setImageBitmap(null)
    }

    override fun onLockStateChanged(locked: Boolean) {

    }

    interface StartClickListener {
        /**
         * The click handler ignores the returned Boolean.
         */
        fun onStartClicked(): Boolean
    }

}
