/*
 * Maps the favorites and history scheme paths to two list screens, adding type "V" for the video
 * variants; any other path is ignored.
 */
package com.seldatra.ilisten.mine.dispatch

import android.content.Context
import android.os.Bundle
import app.buying.Router
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme

class PocketDispatch(scheme: Scheme) : BaseDispatch(scheme) {
    override fun handle(activity: Context, fragment: Bundle?, args: Bundle?) {
        when (scheme.path2) {
            "/user/favorite/audio" -> {
                Router.buildPostcard("/mine/favoritelist").navigation(activity)
            }
            "/user/favorite/video" -> {
                Router.buildPostcard("/mine/favoritelist").withString("type", "V").navigation(activity)
            }
            "/user/history/audio", "/user/play/history" -> {
                Router.buildPostcard("/mine/history").navigation(activity)
            }
            "/user/history/video" -> {
                Router.buildPostcard("/mine/history").withString("type", "V").navigation(activity)
            }
        }
    }
}
