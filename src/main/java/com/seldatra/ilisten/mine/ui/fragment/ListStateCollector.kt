/*
 * Collects a flow of tag-list resources and hands the list to setTagsOf only on SUCCESS; null
 * emissions and every other status are ignored.
 */
package com.seldatra.ilisten.mine.ui.fragment

import app.content.TagItem
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

class ListStateCollector(
    fragment: ProfileFragment
) : FlowCollector<Resource<List<TagItem>>?> {
    private val fragment = fragment

    override suspend fun emit(value: Resource<List<TagItem>>?) {
        handleList(value)
    }

    private fun handleList(resource: Resource<List<TagItem>>?) {
        if (resource != null) {
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    // The list may itself be null on success and is passed through unchanged.
                    ProfileFragment.setTagsOf(fragment, resource.data)
                }

                else -> {}
            }
        }
    }
}
