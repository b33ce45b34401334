/*
 * Supplies the hosting activity's ViewModelStore as a lambda; calling it before the fragment is
 * attached throws from requireActivity.
 */
package com.seldatra.ilisten.story.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewStoreGetter(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
