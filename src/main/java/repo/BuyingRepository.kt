package repo

import app.remote.BuyConfigApi
import com.seldatra.android.network.ResponseResult
import purchase.PurchaseConfig

/**
 * The buying buttons of a content, as the order service lists them.
 */
class BuyingRepository {
    /**
     * contentType "V" is a video, anything else an audio.
     */
    suspend fun fetchBuying(contentId: String?, contentType: String?): ResponseResult<PurchaseConfig> =
        BuyConfigApi().getBuyConfig(contentId ?: "", contentType ?: "")
}
