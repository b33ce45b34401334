/*
 * Loads story data and drives playback for a story screen. The flow of stories comes from the
 * repository and runs on the IO dispatcher. loadStory returns the local copy when the checker
 * accepts it, and fetches from the server when it does not or when a refresh is forced.
 * prepareAndPlay prepares the play list through PrepareCase, works out a start position, and hands
 * the media id to PlayerManager, or only pauses when the toggle hits the chapter that is already
 * playing.
 */
package com.seldatra.ilisten.story.usecase

import app.bigdata.BigDataVO
import app.buying.Router
import app.story.db.Story
import app.story.db.StoryDetail
import app.story.model.PlayVO
import com.seldatra.ilisten.content.uc.BigDataUC
import com.seldatra.ilisten.service.IRecentPlayService
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.play.StoryMedia
import com.seldatra.ilisten.story.repo.StoryRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import resource.Resource

class StoryCase {
    companion object
    private val storyRepo by lazy { StoryRepo() }
    private val recentPlayService by lazy {
        Router.getService(IRecentPlayService::class.java)
    }

    private val logger by lazy { StoryChecker("StoryCase") }

    suspend fun fetchContent(page: String): Resource<BigDataVO> {
        return BigDataUC().fetchBigData(page, "A")
    }

    fun flowStory(storyId: String): Flow<StoryDetail?> = flow {
        // Emissions are compared only by story.updatedAt, so updates that leave that timestamp
        // unchanged are dropped; two null stories count as equal.
        storyRepo.flowStory(storyId).distinctUntilChanged { old, new ->
            old?.story?.updatedAt == new?.story?.updatedAt
        }.apply { emitAll(this) }
    }.flowOn(Dispatchers.IO)

    suspend fun fetchStory(storyId: String) = storyRepo.getLocalFullStory(storyId)

    suspend fun fetchStoryDetail(storyId: String): Story? = storyRepo.getLocalPlayProgress(storyId)

    /**
     * 加载 Story 详情
     * @param bothChapter 为 true 时跳过本地缓存，直接从服务端获取
     */
    suspend fun loadStory(storyId: String, bothChapter: Boolean, from: String): Resource<StoryDetail> {
        if (!bothChapter) {
            // A local story is used only if the checker accepts it; otherwise the code falls
            // through to the network fetch.
            val local = fetchStory(storyId).takeIf { logger.isValid(it) }
            if (local != null) {
                val result = Resource.success(local)
                logger.log("StoryCase") { "loadStory[$storyId], local" }
                return result
            }
        }

        // The remote fetch also passes the player's current auto-play setting, and the log records
        // the result code.
        return storyRepo.fetchStory(
            storyId, PlayerManager.instance.isAutoPlayEnabled, from
        ).also {
            logger.log("StoryCase") { "loadStory[$storyId], fetched, force=true, err=${it.code}" }
        }
    }

    suspend fun prepare(storyId: String, albumId: String? = null, lazyPlay:Boolean = false, from: String? = null): PlayVO? {
        return PrepareCase().prepareAndUpdatePlayList(storyId, albumId, lazyPlay, from)
    }

    /**
     * 准备并播放（支持切换：当前正在播同一项时改为暂停，不重复刷新）
     * @return 是否已开始（或已切换为暂停）
     */
    suspend fun prepareAndPlay(
        storyId: String,
        chapterId: String?,
        position: Long?,
        needToggle: Boolean
    ): Boolean {
        val pm = PlayerManager.instance
        // Toggle case: when this chapter is already playing, it pauses and reports true without
        // preparing again; a null chapterId is compared as an empty string.
        if (needToggle && pm.isChapterPlaying(storyId, chapterId ?: "")) {
            pm.pause()
            return true
        }
        // Playback of a different story is paused before the new one is prepared.
        if (pm.isPlaying() && !pm.isCurrentStory(storyId)) pm.pause()
        // If prepare returns no PlayVO, nothing is played and the method returns false.
        val info = prepare(storyId, chapterId, from = "prepareAndPlay") ?: return false
        val finalId = StoryMedia.createMediaId(info.storyId, info.chapterId)
        logger.log("StoryCase") { "prepare[$storyId], play, $finalId, pos=v${info.lastPos}" }
        // 计算起播位置：仅当 MediaPlayer 重准备（不是继续播放）时才恢复 lastPos
        val positionMs = PlayPositionResolver().resolvePlayPosition(
            if(pm.isPlayingMedia(finalId)) -1L else info.lastPos,
            info.durationMs,
            position
        )
        // The toggle flag is also passed to the player.
        pm.playMediaWithToggle(finalId, positionMs, needToggle)
        return true
    }
}
