/*
 * Reports a click or playend action on a media item to the server in the background, but only when
 * a user is logged in.
 */
package com.seldatra.ilisten.story.repo

import network.result.BaseRepo
import com.seldatra.android.player.model.Media
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.MediaIds
import story.request.UserActionApi
import session.UserSession

class UserActionRepo : BaseRepo() {

    fun postAction(
        media: Media,
        action: String,
        positionMs: Long
    ) {
        if (!UserSession.isLoggedIn()) {
            // 未登录，忽略
            return
        }
        // Fire-and-forget on the IO dispatcher: the caller returns at once and gets no result, and
        // the scope is not kept, so nothing here cancels the request.
        CoroutineScope(Dispatchers.IO).launch {
            val (category, id) = with(MediaIds) { media.splitMediaId() }
            // Any action other than these two ends the coroutine without sending a request.
            val actionType = when (action) {
                "click" -> 1
                "playend" -> 2
                else -> return@launch
            }
            // Integer division truncates, so 90500 ms becomes 90 s.
            val positionSec = (positionMs / 1000).toInt()
            UserActionApi().reportUserAction(category, id, actionType, positionSec)
        }
    }
}
