/*
 * Immutable content record that also derives two drawable resource ids for display. The badge is
 * chosen from authType and then contentKind, and the type icon from contentType. Both getters
 * return 0 when no case matches.
 */
package app.story.model

import androidx.annotation.DrawableRes
import base.BaseContentItem
import app.ui.base.BaseVO
import com.seldatra.android.story.biz.R

data class ContentVO(
    val contentId: String,
    val contentName: String,
    val contentType: String,
    private var contentKind: String,
    private var authType: Int,
    val cover: String?,
    val desc: String?,
    val router: String?
) : BaseVO(), BaseContentItem {

    var chapterCount: Int = 0

    @get:DrawableRes
    val badgeIcon: Int get() {
        // authType 1 picks a VIP badge by contentKind. For example, kind "K" gives the knowledge
        // badge and an unknown kind gives the audio VIP badge. authType 2 gives the paid badge
        // whatever the kind.
        when (authType) {
            // VIP
            1 -> {
                return when (contentKind) {
                    "K" -> R.drawable.comm_ic_vip_knowledge
                    "S" -> R.drawable.comm_ic_vip_story
                    else -> R.drawable.ic_audio_tag_vip // 默认的是 音频VIP
                }
            }

            // 付费
            2 -> {
                return R.drawable.comm_ic_paid
            }
        }

        // Any other authType, such as -1, has no badge.
        return 0
    }

    @get:DrawableRes
    val typeIcon: Int get() {
        // Only "V" and "A" have icons; any other code, including "NULL", gives 0.
        return when (contentType) {
            "V" -> R.drawable.comm_ic_video
            "A" -> R.drawable.comm_ic_audio
            else -> 0
        }
    }
}
