/*
 * Handles a playback interruption with error code -102 by checking whether the story may take part
 * in a treat lottery and, if so, pausing playback and showing a treat dialog through
 * IDidiTreatService. onInterrupted reads the lottery id from AppSettings and calls lotteryAuth.
 * lotteryAuth asks StoryRepo for authorization and the lottery result, stores remainingTimes and
 * may pick an order id. showTreatDialog then uses remainingTimes and the login state to choose
 * texts and callbacks. remainingTimes is shared state, so lotteryAuth must run before
 * showTreatDialog for the dialog and the tracking events to see the current count.
 */
package com.seldatra.ilisten.story.treat

import app.analytics2.AnalyticsEvent
import android.app.Activity
import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.seldatra.android.ActivityTracker
import com.seldatra.android.AppConfig
import com.seldatra.ilisten.base.AppSettings
import com.seldatra.ilisten.service.IDidiTreatService
import com.seldatra.ilisten.service.IOrderService
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.play.PlayingTracker
import com.seldatra.ilisten.story.play.StoryMedia
import com.seldatra.ilisten.story.repo.StoryRepo
import app.buying.Router
import session.UserSession
import app.trace.EventBuilder

class DidiTreatController: PlayerManager.StoryListener {
    /**
     * 剩余次数
     */
    var remainingTimes = 0

    override suspend fun onInterrupted(mediaId: String, errorCode: Int): Boolean {
        // Any other error code returns false at once, so no lottery request is made.
        if (errorCode != -102) {
            return false
        }

        val lotteryId = AppSettings.getLotteryId() ?: return false
        val configId = lotteryId.toString()
        // On success, data holds the story id, the second part of the parsed media id and an
        // optional order id; null means not eligible.
        val data = lotteryAuth(mediaId, configId) ?: return false

        val activity = ActivityTracker.instance.getCurrentActivity()
        if (activity != null) {
            showTreatDialog(activity, mediaId, data.first, data.second, lotteryId, data.third)
        }

        // Returns true only when there was a current activity to show the dialog on. Without one,
        // the checks still ran and remainingTimes may have changed, but false is returned.
        return activity != null
    }

    suspend fun lotteryAuth(
        mediaId: String, configId: String?
    ): Triple<String, String, String?>? {
        // A null or empty config id stops here, before the media id is parsed or any request is
        // made.
        if (configId.isNullOrEmpty()) {
            return null
        }
        val ids = StoryMedia.parseMediaId(mediaId)
        val storyId = ids.first

        val repo = StoryRepo()

        val authRsp = repo.getLotteryAuth(storyId)
        // data must be exactly true, so a null body counts as not authorized.
        if (!authRsp.isSuccess || authRsp.data != true) return null

        val rsp2 = repo.getLotteryResult(configId)
        if (!rsp2.isSuccess) return null

        val data2 = rsp2.data
        // Example: limit 3 and current 1 give remainingTimes 2. With current 3, null is returned
        // and remainingTimes keeps its value from any earlier call.
        if (data2 == null || data2.current >= data2.limit) {
            // 已达上限
            return null
        }
        remainingTimes = data2.limit - data2.current

        // 从订单信息中取支付页的 id
        var orderId: String? = null
        val mediaInfo = PlayerManager.instance.getMediaById(mediaId)
        // The order lookup runs only when chapterIndex is 2; otherwise the third element of the
        // triple stays null.
        if (mediaInfo != null && mediaInfo.chapterIndex == 2) {
            Router.getServiceInstance(IOrderService::class.java)?.list(storyId, "A")
                ?.find {
                    // The first order whose router holds the payment path supplies its "id" query
                    // parameter, which reaches showTreatDialog as goodsId.
                    it.router.contains("/order/payment?")
                }?.router?.let { router ->
                    orderId = Uri.parse(router).getQueryParameter("id")
                }
        }

        return Triple(storyId, ids.second, orderId)
    }

