/*
 * When a transition ends, this listener drops every pending callback and message on the given
 * handler, then runs onEnd.
 */
package com.seldatra.ilisten.story.ui

import android.os.Handler
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

class CoverSizeTransitionListener(
    private val handler: Handler,
    private val onEnd: () -> Unit
) : TransitionListenerAdapter() {
    override fun onTransitionEnd(transition: Transition) {
        // A null token matches every queued entry.
        handler.removeCallbacksAndMessages(null)
        onEnd.invoke()
    }
}
