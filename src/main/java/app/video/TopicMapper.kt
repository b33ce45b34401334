/*
 * Maps a topic content bean into a TopicItem, choosing the image size by object type and reducing
 * types to the letter codes V and A.
 */
package app.video

import app.buying.BuyingCodeMapper
import com.seldatra.android.course.repo.api.result.TopicContentResult.ContentListBean
import com.seldatra.ilisten.base.utils.ImageUrlHelper

/**
 * Only the exact string video gives V; null and every other value give A.
 */
fun toTypeCode(s: String?): String {
    return when (s) {
        "video" -> {
            "V"
        }

        else -> {
            // 非视频均为 A
            "A"
        }
    }
}

/**
 * rSize sizes the image of non-video entries and vSize that of video ones; a null bean gives null.
 */
fun toTopicItem(item: ContentListBean?, rSize: Int, vSize: Int): TopicItem? {
    if (item == null) {
        return null
    }
    val data = TopicItem()
    data.objId = item.obj_id
    data.title = item.title
    data.image = ImageUrlHelper.resizeUrl(
        item.image,
        if (item.obj_type == "video") vSize else rSize
    )
    data.favoriteCount = item.favorite_count_label
    data.playCount = item.play_count_label
    data.authType = BuyingCodeMapper.toTypeCode(item.buy_type)
    data.contentType = toTypeCode(item.obj_type)
    data.contentKind = BuyingCodeMapper.toContentLetter(null, item.buy_type)
    data.route = item.route_url
    return data
}
