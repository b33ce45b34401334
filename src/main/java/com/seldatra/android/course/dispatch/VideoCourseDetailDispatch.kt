/*
 * Handles scheme links for a video course detail page, and acts only when path2 is "/video/info"
 * or "/course/video/info". It requires an id query value, then passes chapter, origin, full-screen
 * and instance options on to the "/course/video/info" route.
 */
package com.seldatra.android.course.dispatch

import android.content.Context
import android.os.Bundle
import com.seldatra.android.ActivityTracker
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.course.R
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme

class VideoCourseDetailDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    override fun handle(activity: Context, extra: Bundle?, options: Bundle?) {
        val path2 = scheme.path2
        if (path2 == "/video/info" || path2 == "/course/video/info") {
            val courseId = scheme.getQueryParam("id")
            if (courseId.isNullOrEmpty()) {
                ToastUtils.showResId(activity, R.string.cmm_prams_error)
                return
            }
            val postcard = ActivityTracker.getRouter().build("/course/video/info").apply {
                withString("courseId", courseId)
                // The lowercase chapterid key is tried first, with chapterId as the fallback;
                // either one fills the same chapterId extra.
                scheme.getQueryParam("chapterid")?.let {
                    withString("chapterId", it)
                } ?: scheme.getQueryParam("chapterId")?.let {
                    withString("chapterId", it)
                }
                scheme.getQueryParam("from")?.let {
                    withString("from", it)
                }
                if (scheme.getQueryParam("isFullScreen") == "1") {
                    withBoolean("isFullScreen", true)
                }
                if (scheme.getQueryParam("isInstance") == "1") {
                    withBoolean("isInstance", true)
                } else if (scheme.getQueryParam("hasFinish")?.toBoolean() == true) {
                    withBoolean("isInstance", true)
                }
            }
            postcard.navigation(activity)
        }
    }

}
