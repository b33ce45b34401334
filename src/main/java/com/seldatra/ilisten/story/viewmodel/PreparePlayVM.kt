/*
 * Prepares a story for playback and turns a voice search into a playable item. flowPrepare runs
 * the use case's prepare flow on the IO dispatcher and passes each Resource through unchanged. On
 * a success with data, it also starts a cover load and adjusts the player on the main thread by
 * chapter index. search emits loading, queries the repository, prepares the first audio hit
 * through the same use case and emits success or a failure code.
 */
package com.seldatra.ilisten.story.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.imageloader.ImageLoaderManager
import app.story.model.PlayVO
import com.seldatra.android.AppConfig
import com.seldatra.android.imageloader.RequestCallback
import com.seldatra.ilisten.service.IRecentPlayService
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.repo.StoryRepo
import com.seldatra.ilisten.story.repo.api.result.SearchAudioListResult
import com.seldatra.ilisten.story.usecase.PrepareCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import resource.Resource
import com.seldatra.android.ActivityTracker

class PreparePlayVM : ViewModel() {

    private val useCase by lazy { PrepareCase() }

    lateinit var recentPlayService: IRecentPlayService

    init {
        // Runs at construction, so the lateinit recentPlayService is assigned before any caller
        // can read it.
        initService()
    }

    fun flowPrepare(storyId: String, assetId: String?): Flow<Resource<PlayVO>> {
        val flow = useCase.flowPrepareWithContentRated(storyId, false, assetId, "pr")
        // Side effects are only started before emit, so collectors see exactly the sequence of
        // values the use case produces.
        return flow {
            flow.collect {
                if (it.isSuccess) {
                    val playVO = it.data
                    if (playVO != null) {
                        // cover
                        playVO.story?.storyIcon?.let {
                            // Starts only when the story has an icon; both callback methods are
                            // empty, so nothing here waits on the result.
                            ImageLoaderManager.load(it)
                                .into(CoverLoadCallback(AppConfig.getApplication()))
                        }

                        // 暂停当前播放
                        CoroutineScope(Dispatchers.Main).launch {
                            // A fresh scope not tied to this flow, so the value is emitted without
                            // waiting for these player calls.
                            val playerManager = PlayerManager
                            when (it.data?.chapterIndex) {
                                9 -> {
                                    playerManager.pause()
                                    playerManager.cancelNotificationDelayed()
                                }
                                // Index 1 pauses only when this story is the one playing, index 9
                                // pauses unconditionally, and any other index leaves the player
                                // alone.
                                1 -> {
                                    if (playerManager.isStoryPlaying(storyId)) {
                                        playerManager.pause()
                                    }
                                    playerManager.cancelNotificationDelayed()
                                }
                                else -> {

                                }
                            }
                        }
                    }
                }
                emit(it)
            }
        }.flowOn(Dispatchers.IO)
    }

    private fun initService() {
        recentPlayService = ActivityTracker.getInstance().getService(IRecentPlayService::class.java)
    }

    fun search(keys: List<String>): LiveData<Resource<PlayVO>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())

        // Keys are joined with single spaces, so ["a", "b"] becomes the query "a b".
        val result = StoryRepo().search(keys.joinToString(" "), "")
        if (!result.isSuccess) {
            emit(Resource.failed(result.code, result.displayMessage, PlayVO()))
            return@liveData
        }

        // Only the first hit is used; a null or empty list or a missing id falls through to the
        // -111 failure.
        val audioId = (result.data as SearchAudioListResult?)?.list?.getOrNull(0)?.audio?.audio_id
        if (audioId != null) {
            val m = useCase.prepareAndUpdatePlayList(
                storyId = audioId.toString(), forceFetch = false, traceKey = "voice-search"
            )
            m?.let {
                emit(Resource.success(m))
                return@liveData
            }

            // Reached only when preparing a found id returns null, so this failure carries null
            // data instead of an empty PlayVO.
            emit(Resource.failed(-222, "no found", m))
            return@liveData
        }
        emit(Resource.failed(-111, "no found", PlayVO()))
    }

    class CoverLoadCallback(application: Application) : RequestCallback<android.graphics.Bitmap>(application) {
        override fun onReady(p0: Bitmap?) {
        }

        override fun onFailed(p0: Throwable?, p1: Drawable?) {
        }
    }
}
