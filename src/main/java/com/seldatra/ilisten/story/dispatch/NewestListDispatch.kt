/*
 * Navigates to the "/content/newest" route for every scheme it receives. It reads no query
 * parameters and ignores params and extras, so there is no error path.
 */
package com.seldatra.ilisten.story.dispatch

import android.content.Context
import android.os.Bundle
import app.buying.Router
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme

/**
 * 最新上架列表
 */
class NewestListDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    override fun handle(activity: Context, params: Bundle?, extras: Bundle?) {
        Router.buildPostcard("/content/newest")
            .navigation(activity)
    }
}
