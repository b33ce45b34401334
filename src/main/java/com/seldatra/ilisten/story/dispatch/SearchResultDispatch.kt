package com.seldatra.ilisten.story.dispatch

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.buying.Router
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.story.R

/**
 * 搜索结果: opens the search screen on the results of a keyword, in the tab the link names
 * ("tab_audio", "tab_video", "tab_topic" ...) or the overview without one.
 */
class SearchResultDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    override fun handle(activity: Context, params: Bundle?, extras: Bundle?) {
        val keyword = scheme.getQueryParam("keyword")
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showResId(activity, R.string.search_input_keyword)
            return
        }
        Router.buildPostcard("/story/search")
            .withString("keyword", keyword)
            .withString("tab", scheme.getQueryParam("tab"))
            .navigation(activity)
    }
}
