/*
 * Banner that, once per instance, shows a hint whose icon and text depend on isKnowledge, slides
 * it in, and slides it out after a delay. showTip fills the icon and text, starts a timer tied to
 * the given lifecycle and plays the enter animation. The timer waits off the main thread and then
 * runs the exit animation, which hides the view when it ends. Detaching from the window stops
 * animations and cancels the timer.
 */
package com.seldatra.ilisten.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.base.R
import com.seldatra.ilisten.base.databinding.StyLayoutVipHintBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.roundToInt

class VipHintView : ConstraintLayout {
    val binding: StyLayoutVipHintBinding

    constructor(context: Context) : super(context) {
        this.binding = StyLayoutVipHintBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.binding = StyLayoutVipHintBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.binding = StyLayoutVipHintBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var timerJob: Job? = null
    var shown = false

    fun showTip(isKnowledge: Boolean, delay: Int, lifecycleOwner: LifecycleOwner?) {
        // shown is never reset, so once the hint has appeared later calls do nothing, even after
        // it has hidden.
        if (shown) {
            return
        }
        val type: String
        if (isKnowledge) {
            type = "知识"
            binding.hintIcon.setImageResource(R.drawable.sty_ic_vip_knowledge)
        } else {
            type = "故事"
            binding.hintIcon.setImageResource(R.drawable.sty_ic_vip_story)
        }
        binding.hintText.text = context.getString(R.string.story_detail_vip_auth_tips, type)
        // With a null lifecycleOwner no timer starts and the hint stays visible until hideAnimated
        // is called.
        startTimer(delay.toLong(), lifecycleOwner)
        showAnimated()
        shown = true
    }

    fun hideAnimated() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.sty_anim_vip_hint_top_out)
        animation?.run {
            binding.hintContainer.startAnimation(this)
            // The view becomes GONE only when the exit animation ends.
            this.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    this@VipHintView.visibility = GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }

    fun showAnimated() {
        this.visibility = VISIBLE
        val animation = AnimationUtils.loadAnimation(context, R.anim.sty_anim_vip_hint_top_in)
        animation?.run {
            binding.hintContainer.startAnimation(this)
        }
    }

    fun startTimer(durationMs: Long, lifecycleOwner: LifecycleOwner?) {
        timerJob = lifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
            // The delay is in milliseconds; hideAnimated runs back on Main because it touches
            // views, and a cancelled lifecycle scope skips it.
            withContext(Dispatchers.Default) {
                delay(durationMs)
            }
            hideAnimated()
        }
    }

    override fun onDetachedFromWindow() {
        binding.hintContainer.clearAnimation()
        // Cancelling here keeps a pending timer from animating a detached view.
        timerJob?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * 根据传入的h调整顶部的margin
     */
    fun setWrapSpaceHeight(h : Int) {
        // Centres the 24dp icon in h: a 24px icon with h 40 gives a top margin of round(16 / 2) =
        // 8; when h is below the icon height, h itself becomes the margin, and a result of zero or
        // less leaves the layout unchanged.
        val iconHeight = DisplayUtils.dpToPx(context, 24f)
        val vMargin = if (iconHeight <= h) {
            (abs(h - iconHeight) * 1f / 2).roundToInt()
        } else h
        if (vMargin > 0) {
            val p = binding.hintContainer.layoutParams as ConstraintLayout.LayoutParams
            p.setMargins(p.leftMargin, vMargin, p.rightMargin, p.bottomMargin)
            binding.hintContainer.layoutParams = p
        }
    }
}
