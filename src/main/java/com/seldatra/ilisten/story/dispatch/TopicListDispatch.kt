/*
 * Validates a topic id from the scheme, then opens the topic content route with topicId and title,
 * optionally flagged isInstance.
 */
package com.seldatra.ilisten.story.dispatch

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.buying.Router
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.story.R

class TopicListDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    override fun handle(activity: Context, params: Bundle?, extras: Bundle?) {
        val topicId = scheme.getQueryParam("id")
        val title = scheme.getQueryParam("title")
        // A missing or empty id shows the parameter-error toast and stops; title is not checked
        // and may be null.
        if (TextUtils.isEmpty(topicId)) {
            ToastUtils.showResId(activity, R.string.cmm_prams_error)
            return
        }
        val postcard = Router.buildPostcard("/course/topic/content")
            .withString("topicId", topicId)
            .withString("title", title)
        // Only the exact value "1" sets isInstance; unlike AudioPlayDispatch, hasFinish is not
        // consulted here.
        if (scheme.getQueryParam("isInstance") == "1") {
            postcard.withBoolean("isInstance", true)
        }
        postcard.navigation(activity)
    }
}
