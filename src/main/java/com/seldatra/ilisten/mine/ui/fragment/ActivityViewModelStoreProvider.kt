/*
 * Lazily yields the host activity's ViewModelStore, so ViewModels resolved through it are scoped
 * to the activity.
 */
package com.seldatra.ilisten.mine.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    fragment: Fragment
) : Function0<ViewModelStore> {
    private val fragment = fragment

    override fun invoke(): ViewModelStore {
        // Throws if the fragment is not attached when invoked.
        return fragment.requireActivity().viewModelStore
    }
}
