/*
 * Turns a story id into a ready-to-play PlayVO and a StoryPlaylist for the player. prepare loads
 * the story detail, from the local store unless a fresh fetch is forced or the checker rejects it,
 * then genPlayVO picks the chapter and resume position and buildPlayItem turns the chapters into
 * StoryMedia entries. The two public entry points both run prepare: one also hands the playlist
 * and a pending position to PlayerManager, the other combines the result with a parental content
 * rating. PlayerManager's current story and media are read both to choose the chapter and to reuse
 * the playing StoryMedia object.
 */
package com.seldatra.ilisten.story.usecase

import app.buying.Router
import app.media.MediaIds
import app.story.db.Chapter
import app.story.db.Story
import app.story.db.StoryDetail
import app.story.model.PlayVO
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.ilisten.base.utils.ImageUrlHelper2
import com.seldatra.ilisten.service.IParentalControlService
import com.seldatra.ilisten.service.IRecentPlayService
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.play.StoryMedia
import com.seldatra.ilisten.story.play.StoryPlaylist
import com.seldatra.ilisten.story.repo.StoryRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import resource.Resource

class PrepareCase {

    private val tag = "Prepare"

    /**
     * Lazy fields are created on first use, so building a PrepareCase does no service lookup or
     * repository setup.
     */
    private val storyRepo by lazy {
        StoryRepo()
    }
    private val recentPlayService by lazy {
        Router.getService(IRecentPlayService::class.java)
    }
    private val parentalControlService by lazy {
        Router.getServiceInstance(IParentalControlService::class.java)
    }
    private val logger by lazy {
        StoryChecker(tag)
    }

    fun flowPrepareWithContentRated(
        storyId: String,
        forceFetch: Boolean,
        chapterId: String? = null,
        traceKey: String? = null,
    ): Flow<Resource<PlayVO>> {
        // Each of the two flows emits exactly one value, so combine emits a single result once
        // both the story and the rating are ready.
        val flowPrepare = flow {
            val vo = prepare(storyId, chapterId, forceFetch, traceKey)
            emit(vo)
        }
        val flowParentalControl = flow {
            val rate = parentalControlService?.getContentRated("A", storyId)
            emit(rate)
        }
        return flowPrepare.combine(flowParentalControl) { vo, rate ->
            logger.log(tag) {
                "PREPARE[${traceKey ?: ""}]:${vo?.story?.storyId}, contentRated=${vo?.chapterIndex}"
            }
            if (vo != null) {
                // A missing service or rating counts as 0, and only a 0 result installs the story
                // as PlayerManager's playlist here.
                vo.chapterIndex = rate?.first ?: 0
                vo.title = rate?.second
                if (vo.chapterIndex == 0) {
                    vo.story?.let {
                        PlayerManager.setStoryList(listOf(it), storyId, null, null)
                    }
                }
                Resource.success(vo)
            } else {
                // Reached when prepare returned null, meaning no story detail could be loaded
                // locally or fetched.
                Resource.error("", null)
            }
        }
    }

