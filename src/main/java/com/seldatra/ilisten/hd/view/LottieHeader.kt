/*
 * Provides a pull-to-refresh header for SmartRefreshLayout: a 48dp animation view centered in the
 * header. The Lottie asset loads once at construction. The animation plays when the layout starts
 * the header's animator and is cancelled when the refresh finishes.
 */
package com.seldatra.ilisten.hd.view

import android.content.Context
import android.view.Gravity
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.base.R
import com.seldatra.ilisten.base.utils.LottieLoader

/**
 * The pull-to-refresh header: the loading animation, played while the list refreshes. Without the
 * animation asset it shows the progress drawable instead.
 */
class LottieHeader(context: Context) : SimpleComponent(context, null, 0), RefreshHeader {
    private val animationView = LottieAnimationView(context)

    init {
        val size = DisplayUtils.dpToPx(context, 48f).toInt()
        // Converts 48dp to pixels first, so for example on a density of 3.0 the view becomes a 144
        // by 144 pixel square.
        addView(animationView, RelativeLayout.LayoutParams(size, size).apply { addRule(CENTER_IN_PARENT) })
        gravity = Gravity.CENTER
        // The load finishes in a callback, so until it does the view has neither the animation nor
        // the fallback drawable.
        LottieLoader.load("lottie/loading.json") { isSuccess, assets ->
            if (isSuccess) {
                animationView.setAnimation(assets)
            } else {
                animationView.setImageResource(R.drawable.cmm_anim_progress_bar_circle)
            }
        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // Has nothing visible to play if the asset has not loaded yet or the fallback drawable is
        // in use.
        animationView.playAnimation()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        animationView.cancelAnimation()
        // Returning 0 lets the layout close the header right away, with no extra delay after the
        // refresh ends.
        return 0
    }
}
