package com.seldatra.ilisten.mine.dispatch

import android.content.Context
import android.os.Bundle
import app.buying.Router
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme

class UserSettingDispatch(scheme: Scheme) : BaseDispatch(scheme) {
    /**
     * Opens the settings page; the scheme's parameters and args are not used.
     */
    override fun handle(activity: Context, fragment: Bundle?, args: Bundle?) {
        Router.buildPostcard("/mine/setting").navigation(activity)
    }
}
