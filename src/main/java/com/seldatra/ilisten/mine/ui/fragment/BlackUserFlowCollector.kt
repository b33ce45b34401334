/*
 * Collects the view model's blacklist result flow with collectLatest, so a newer value cancels any
 * unfinished handling; each value goes to a new NestedBlackUserResultHandler.
 */
package com.seldatra.ilisten.mine.ui.fragment

import kotlinx.coroutines.flow.collectLatest

class BlackUserFlowCollector(private val fragment: ProfileFragment) {
    suspend operator fun invoke() {
        val flow = fragment.getViewModel().triggerInUserBlackList()
        flow.collectLatest { NestedBlackUserResultHandler(fragment).emit(it) }
    }
}
