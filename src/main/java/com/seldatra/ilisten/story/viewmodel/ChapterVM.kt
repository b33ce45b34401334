/*
 * Builds the chapter list for one story by combining the stored story detail with the user's play
 * progress, then flags whichever chapter matches the player's current media. Chapters from
 * StoryCase become DownloadChapter items, with group chapters removed and status seeded from play
 * state. Progress summaries are merged in by chapter id, and all of this runs on the IO
 * dispatcher. Factory passes the story id into the ViewModel.
 */
package com.seldatra.ilisten.story.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.buying.Router
import app.content.model.ContentSummary
import app.story.db.StoryDetail
import app.story.model.DownloadChapter
import app.story.model.toDownloadChapter
import session.UserSession
import com.seldatra.android.player.PlayerListener
import com.seldatra.ilisten.service.IPlayProgressService
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.usecase.StoryCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ChapterVM(
    private val storyId: String
) : ViewModel(), PlayerListener {

    private val trackedChapters: Flow<List<DownloadChapter>> =
        loadChapterFlow(storyId).map { chapters -> markPlaying(chapters) }
    val chapters: Flow<List<DownloadChapter>> =
        trackedChapters

    /**
     * Works on copies rather than mutating the incoming items. The matching chapter gets isCurrent
     * plus the player's isPlaying state, and any other chapter still marked current or playing is
     * cleared. Player state is read only when an upstream flow emits, because this runs inside
     * map.
     */
    private fun markPlaying(chapters: List<DownloadChapter>): List<DownloadChapter> {
        val currentChapterId = PlayerManager.instance.currentMedia?.chapterId
        return chapters.toMutableList().also { mutable ->
            chapters.forEachIndexed { index, chapter ->
                if (chapter.chapterId == currentChapterId) {
                    val currentChapter = mutable.getOrNull(index)?.copy()?.apply {
                        isCurrent = true
                        isPlaying = PlayerManager.instance.isPlaying()
                        status = playState
                    }
                    if (currentChapter != null) {
                        mutable[index] = currentChapter
                    }
                } else if (chapter.isCurrent || chapter.isPlaying) {
                    val resetChapter = mutable.getOrNull(index)?.copy()?.apply {
                        isCurrent = false
                        isPlaying = false
                        status = playState
                    }
                    if (resetChapter != null) {
                        mutable[index] = resetChapter
                    }
                }
            }
        }
    }

    private fun loadChapterFlow(storyId: String): Flow<List<DownloadChapter>> {
        val chaptersFlow = StoryCase().flowStory(storyId).map { detail ->
            detail?.toChapterItems()?.applyDownloadFlags()
        }
        val summaryFlow = Router.getService(IPlayProgressService::class.java).flowProgress(
            UserSession.currentUserId(),
            storyId,
            "A"
        )
        // combine emits only after both flows have emitted once, then re-runs on every emission
        // from either. A null story detail yields an empty list.
        return combine(chaptersFlow, summaryFlow) { chapters, summary ->
            chapters?.mergeProgress(summary).orEmpty()
        }.flowOn(Dispatchers.IO)
    }

    private fun StoryDetail?.toChapterItems(): List<DownloadChapter> {
        val rawChapters = this?.chapters.orEmpty()
        val type = this?.story?.type
        return rawChapters.map { rawChapter ->
            rawChapter.toDownloadChapter(type)
        }.filterNot { it.isGroupChapter() }
    }

    private fun List<DownloadChapter>.applyDownloadFlags(): List<DownloadChapter> {
        // Each chapter's status starts as its play state.
        forEach { item ->
            item.status = item.playState
        }
        return this
    }

    /**
     * Mutates the matching chapters in place, and only the first chapter whose id equals a
     * summary's intro is updated. status becomes the position in milliseconds when multiplied by
     * 1000. Progress is integer percent: status 30 with count 120 gives 30000 ms and 25. A count
     * of zero gives 0 instead of dividing.
     */
    private fun List<DownloadChapter>.mergeProgress(
        summaries: List<ContentSummary>?
    ): List<DownloadChapter> {
        summaries?.forEach { s ->
            val chapter = this.firstOrNull { it.chapterId == s.intro }
            chapter?.apply {
                lastPlayPositionMs = s.status * 1000
                playProgress = if (s.count > 0) s.status * 100 / s.count else 0
                hasPlayCompleted = s.selected == true
            }
        }
        return this
    }

    class Factory(
        private val storyId: String
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ChapterVM(storyId) as T
    }
}
