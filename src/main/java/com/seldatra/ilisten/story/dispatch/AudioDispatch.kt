/*
 * Routes a scheme whose path2 is "/audio/info" to the story detail screen with a fade transition;
 * any other path does nothing.
 */
package com.seldatra.ilisten.story.dispatch

import android.content.Context
import android.os.Bundle
import app.buying.Router
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.story.R

class AudioDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    override fun handle(activity: Context, params: Bundle?, extras: Bundle?) {
        when (scheme.path2) {
            "/audio/info" -> {
                // A missing id returns without navigating, while a position that is absent or not
                // an integer becomes tab_index -1; for example, position=abc gives -1.
                Router.buildPostcard("/story/detail")
                    .withString("story_id", scheme.getQueryParam("id") ?: return)
                    .withInt("tab_index", scheme.getQueryParam("position")?.toIntOrNull() ?: -1)
                    .withTransition(R.anim.fade_in, R.anim.fade_out)
                    .navigation(activity)
            }
        }
    }
}
