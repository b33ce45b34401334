/*
 * Handles only the /user/login scheme path. When no session is logged in, it opens a login screen
 * tagged with loginAction "login", choosing the activation flow or the regular screen by
 * FeatureGate.isActivateFlow.
 */
package com.seldatra.ilisten.mine.dispatch

import android.content.Context
import android.os.Bundle
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.mine.R
import session.UserSession
import app.feature.FeatureGate
import com.seldatra.android.ActivityTracker

class LoginDispatch(scheme: Scheme) : BaseDispatch(scheme) {
    override fun handle(activity: Context, fragment: Bundle?, args: Bundle?) {
        if (scheme.path2 == "/user/login") {
            if (UserSession.isLoggedIn) {
                // When the user is already logged in, the only result is a toast, with no
                // navigation.
                ToastUtils.showResId(activity, R.string.mine_login_dispatch_login_already)
                return
            }
            val path =
                if (FeatureGate.isActivateFlow) "/app/login/activate" else "/mine/login"
            val postcard = ActivityTracker.getInstance()
                .build(path)
                .withString("loginAction", "login")
            // Every scheme query parameter is forwarded as a string extra, so the login screen
            // receives whatever the link carried.
            for ((k, v) in scheme.getQueryParams()) {
                postcard.withString(k, v)
            }
            postcard.navigation(activity)
        }
    }
}
