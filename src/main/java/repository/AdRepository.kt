package repository

import pagesource.PageSource
import resource.Resource
import standin.backend.AdService

/**
 * The ads of the app's ad slots, as the ad service places them.
 */
object AdRepository {
    /**
     * The ads placed at position for these request parameters (e.g. "age"), at most limit of them
     * when limit is set; an empty list when the slot has none. Each ad's description is its image,
     * thumbnail the link a tap opens, url the sound of a voice ad, name the rule that placed it.
     */
    fun fetchAds(position: String, limit: Int?, params: Map<String, String>): Resource<List<PageSource>> {
        val ads = AdService.fetch(position, limit, params).map { ad ->
            PageSource().apply {
                id = ad.id
                name = ad.rule
                description = ad.image
                thumbnail = ad.link
                url = ad.audio
                count = ad.count
            }
        }
        return Resource.success(ads)
    }
}