    /**
     * Picks a chapter by falling through sources in priority order, each step running only while
     * chapterId is still empty: the requested chapter if the detail contains it, the media
     * PlayerManager is playing for this same story, the recent-play record if its chapter still
     * exists, and finally the first non-generated chapter. Example: no requested chapter, another
     * story playing, and a recent record for chapter c7 at 42000 ms gives chapterId c7 with
     * lastPos 42000.
     */
    private suspend fun genPlayVO(d: StoryDetail, s: String?): PlayVO {
        val m = PlayVO()
        m.storyId = d.storyId
        if (m.chapterId.isEmpty() && !s.isNullOrEmpty()) {
            val chp = findChapter(d, s)
            if (chp != null) {
                m.chapterId = chp.chpId
                m.durationMs = chp.duration
            }
        }
        if (m.chapterId.isEmpty()) {
            val pm = PlayerManager
            if (pm.isCurrentStory(m.storyId)) {
                val media = pm.currentMedia
                if (media != null) {
                    m.chapterId = media.chapterId ?: ""
                    m.durationMs = media.duration
                }
            }
        }
        logger.log(tag) { "prepare[${m.storyId}], 1, ${JSONUtils.toJson(m)}" }

        if (m.chapterId.isEmpty()) {
            // A recent record whose chapter is no longer in the detail is ignored and leaves
            // chapterId empty for the next fallback.
            val recente = recentPlayService.getRecentPlay("A", m.storyId)
            if (recente != null) {
                val chp = findChapter(d, recente.contentItemId)
                if (chp != null) {
                    m.chapterId = recente.contentItemId
                    m.lastPos = recente.lastPositionMs
                }
            }
            logger.log(tag) { "prepare[${m.storyId}], 2, ${JSONUtils.toJson(m)}" }
        }

        if (m.chapterId.isEmpty()) {
            // If every chapter is generated or the list is null, chapterId stays empty and the
            // later steps skip.
            val chapter = d.chapters?.takeIf { it.isNotEmpty() }?.firstOrNull { !it.isGenerated }
            if (chapter != null) {
                m.chapterId = chapter.chpId
                m.durationMs = chapter.duration
            }
        }

        // Fills in a resume position only when the chosen chapter has none yet, and only from a
        // record for that same chapter.
        if (m.chapterId.isNotEmpty() && m.lastPos <= 0) {
            val recente = recentPlayService.getRecentPlay("A", m.storyId)
            if (recente != null && recente.contentItemId == m.chapterId) {
                m.chapterId = recente.contentItemId ?: ""
                m.lastPos = recente.lastPositionMs
            }
            logger.log(tag) { "prepare[${m.storyId}], 3, ${JSONUtils.toJson(m)}" }
        }

        // The recent-play and fallback branches can leave duration unset, so it is looked up from
        // the chapter here as a last step.
        if (m.chapterId.isNotEmpty() && m.durationMs <= 0) {
            val chapter = findChapter(d, m.chapterId)
            if (chapter != null) {
                m.durationMs = chapter.duration
            }
        }
        return m
    }

    private fun findChapter(d: StoryDetail, chapterId: String?): Chapter? {
        return d.chapters?.firstOrNull { it.chpId == chapterId }
    }

    private suspend fun prepare(
        storyId: String,
        chapterId: String? = null,
        forceFetch: Boolean,
        traceKey: String? = null,
    ): PlayVO? {
        logger.log(tag) {
            "prepare[${storyId}], in, chpId=${chapterId}, force=${forceFetch}"
        }

        // Becomes true only when the network fetch ran, and is passed on as PlayVO.refreshed.
        var whetherRefreshed = false
        var sty: StoryDetail? = null
        // forceFetch skips the local copy entirely and always fetches.
        if (!forceFetch) {
            sty = storyRepo.getLocalFullStory(storyId)
            if (sty == null) {
                logger.log(tag) { "prepare[${storyId}], local null" }
            }
        }
        if (sty == null || !logger.isValid(sty)) {
            val autoPlay = PlayerManager.isAutoPlayEnabled
            val res = storyRepo.fetchStory(storyId, autoPlay, traceKey)
            // The fetch result's data may be null, in which case prepare returns null.
            sty = res.data
            whetherRefreshed = true
            logger.log(tag) { "prepare[${storyId}], fetched" }
        }

        if (sty != null) {
            var pvo = genPlayVO(sty, chapterId)
            pvo.story = buildPlayItem(sty)
            pvo.refreshed = whetherRefreshed
            logger.log(tag) {
                val chp = findChapter(sty, pvo.chapterId)
                "prepare[${storyId}], prepared, chp=${pvo.chapterId}/${chp?.name}, whetherRefreshed=$whetherRefreshed"
            }
            return pvo
        }

        return null
    }

