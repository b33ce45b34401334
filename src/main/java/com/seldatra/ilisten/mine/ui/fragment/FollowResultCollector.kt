/*
 * Handles the result of a follow or unfollow request started by FollowToggleTask. Both success and
 * failure re-enable the view that FollowToggleTask disabled, and other statuses leave it
 * unchanged. Success toasts a tip and resets the profile in the view model; failure either opens
 * login or toasts an error.
 */
package com.seldatra.ilisten.mine.ui.fragment

import android.view.View
import com.seldatra.ilisten.mine.R
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource
import app.buying.Router

class FollowResultCollector(
    private val view: View,
    private val fragment: ProfileFragment,
    private val isFollow: Boolean
) : FlowCollector<Resource<String?>> {
    override suspend fun emit(value: Resource<String?>) {
        handleResult(value)
    }

    private suspend fun handleResult(resource: Resource<String?>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                view.isEnabled = true
                // isFollow is the action just requested, so true picks the follow tip and false
                // the unfollow tip.
                val tipsId = if (isFollow) {
                    R.string.mine_follow_follow_suc
                } else {
                    R.string.mine_follow_unfollow_suc
                }
                fragment.toastMsg(fragment.getString(tipsId))
                fragment.getViewModel().resetProfile("prfFollow")
            }
            Resource.Status.FAILED -> {
                view.isEnabled = true
                // Code 16 opens the login route instead of showing a toast.
                if (resource.code == 16) {
                    Router.requireLogin(fragment.requireContext())
                } else {
                    // Error text prefers the response data, then the message, then a generic
                    // follow-failed string.
                    val msg = resource.data
                        ?: resource.message
                        ?: fragment.getString(R.string.mine_follow_failed)
                    fragment.toastMsg(msg)
                }
            }
            else -> {}
        }
    }

}
