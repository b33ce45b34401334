/*
 * Toasts blacklist results for BlackUserFlowCollector: success shows only a message that is
 * present, and failure falls back to a network-failed string.
 */
package com.seldatra.ilisten.mine.ui.fragment

import com.seldatra.ilisten.mine.R
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class NestedBlackUserResultHandler(private val fragment: ProfileFragment) : FlowCollector<Resource<Boolean>> {
    override suspend fun emit(value: Resource<Boolean>) {
        val msg = if (value.isSuccess()) value.message ?: return else
            value.message ?: fragment.getString(R.string.cmm_network_failed)
        fragment.toastMsg(msg)
    }
}
