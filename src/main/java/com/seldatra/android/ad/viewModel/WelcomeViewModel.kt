package com.seldatra.android.ad.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import page.model.PageItem
import resource.Resource

class WelcomeViewModel : AdViewModel() {
    fun getAdLivedata(): LiveData<Resource<PageItem?>> {
        // Each call builds a new LiveData. The first item is exposed with no saved-ID filter.
        return Transformations.map(adData) { source ->
            Resource.create(
                source.status,
                source.data?.firstOrNull(),
                source.error,
                source.message
            )
        }
    }
}
