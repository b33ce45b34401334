/*
 * Handles a scheme link that opens a topic's content list: it reads id and title from the query
 * and navigates to the topic content route, or shows an error toast when id is missing.
 */
package com.seldatra.android.course.dispatch

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.buying.Router
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.course.R
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme

class TopicContentListDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    override fun handle(activity: Context, extra: Bundle?, options: Bundle?) {
        val topicId = scheme.getQueryParam("id")
        val title = scheme.getQueryParam("title")
        // TextUtils.isEmpty treats null and "" alike, so navigation needs a real id, while title
        // may still be null.
        if (TextUtils.isEmpty(topicId)) {
            ToastUtils.showResId(activity, R.string.cmm_prams_error)
            return
        }
        val postcard = Router.buildPostcard("/course/topic/content").apply {
            withString("topicId", topicId)
            withString("title", title)
            // Only the exact value "1" adds the isInstance extra; any other value leaves it unset.
            if (scheme.getQueryParam("isInstance") == "1") {
                withBoolean("isInstance", true)
            }
        }
        postcard.navigation(activity)
    }
}
