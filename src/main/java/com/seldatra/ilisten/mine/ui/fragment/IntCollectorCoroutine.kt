/*
 * Forwards each received Int, null included, to updateSlipMenuOf without filtering.
 */
package com.seldatra.ilisten.mine.ui.fragment

class IntCollectorCoroutine(
    fragment: ProfileFragment
) {
    private val fragment: ProfileFragment = fragment

    fun handle(value: Int?) {
        ProfileFragment.updateSlipMenuOf(fragment, value)
    }
}
