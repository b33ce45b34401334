/*
 * Routes the scheme to the in-app ICP record code settings page and ignores its query and the
 * bundle arguments.
 */
package com.seldatra.ilisten.mine.dispatch

import android.content.Context
import android.os.Bundle
import app.buying.Router
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme

class ICPRecCodeDispatch(scheme: Scheme): BaseDispatch(scheme) {
    override fun handle(activity: Context, fragment: Bundle?, args: Bundle?) {
        Router.openPathOrUrl(activity, "/setting/icpRecCode")
    }
}
