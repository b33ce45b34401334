/*
 * Supplies CreationExtras for ViewModel creation, preferring a caller-given producer and otherwise
 * falling back to the host activity's default extras.
 */
package com.seldatra.ilisten.mine.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    viewModelExtrasProducer: (() -> CreationExtras)?,
    fragment: Fragment
) : Function0<CreationExtras> {
    private val viewModelExtrasProducer = viewModelExtrasProducer
    private val fragment = fragment

    override fun invoke(): CreationExtras {
        // The activity fallback is used only when no producer was passed; requireActivity throws
        // if the fragment is detached.
        return viewModelExtrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
