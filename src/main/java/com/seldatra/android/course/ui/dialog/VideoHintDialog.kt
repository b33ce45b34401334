/*
 * Shows a cancelable overlay with two hand icons that move with one shared translation animation
 * loaded from resources. A tap anywhere on the layout dismisses it, and dismissing stops both
 * animations.
 */
package com.seldatra.android.course.ui.dialog

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.seldatra.android.course.R
import com.seldatra.ilisten.base.BaseDialogFragment

/**
 * 视频播放操作提示 弹窗
 */

class VideoHintDialog : BaseDialogFragment(true) {

    /**
     * These references are kept so that onDismiss can stop the animations. They stay null until
     * onViewReady runs.
     */
    private var hintLayout: ViewGroup? = null
    private var brightnessHand: ImageView? = null
    private var volumeHand: ImageView? = null

    override fun onDismiss(dialog: DialogInterface) {
        // The animations are cleared before the dismiss goes on, so neither hand is still
        // animating as the dialog closes.
        brightnessHand?.clearAnimation()
        volumeHand?.clearAnimation()
        super.onDismiss(dialog)
    }

    override fun getLayoutRes(): Int {
        return R.layout.cos_dialog_video_hint
    }

    override fun onViewReady(view: View) {
        hintLayout = view.findViewById(R.id.layout_dialog_video_hint)
        brightnessHand = view.findViewById(R.id.iv_brightness_hand)
        volumeHand = view.findViewById(R.id.iv_volume_hand)
        hintLayout?.setOnClickListener {
            dismiss()
        }
        // A single Animation instance drives both hands, so they move in step, and the linear
        // interpolator keeps their speed constant.
        val translationAnimation = AnimationUtils.loadAnimation(context, R.anim.translation_up_down)
        translationAnimation.interpolator = LinearInterpolator()
        brightnessHand?.startAnimation(translationAnimation)
        volumeHand?.startAnimation(translationAnimation)
    }
}
