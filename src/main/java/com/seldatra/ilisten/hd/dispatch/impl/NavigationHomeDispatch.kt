/*
 * Saves the scheme's id as the navigation id in AppConfig, then navigates to /app/main, passing
 * position on as a string extra.
 */
package com.seldatra.ilisten.hd.dispatch.impl

import android.content.Context
import android.os.Bundle
import app.buying.Router
import com.seldatra.android.AppConfig
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme

class NavigationHomeDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    override fun handle(activity: Context, args: Bundle?, extras: Bundle?) {
        // Both params are forwarded as read, null included.
        val id = scheme.getQueryParam("id")
        AppConfig.setNavId(id)
        val position = scheme.getQueryParam("position")
        Router.buildPostcard("/app/main")
            .withString("position",position)
            .navigation(activity)
    }
}
