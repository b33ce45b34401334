/*
 * Turns a blacklist result into a toast.
 */
package com.seldatra.ilisten.mine.ui.fragment

import com.seldatra.ilisten.mine.R
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class BlackUserResultHandler(private val fragment: ProfileFragment) : FlowCollector<Resource<Boolean>> {
    override suspend fun emit(value: Resource<Boolean>) {
        // A success with no message returns without a toast, while a failure always shows
        // something, falling back to the network-failed string.
        val msg = if (value.isSuccess()) value.message ?: return else
            value.message ?: fragment.getString(R.string.cmm_network_failed)
        fragment.toastMsg(msg)
    }
}
