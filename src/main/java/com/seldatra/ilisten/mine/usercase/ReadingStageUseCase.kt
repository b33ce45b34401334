/*
 * Caches, clears and broadcasts the reading stage through MineRepo, and every change ends with a
 * RightAgeRangeEvent; a null stage means it was reset.
 */
package com.seldatra.ilisten.mine.usercase

import bus.EventBus
import app.content.model.ReadingStage
import app.event.RightAgeRangeEvent
import com.seldatra.ilisten.mine.AccountManager
import com.seldatra.ilisten.mine.repo.MineRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.UserSession

class ReadingStageUseCase {
    // 向其他页面通知年龄段发生变化
    fun postReadingStage(reading: ReadingStage?) {
        EventBus.getDefault().post(RightAgeRangeEvent(reading))
    }

    fun resetReadingStage() {
        val repo = MineRepo()
        repo.clearReadingStage()
        postReadingStage(null)
    }

    // 仅在用户手动设置且已登录时远程更新
    fun saveReadingStage(reading: ReadingStage, byUser: Boolean = false) {
        // The flag is written onto the caller's object, so it travels into the cache, the remote
        // update and the event.
        reading.byUser = byUser
        val repo = MineRepo()
        if (byUser && UserSession.isLoggedIn()) {
            // This runs on a separate IO scope and is not awaited, so caching, syncing and posting
            // go ahead at once whatever its outcome.
            CoroutineScope(Dispatchers.IO).launch {
                repo.updateReadingStage(reading)
            }
        }
        repo.cacheReadingStage(reading)
        AccountManager.syncUserData()
        postReadingStage(reading)
    }
}
