/*
 * Opens the authorization list, with type "V" when the tab query is "video"; both branches go
 * through navigateOrLogin.
 */
package com.seldatra.ilisten.mine.dispatch

import android.content.Context
import android.os.Bundle
import app.buying.Router
import app.buying.navigateOrLogin
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme

class UserAuthListDispatch(scheme: Scheme) : BaseDispatch(scheme) {
    override fun handle(activity: Context, fragment: Bundle?, args: Bundle?) {
        val tab = scheme.getQueryParam("tab")
        // Any other tab value, or no tab at all, opens the list without a type extra.
        if (tab == "video") {
            val postcard = Router.buildPostcard("/mine/auth/list")
                .withString("type", "V")
            postcard.navigateOrLogin(activity)
        } else {
            Router.buildPostcard("/mine/auth/list").navigateOrLogin(activity)
        }
    }
}
