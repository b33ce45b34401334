/*
 * Exposes only the first loaded ad, keeping the status, error and message from adData.
 */
package com.seldatra.android.ad.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import page.model.PageItem
import resource.Resource

class WelcomeViewModel : AdViewModel() {
    val resource: LiveData<Resource<PageItem?>>
        get() = getAdLivedata()

    fun getAdLivedata(): LiveData<Resource<PageItem?>> {
        // Each call, including each read of resource, creates a new mapped LiveData; an empty list
        // gives null data.
        return adData.map { source ->
            Resource.create(
                source.status,
                source.data?.firstOrNull(),
                source.error,
                source.message
            )
        }
    }
}
