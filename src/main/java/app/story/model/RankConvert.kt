/*
 * Maps ranking API audio and video results to ContentVO, fixing contentType to "A" or "V". The
 * kind and auth type are derived from the buy type through PayTypeUtils. Entries without info
 * return null, and a missing id or name becomes an empty string.
 */
package app.story.model

import com.seldatra.ilisten.story.repo.api.result.RankAudioListResult
import com.seldatra.ilisten.story.repo.api.result.RankVideoListResult
import pay.PayTypeUtils

fun RankAudioListResult.AudioResult.toContentVO(): ContentVO? {
    val i = info ?: return null
    return ContentVO(
        i.audio_id.orEmpty(), i.audio_name.orEmpty(),
        "A",
        PayTypeUtils.contentKind(null, i.buy_type),
        PayTypeUtils.authType(i.buy_type),
        i.audio_icon, i.audio_intro, router
    )
}

fun RankVideoListResult.VideoResult.toContentVO(): ContentVO? {
    val i = info ?: return null
    return ContentVO(
        i.video_id.orEmpty(), i.video_name.orEmpty(),
        "V",
        PayTypeUtils.contentKind(null, i.buyType),
        PayTypeUtils.authType(i.buyType),
        i.video_img, i.video_intro, router
    )
}
