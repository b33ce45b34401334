package com.seldatra.android.ad.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import page.model.PageItem
import resource.Resource

/**
 * A banner's ads: every load of [adData] as ADBannerView observes it.
 */
class BannerViewModel : AdViewModel() {
    val bannerData: LiveData<Resource<List<PageItem>>> = adData.map { source ->
        Resource.create(source.status, source.data, source.code, source.message)
    }
}
