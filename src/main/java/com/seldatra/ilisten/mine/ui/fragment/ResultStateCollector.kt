/*
 * Collects course-filter results. On SUCCESS it binds user info, the VIP list, shut-up visibility
 * and statistics labels, and it may move into interaction. On FAILED it shows a network-failure
 * toast. Other statuses are ignored.
 */
package com.seldatra.ilisten.mine.ui.fragment

import app.content.CourseFilterState
import com.seldatra.ilisten.mine.R
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class ResultStateCollector(
    fragment: ProfileFragment
) : FlowCollector<Resource<CourseFilterState>> {
    private val fragment = fragment

    override suspend fun emit(value: Resource<CourseFilterState>) {
        handleResult(value)
    }

    private fun handleResult(resource: Resource<CourseFilterState>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // Null data does not skip these calls; each setter receives null instead.
                ProfileFragment.bindUserInfoOf(fragment, resource.data?.state)
                ProfileFragment.updateVipOf(fragment, resource.data?.vipList)
                // Visibility is turned on for every success, whatever the data holds.
                ProfileFragment.setShutUpVisibilityOf(fragment, true)
                ProfileFragment.setStatisOf(fragment, resource.data?.labelPairs)
                val collapsedState = ProfileFragment.isCollapsedState(fragment)
                // The interaction steps run only while isCollapsedState reports false.
                // setCollapsedOf(true) is called before ensureInteractOf and toInteractOf(3).
                if (!collapsedState) {
                    ProfileFragment.setCollapsedOf(fragment, true)
                    ProfileFragment.ensureInteractOf(fragment)
                    ProfileFragment.toInteractOf(fragment, 3)
                }
            }

            Resource.Status.FAILED -> {
                val msg = fragment.getString(R.string.cmm_network_failed)
                fragment.toastMsg(msg)
            }

            else -> {}
        }
    }
}