    fun showTreatDialog(
        ctx: Activity,
        mediaId: String,
        storyId: String,
        chapterId: String,
        lotteryId: Int,
        goodsId: String?) {
        // 如果在播放，暂停
        val player = PlayerManager.instance
        if (player.isPlaying()) {
            player.pause()
        }

        // needLogin is true only when no times remain and the user is logged out. For example,
        // remainingTimes 0 while logged out gives the login texts, while remainingTimes 2 gives
        // the play texts even when logged out.
        val needLogin = !(remainingTimes > 0 || UserSession.isLogin())

        val service = Router.getServiceInstance(IDidiTreatService::class.java)
        if (service != null) {
            val msg = ctx.getString(if (needLogin) R.string.story_treat_gologin_tips else R.string.story_treat_tips)
            val btnOK = ctx.getString(if (needLogin) R.string.story_treat_go_login else R.string.story_treat_go_play)
            // Each callback sends a treat_join event with its own choose value. onOK opens
            // /story/treat and passes an empty goodsId as null, and onClickNo opens login.
            service.showTreatDialog(
                msg, btnOK, needLogin,
                onOK = {
                    val path = "/story/treat"

                    val post = ARouter.getInstance().build(path)
                        .withString("audioIds", mediaId)
                        .withString("goodsId", if ((goodsId?.length?:0) > 0) goodsId else null)
                        .withInt("remainingTimes", remainingTimes)
                        .withInt("lotteryId", lotteryId)

                    post.navigation(ctx)

                    ttreatJoin(
                        AppConfig.application,
                        audioId = storyId,
                        chapterId = chapterId,
                        leftTimes = remainingTimes,
                        refer = PlayingTracker.getRefer() ?: "",
                        choose = "join_treat"
                    )

                    AnalyticsEvent.AnalyticsEventBuilder(AppConfig.application)
                        .setEventId("apg_cqwyw").build().send()
                },
                onClickNo = {
                    // 前往登录
                  Router.navigateToLogin(ctx, extra = "treat")

                    ttreatJoin(
                        AppConfig.application,
                        audioId = storyId,
                        chapterId = chapterId,
                        leftTimes = remainingTimes,
                        refer = PlayingTracker.getRefer() ?: "",
                        choose = "go_login"
                    )
                },
                onDismiss = {
                    ttreatJoin(
                        AppConfig.application,
                        audioId = storyId,
                        chapterId = chapterId,
                        leftTimes = remainingTimes,
                        refer = PlayingTracker.getRefer() ?: "",
                        choose = "close"
                    )


                    AnalyticsEvent.AnalyticsEventBuilder(AppConfig.application)
                        .setEventId("apg_cqgb").build().send()
                })
        }

        // This alert event is sent even when the service is missing and no dialog appears.
        ttreatAlert(ctx, audioId = storyId, chapterId = chapterId,
            refer = PlayingTracker.getRefer() ?: "")
    }

    fun ttreatAlert(ctx: Context,
                    type: String = "vip_audio", //内容类型
                    audioId: String? = null, //音频id
                    chapterId: String? = null, //音频chapter id
                    refer: String) {
        EventBuilder.Builder(ctx)
            .event("treat_alert_show")
            .putString("audio_type", type)
            .putString("audio_id", audioId)
            .putString("chapter_id", chapterId)
            .putString("refer", refer)
            .send()
    }

    fun ttreatJoin(ctx: Context,
                   type: String = "vip_audio", //内容类型
                   audioId: String? = null, //音频id
                   chapterId: String? = null, //音频chapter id
                   leftTimes: Int? = null,
                   refer: String,
                   choose: String? = null) {
        // status is read when the event is sent, so after a login it can differ from the state
        // when the dialog opened.
        EventBuilder.Builder(ctx)
            .event("treat_join")
            .putString("audio_type", type)
            .putString("audio_id", audioId)
            .putString("chapter_id", chapterId)
            .putString("refer", refer)
            .putString("status", if (UserSession.isLogin()) "login" else "unlogin")
            .putInteger("left_times", leftTimes)
            .putString("choose", choose)
            .send()
    }
}
