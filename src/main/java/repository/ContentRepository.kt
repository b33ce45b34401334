package repository

import app.remote.BuyConfigApi
import com.seldatra.android.network.ResponseResult
import purchase.PurchaseConfig

/**
 * What the purchase guide reads about a content: its buying buttons and the buy dialog's settings.
 */
class ContentRepository {
    /**
     * The buying configuration of a work; contentType "V" is a video, anything else an audio.
     */
    suspend fun getBuyingConfig(contentId: String, contentType: String): ResponseResult<PurchaseConfig> =
        BuyConfigApi().getBuyConfig(contentId, contentType)
}
