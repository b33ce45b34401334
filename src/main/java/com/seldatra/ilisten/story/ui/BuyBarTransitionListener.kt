/*
 * Once a transition finishes, this listener re-anchors the list's bottom edge to the top of the
 * bottom barrier and then runs the caller's callback.
 */
package com.seldatra.ilisten.story.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.seldatra.ilisten.story.R

class BuyBarTransitionListener(
    private val onEnd: () -> Unit,
    private val layout: ConstraintLayout
) : TransitionListenerAdapter() {
    override fun onTransitionEnd(transition: Transition) {
        ConstraintSet().apply {
            // Cloning copies the current constraints, so only this one connection changes, and it
            // is applied before onEnd runs.
            clone(layout)
            connect(R.id.sty_list, ConstraintSet.BOTTOM, R.id.sty_right_bottom_barr, ConstraintSet.TOP)
            applyTo(layout)
        }
        onEnd.invoke()
    }
}
