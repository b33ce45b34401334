/*
 * Handles the result of a profile interaction of a given type. Success refreshes follow state
 * through ProfileFragment.refreshFollowState, and failure opens login or toasts an error.
 */
package com.seldatra.ilisten.mine.ui.fragment

import com.seldatra.ilisten.mine.R
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import app.buying.Router

class InteractResultHandler(private val fragment: ProfileFragment, private val type: Int) : FlowCollector<Resource<String>> {

    override suspend fun emit(value: Resource<String>) {
        when (value.status) {
            Resource.Status.SUCCESS -> ProfileFragment.refreshFollowState(fragment, type)
            Resource.Status.FAILED -> {
                // Failures of type 3 end here with no toast and no login prompt.
                if (type == 3) return
                if (value.code == 16) {
                    Router.requireLogin(fragment.requireContext())
                    return
                }
                // This prefers the message over the data, the reverse of FollowResultCollector's
                // order.
                val msg = value.message
                    ?: value.data
                    ?: fragment.getString(R.string.mine_follow_failed)
                fragment.toastMsg(msg)
            }
            else -> {}
        }
    }
}
