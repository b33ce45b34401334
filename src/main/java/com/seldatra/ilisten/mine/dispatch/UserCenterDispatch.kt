/*
 * Maps user-center scheme paths to mine, order and profile screens and ignores unknown paths. The
 * assets and wallet paths pass an orientation chosen from the current screen shape. Profile opens
 * go through openProfile, which checks a feature flag and the id.
 */
package com.seldatra.ilisten.mine.dispatch

import android.content.Context
import android.os.Bundle
import app.buying.Router
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.base.router.SchemeRouter
import app.feature.FeatureGate

class UserCenterDispatch(scheme: Scheme) : BaseDispatch(scheme) {
    override fun handle(activity: Context, fragment: Bundle?, args: Bundle?) {
        when (scheme.path2) {
            "/user/assets" -> {
                // 屏幕方向
                val point = DisplayUtils.getScreenSizeFor(activity)
                // A width greater than the height picks 6 and anything else picks 7, so a square
                // screen also gets 7.
                val screenOrientation = if (point.x > point.y) 6 else 7
                // The assets screen is used only when /comic/info is registered with SchemeRouter;
                // otherwise this path falls back to the same recharge page as /user/wallet.
                if (SchemeRouter.isRegistered("/comic/info")) {
                    Router.buildPostcard("/user/assets").withInt("orientation", screenOrientation)
                        .navigation(activity)
                } else {
                    Router.buildPostcard("/order/rchg").withInt("orientation", screenOrientation)
                        .navigation(activity)
                }
            }
            "/user/wallet" -> {
                // 屏幕方向
                val point = DisplayUtils.getScreenSizeFor(activity)
                val screenOrientation = if (point.x > point.y) 6 else 7
                Router.buildPostcard("/order/rchg").withInt("orientation", screenOrientation)
                    .navigation(activity)
            }
            "/user/center" -> {
                val id = scheme.getQueryParam("id")
                // With an id, this path defers entirely to openProfile, so when show_user_profile
                // is off it opens nothing rather than the own user center.
                if (!id.isNullOrEmpty()) {
                    openProfile(activity, id)
                } else {
                    Router.buildPostcard("/mine/user/center").navigation(activity)
                }
            }
            "/user/profile" -> {
                // A missing or empty id means nothing opens.
                openProfile(activity, scheme.getQueryParam("id"))
            }
            "/user/profile/edit" -> {
                Router.buildPostcard("/mine/user/edit")
                    .withString("type", "profile")
                    .navigation(activity)
            }
            "/user/tag/edit" -> {
                Router.buildPostcard("/mine/user/edit")
                    .withString("type", "tag")
                    .navigation(activity)
            }
            "/user/setting" -> {
                Router.buildPostcard("/mine/setting").navigation(activity)
            }
            "/user/info" -> {
                // Opens the edit screen with no type extra, unlike the profile and tag edit paths.
                Router.buildPostcard("/mine/user/edit").navigation(activity)
            }
            "/user/setting/software" -> {
                Router.buildPostcard("/mine/setting/software").navigation(activity)
            }
        }
    }

    /**
     * Returns silently, with no message, when the show_user_profile feature is disabled or the id
     * is null or empty.
     */
    private fun openProfile(context: Context, id: String?) {
        if (!FeatureGate.isFeatureEnabled("show_user_profile")) {
            return
        }
        if (!id.isNullOrEmpty()) {
            Router.buildPostcard("/mine/profile")
                .withString("user_id", id)
                .navigation(context)
        }
    }
}
