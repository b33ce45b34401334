/*
 * Shows a paster ad on the play page on every media change. The new media id is split into audio
 * and chapter ids, which are passed to an AdLoader request. A nested listener routes ad clicks and
 * sends click and close analytics events.
 */
package app.welnezo

import adlistener.AdListener
import app.ads.AdLoader
import app.ads.ParamsMap
import app.analytics2.AnalyticsEvent
import app.buying.Router
import app.feature.FeatureGate
import session.UserSession
import com.seldatra.android.ActivityTracker
import com.seldatra.android.AppConfig
import com.seldatra.android.ad.view.VoiceADView
import com.seldatra.android.player.PlayerListener
import com.seldatra.ilisten.story.play.StoryMedia

class PasterAdPresenter : PlayerListener {
    override fun onMediaIdChanged(newMediaId: String, lastId: String?) {
        super.onMediaIdChanged(newMediaId, lastId)

        // A missing half of the chapter info pair becomes an empty string, so the request is still
        // sent.
        val cInfo = StoryMedia.getChapterInfo(newMediaId)
        val audioId = cInfo.first ?: ""
        val chapterId = cInfo.second ?: ""

        val listener = PasterAdListener()
        // Params carry the user's age and the audio id; extras carry the audio and chapter ids.
        val builder = AdLoader.AdLoaderBuilder("hd_playpagepasterad")
            .putParams(
                ParamsMap()
                .setAge(UserSession.instance.age.toString())
                .setAudioId(audioId)
        )
            .putExtras(
                ParamsMap()
                .setAudioId(audioId)
                .setChapterId(chapterId)
        )
        // The view receives the full-screen flag and a lambda that supplies the top visible
        // activity.
        val adView = VoiceADView(
            FeatureGate.isFullScreen()
        ) { ActivityTracker.instance.getTopVisibleActivity() }
        builder.build(
            adView,
            listener
        ).show()


    }

    class PasterAdListener : AdListener {
        override fun onAdClick(uri: String) {
            // A click opens the ad's uri from the top activity before the click event is sent.
            Router.openPathOrUrl(ActivityTracker.instance.topActivity, uri)

            AnalyticsEvent.AnalyticsEventBuilder(AppConfig.application)
                .setEventId("playpage_pasteradclick")
                .build().send()
        }

        override fun onAdClose() {
            AnalyticsEvent.AnalyticsEventBuilder(AppConfig.application)
                .setEventId("playpage_pasteradclose")
                .build().send()
        }
    }
}
