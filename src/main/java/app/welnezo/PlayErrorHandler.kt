/*
 * Turns player error -102 into a buying prompt. It looks up the failing media and builds a content
 * bean whose refer depends on the current playback source. It then asks the order service to show
 * the buying guide on the top activity.
 */
package app.welnezo

import app.buying.BuyingRefer
import app.buying.ContentBeanWithRefer
import app.buying.Router
import app.logging.Logger2
import com.seldatra.android.ActivityTracker
import com.seldatra.ilisten.service.IOrderService
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.play.PlayingTracker

class PlayErrorHandler : PlayerManager.ErrorHandler {
    override fun reset() {
        super.reset()
    }

    /**
     * Returns false for other codes or when the media or its chapter name is missing. Otherwise it
     * returns true, even when no order service is found.
     */
    override suspend fun handleError(mediaId: String, errorCode: Int): Boolean {
        if (errorCode != -102) return false
        val player = PlayerManager.instance
        Logger2.error(TAG, "errorCode:-201播放链接为空，说明没有播放权限，弹框提示, $mediaId@${player.duration}")
        val media = player.getMediaById(mediaId) ?: return false
        Router.getServiceInstance(IOrderService::class.java)?.let { service ->
            val topActivity = ActivityTracker.instance.getTopActivity()
            val cb = ContentBeanWithRefer(media.chapterName ?: return false, "A", media.type, media.chapterIndex)
            //根据播放进度变化类型确定跳转购买页面的 from
            PlayingTracker.instance.currentSource().let {
                // Source playing_list maps to the lock-chapter alert; auto_next and any other
                // source map to the trial-end alert. ext is playAudio for chapter index 1,
                // audio_PlayAudio for 2 and null otherwise.
                cb.refer = BuyingRefer(
                    when (it) {
                        "auto_next" -> "audioplay_trail_end_alert"
                        "playing_list" -> "audioplay_lock_chapter_alert"
                        else -> "audioplay_trail_end_alert"
                    },
                    media.chapterName ?: return false,
                    contentType = "A",
                    contentKind = media.type,
                    ext = when (media.chapterIndex) {
                        1 -> "playAudio"
                        2 -> "audio_PlayAudio"
                        else -> null
                    },
                )
            }
            service.showBuyingGuide(topActivity, cb)
        }
        return true
    }

    companion object {
        const val TAG = "PLAY"
    }
}
