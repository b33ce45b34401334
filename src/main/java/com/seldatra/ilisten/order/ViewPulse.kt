/*
 * Makes a view pulse endlessly between normal size and 1.2 times its size, starting after 600 ms.
 * Each time one animation ends, the listener queues the opposite scale on the same
 * ViewPropertyAnimator. The up leg takes 600 ms and accelerates; the down leg takes 400 ms and
 * decelerates. Cancelling the animator stops the chain for good.
 */
package com.seldatra.ilisten.order

import android.animation.Animator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

fun View.pulse() {
    val animator = animate()
    animator.scaleX(1.2f)
        .scaleY(1.2f)
        .setInterpolator(AccelerateInterpolator())
        .setDuration(600).setListener(object : Animator.AnimatorListener {
            // True while the leg that just finished was the scale-up, so the next leg scales back
            // down.
            private var scaleUp = true
            private var cancelled = false
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (cancelled) return
                if (scaleUp) {
                    animator.scaleX(1f)
                        .scaleY(1f)
                        .setInterpolator(DecelerateInterpolator())
                        .setDuration(400).setStartDelay(0)
                } else {
                    animator.scaleX(1.2f)
                        .scaleY(1.2f)
                        .setInterpolator(AccelerateInterpolator())
                        .setDuration(600).setStartDelay(0)
                }
                scaleUp = !scaleUp
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }
            override fun onAnimationRepeat(animation: Animator) {}
        }).startDelay = 600
}
