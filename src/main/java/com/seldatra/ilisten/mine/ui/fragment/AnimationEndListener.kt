/*
 * Reacts only when an animation ends: it calls removeLottieOf on the fragment, then passes the
 * view model profile's labelPairs to setStatisOf; start, cancel and repeat do nothing.
 */
package com.seldatra.ilisten.mine.ui.fragment

import android.animation.Animator

class AnimationEndListener(
    fragment: ProfileFragment
) : Animator.AnimatorListener {
    private val fragment = fragment

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        ProfileFragment.removeLottieOf(fragment)
        val viewModel = ProfileFragment.getViewModelOf(fragment)
        val profile = viewModel.profile
        // A null profile still calls setStatisOf, with null labels.
        ProfileFragment.setStatisOf(fragment, profile?.labelPairs)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
