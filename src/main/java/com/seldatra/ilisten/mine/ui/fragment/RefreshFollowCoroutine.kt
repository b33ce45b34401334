/*
 * Asks the view model to refreshFollow, tagging the request with a fixed source string.
 */
package com.seldatra.ilisten.mine.ui.fragment

class RefreshFollowCoroutine(
    fragment: ProfileFragment
) {
    private val fragment = fragment

    fun run() {
        ProfileFragment.getViewModelOf(fragment).refreshFollow(from = "prfFlwChg")
    }
}