    /**
     * 更新播放列表
     */
    suspend fun prepareAndUpdatePlayList(
        storyId: String,
        chapterId: String? = null,
        forceFetch: Boolean,
        traceKey: String? = null,
    ): PlayVO? {
        // prepare
        val pvo = prepare(storyId, chapterId, forceFetch, traceKey)

        // Nothing is handed to the player when prepare failed or the detail had no story record.
        pvo?.story?.let {
            // The pending position is keyed by the joined story and chapter ids and is recorded
            // before the playlist is set.
            val key = MediaIds.joinStoryChapter(pvo.storyId, pvo.chapterId)
            val pm = PlayerManager
            pm.setPendingPositionIfAbsent(key, pvo.lastPos)
            pm.setStoryList(listOf(it), storyId, null, null)
        }
        return pvo
    }

    private fun buildPlayItem(d: StoryDetail): StoryPlaylist? {
        // Without a story record there is no playlist, so PlayVO.story stays null.
        val story = d.story ?: return null
        val item = StoryPlaylist(
            storyId = story.styId,
            storyName = story.name ?: "",
            storyIcon = ImageUrlHelper2.getSizeUrl(story.cover, 20),
            storyIndex = story.type,
        )
        d.chapters?.let {
            val migrateCurrent = true
            val pm = PlayerManager
            // When this story is already playing, its current media object is passed down so the
            // matching chapter reuses it instead of getting a new StoryMedia.
            val isCurrentPlaylist = migrateCurrent && pm.isCurrentStory(item.storyId)
            val media = if (migrateCurrent) pm.currentMedia else null

            val map: MutableMap<Int, List<StoryMedia>> = mutableMapOf()
            // Chapters are built in slices of 500 keyed by slice index; mutableMapOf keeps
            // insertion order, so flattening restores the original chapter order. For example,
            // 1200 chapters become slices of 500, 500 and 200 under keys 0, 1 and 2.
            it.chunked(500).mapIndexed { index, chapters ->
                map[index] = buildMediaList(chapters, story, item.storyName, isCurrentPlaylist, media)
            }
            item.mediaList = map.flatMap { entry -> entry.value }.toList()
        }
        return item
    }

    private fun buildMediaList(
        chapters: List<Chapter>,
        story: Story,
        headTitle: String,
        isCurrentPlaylist: Boolean,
        currentMedia: StoryMedia?,
    ): MutableList<StoryMedia> {
        val medias = mutableListOf<StoryMedia>()
        // Generated chapters are skipped, so the media list can be shorter than the chapter list.
        chapters.forEach chp@{ c ->
            if (c.isGenerated) return@chp
            // Reuse needs all three conditions: the story is current, a media is playing, and its
            // chapterId equals this chapter's id.
            val media = if (isCurrentPlaylist && currentMedia != null && currentMedia.chapterId == c.chpId) {
                currentMedia
            } else {
                StoryMedia().apply {
                    mediaId = StoryMedia.createMediaId(story.styId, c.chpId)
                    displayCoverUri = story.styId
                    chapterId = c.chpId

                    duration = c.duration
                    autoPlay = story.canFollow == 1

                    chapterType = c.chpType
                    story.intro?.let {
                        intro = it
                    }
                }
            }
            // These fields are overwritten on reused and new media alike, so a reused entry picks
            // up the latest chapter and story values.
            media.apply {
                title = c.name ?: ""
                description = headTitle
                album = story.name ?: ""
                category = c.url ?: ""
                needPay = c.isFree

                chapterIndex = story.type
                type = story.kind
                // Free chapters always have their progress reset to 0; other chapters keep
                // whatever progress the object already had.
                if (c.isFree) {
                    progress = 0
                }
                autoPlay = story.canFollow == 1

                artist = story.name ?: ""
            }

            medias.add(media)
        }
        return medias
    }
}
