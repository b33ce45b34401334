/*
 * Handles player schemes: "/audio/player" opens the player screen with no transition, and
 * "/audio/play" prepares playback of a story. Playback uses the scheme's id and chapter, except
 * when cover=0 and the play list is non-empty; then the current media's chapterName serves as the
 * story id. A live FragmentActivity that is not a NonDisplayActivity gets a PreparePlayDialog, and
 * any other context goes to "/story/prepare" with the same choice as extras.
 */
package com.seldatra.ilisten.story.dispatch

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.buying.Router
import com.alibaba.android.arouter.launcher.ARouter
import com.seldatra.android.NonDisplayActivity
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.ui.PreparePlayDialog

class AudioPlayDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    override fun handle(activity: Context, params: Bundle?, extras: Bundle?) {
        when (scheme.path2) {
            "/audio/player" -> {
                ARouter.getInstance()
                    .build("/story/player")
                    .withTransition(0, 0)
                    .navigation(activity)
            }
            "/audio/play" -> {
                handlePlayDispatch(activity)
            }
        }
    }

    private fun handlePlayDispatch(context: Context) {
        //上次播放, 还是当前播放
        val forceGoDetail = scheme.getQueryParam("cover") == "0"
        // For example, cover=0 with a non-empty play list gives false, so the current media is
        // used; cover=0 with an empty list, or any other cover value, gives true.
        val useHistoryPlay = !forceGoDetail || PlayerManager.instance.getPlayList().isEmpty()
        // A finishing activity, a NonDisplayActivity or a non-activity context falls through to
        // the route branch instead.
        if (context !is NonDisplayActivity && context is FragmentActivity && !context.isFinishing) {
            val storyId = if (useHistoryPlay) {
                scheme.getQueryParam("id")
            } else {
                PlayerManager.instance.currentMedia?.chapterName
            }
            val chapterId = if (useHistoryPlay) {
                // cid is preferred over chapterid when both are present.
                scheme.getQueryParam("cid") ?: scheme.getQueryParam("chapterid")
            } else {
                null
            }
            // A null story id returns here silently, and no dialog is shown.
            PreparePlayDialog.newInstance(
                storyId ?: return,
                chapterId,
                null, null,
                scheme.getQueryParam("refer"),
                scheme.getQueryParams()
            ).showIn(context)
        } else {
            val b = Router.buildPostcard("/story/prepare")
            if (useHistoryPlay) {
                b.withString("storyId", scheme.getQueryParam("id") ?: return)
                val chapterId = scheme.getQueryParam("cid") ?: scheme.getQueryParam("chapterid")
                chapterId?.let {
                    b.withString("chapterId", it)
                }
            } else {
                val cd =
                    PlayerManager.instance.currentMedia?.chapterName ?: return
                b.withString("storyId", cd)
            }
            scheme.getQueryParam("from")?.let {
                b.withString("from", it)
            }
            // isInstance=1, or a hasFinish that String.toBoolean reads as true (case-insensitive
            // "true"), sets the flag; any other value leaves the extra unset.
            if (scheme.getQueryParam("isInstance") == "1" || true == (scheme.getQueryParam("hasFinish")?.toBoolean())) {
                b.withBoolean("isInstance", true)
            }
            b.navigation(context)
        }
    }
}
