package com.seldatra.ilisten.story.dispatch

import android.content.Context
import android.os.Bundle
import app.buying.Router
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme

/**
 * 搜索页: opens the search screen, with the keyword of the link filled in when it has one.
 */
class SearchDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    override fun handle(activity: Context, params: Bundle?, extras: Bundle?) {
        Router.buildPostcard("/story/search")
            .withString("keyword", scheme.getQueryParam("keyword"))
            .navigation(activity)
    }
}
