/*
 * Flips follow state for the profile's user, deciding follow or unfollow from the view's selected
 * flag and disabling the view while the request runs.
 */
package com.seldatra.ilisten.mine.ui.fragment

import android.view.View

class FollowToggleTask(private val view: View, private val fragment: ProfileFragment) {
    suspend operator fun invoke() {
        val isFollow = !view.isSelected
        view.isEnabled = false
        val viewModel = fragment.getViewModel()
        // With no user id, no collector runs, so the view must be re-enabled here.
        val id = fragment.getViewModel().profile?.state?.userId ?: run { view.isEnabled = true; return }
        val flow = viewModel.followOrNot(id, isFollow)
        flow.collect(FollowResultCollector(view, fragment, isFollow))
    }
}
