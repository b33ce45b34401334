/*
 * Removes every fragment in the list except the one at index 0 from the fragment's child manager.
 * For example, with three fragments, indices 1 and 2 are removed.
 */
package com.seldatra.ilisten.mine.ui.fragment

import androidx.fragment.app.Fragment

class RemoveChildFragmentsCoroutine(
    fragments: List<Fragment>,
    fragment: ProfileFragment
) {
    private val fragments = fragments
    private val fragment = fragment

    fun run() {
        // Keeps the first fragment and removes all the others
        fragments.forEachIndexed { index, fragmentItem ->
            if (index > 0) {
                // Each removal gets its own transaction, so a list of n fragments commits n-1
                // transactions.
                val tr = this.fragment.childFragmentManager.beginTransaction()
                tr.remove(fragmentItem)
                // Allowing state loss lets the commit go ahead after state has been saved.
                tr.commitAllowingStateLoss()
            }
        }
    }
}
