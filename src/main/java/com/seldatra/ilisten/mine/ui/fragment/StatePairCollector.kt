/*
 * Passes the resource's pair of flags to updateFollowOf whatever the status, so null data is
 * forwarded too.
 */
package com.seldatra.ilisten.mine.ui.fragment

import resource.Resource

class StatePairCollector(
    fragment: ProfileFragment
) {
    private val fragment = fragment

    fun handle(resource: Resource<Pair<Boolean, Boolean>>) {
        val data = resource.data
        ProfileFragment.updateFollowOf(fragment, data)
    }
}
