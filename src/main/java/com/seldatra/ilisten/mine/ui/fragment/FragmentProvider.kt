/*
 * Wraps a fragment as a zero-argument function that always returns that same instance.
 */
package com.seldatra.ilisten.mine.ui.fragment

import androidx.fragment.app.Fragment

class FragmentProvider(
    fragment: Fragment
) : Function0<Fragment> {
    private val fragment = fragment

    override fun invoke(): Fragment {
        return fragment
    }
}
