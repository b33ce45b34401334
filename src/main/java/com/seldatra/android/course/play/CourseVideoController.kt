package com.seldatra.android.course.play

import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import app.player3.PlayerControlWrapper
import xyz.doikki.videoplayer.controller.GestureVideoController
import xyz.doikki.videoplayer.controller.MediaPlayerControl

/**
 * The controller of the course player. It has no views of its own: the course components
 * (cover, progress reports, parental timer, full-screen handling) are added to it. A tap shows or
 * hides them, a double tap pauses or resumes, and in full screen a slide changes the position,
 * the brightness or the volume. The components get a [PlayerControlWrapper], so that they can
 * resume playback and turn the screen between normal and full-screen landscape.
 */
class CourseVideoController @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GestureVideoController(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int = 0

    override fun setMediaPlayer(mediaPlayer: MediaPlayerControl) {
        super.setMediaPlayer(mediaPlayer)
        mControlWrapper = PlayerControlWrapper(
            mediaPlayer, this,
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        )
        // The components added so far were attached to the plain wrapper of the base class.
        mControlComponents.keys.forEach { it.attach(mControlWrapper) }
    }
}
