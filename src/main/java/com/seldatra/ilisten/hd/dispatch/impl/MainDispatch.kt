/*
 * Handles the root link by navigating to the "/app/main" route from the given context; the link's
 * args and extras are not forwarded.
 */
package com.seldatra.ilisten.hd.dispatch.impl

import android.content.Context
import android.os.Bundle
import app.buying.Router
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme

/** The root link ("/"): opens the main screen. */
class MainDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    override fun handle(activity: Context, args: Bundle?, extras: Bundle?) {
        Router.buildPostcard("/app/main").navigation(activity)
    }
}
