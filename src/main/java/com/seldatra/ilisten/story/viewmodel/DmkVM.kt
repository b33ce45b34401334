/*
 * Turns player media-change events into result pairs that the UI observes as LiveData. The model
 * registers itself with PlayerManager when created and unregisters when cleared. Each change,
 * whether from the player callback or from refreshCurrentMedia, goes through dispatchMediaState.
 * That method picks a code and payload from playState, the new mode and the previously stored
 * mode, then records the media id and mode for the next call.
 */
package com.seldatra.ilisten.story.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.buying.Router
import com.seldatra.android.player.PlayerListener
import com.seldatra.ilisten.service.IDanmakuService
import com.seldatra.ilisten.story.play.PlayerManager
import app.story.model.PlayVO
import kotlinx.coroutines.flow.MutableStateFlow

class DmkVM : ViewModel(), PlayerListener {
    /**
     * Looked up through Router on first access and may be null, so every stop call uses a safe
     * call and does nothing when no service is found.
     */
    private val danmakuService: IDanmakuService? by lazy {
        Router.getServiceInstance(
            IDanmakuService::class.java
        )
    }
    val service: IDanmakuService?
        get() = danmakuService

    /**
     * -1 marks the idle state: reset restores it, stopIfPlaying skips stopping at -1, and
     * dispatchMediaState publishes results only when it is 1.
     */
    private val playState: MutableStateFlow<Int> = MutableStateFlow(-1)
    fun reset() {
        service?.stop()
        hasMediaTitle()
        playState.value = -1
    }

    fun stopIfPlaying() {
        if (playState.value != -1) {
            service?.stop()
        }
    }

    /**
     * Holds a code and payload: 0 to null at start, 1 with a PlayVO, 2 with a Boolean, or 9 with
     * false.
     */
    private val resultState: MutableStateFlow<Pair<Int, Any?>> = MutableStateFlow(0 to null)
    val playStateLiveData: LiveData<Int> = playState.asLiveData()
    val resultLiveData = resultState.asLiveData()

    override fun onCleared() {
        PlayerManager.removeStoryListener(this)
        super.onCleared()
    }

    /**
     * These two fields hold the previous dispatch's values and are compared against the incoming
     * call.
     */
    private var currentMediaId: String? = null
    private var lastMode: Int? = null

    init {
        // Matched by removeStoryListener in onCleared, so the manager stops calling into a cleared
        // model.
        PlayerManager.addStoryListener(this)
    }

    fun hasMediaTitle(): Boolean {
        // False when there is no current media or its category is null or empty.
        return !PlayerManager.currentMedia?.category.isNullOrEmpty()
    }

    fun refreshCurrentMedia() {
        PlayerManager.run {
            currentMedia?.let {
                // Dispatching the media id again means isSwitch is false when the id has not
                // changed since the last dispatch.
                dispatchMediaState(it.mediaId, getPlayerMode())
            }

        }
    }

    override fun onMediaChanged(mediaId: String, mode: Int, position: Long, extra: Int) {
        dispatchMediaState(mediaId, mode)
    }

    // Publishes the result for the given media and mode, then remembers both
    fun dispatchMediaState(mediaId: String, mode: Int) {
        when (playState.value) {
            1 -> when (mode) {
                3 -> {
                    // For example, previous id "a" and new id "b" give true, while a repeat of "a"
                    // gives false.
                    val isSwitch = currentMediaId != mediaId
                    with(lastMode) {
                        // A null lastMode (first dispatch) or any previous mode other than 2
                        // builds a PlayVO; a previous mode of 2 publishes 2 to true instead.
                        if (this == null || this != 2) {
                            PlayerManager.run {
                                val bean = PlayVO(
                                    currentMedia?.chapterName ?: "",
                                    currentMedia?.intro ?: "",
                                    duration, position, isSwitch
                                )
                                resultState.value = 1 to bean
                            }
                        } else {
                            resultState.value = 2 to true
                        }
                    }

                }

                2 -> {
                    resultState.value = 2 to false
                }
            }

            else -> {
                // Any playState other than 1 publishes 9 to false; with state 1, modes other than
                // 3 and 2 leave resultState unchanged.
                resultState.value = 9 to false
            }
        }
        // Recorded in every branch, including those that publish nothing.
        currentMediaId = mediaId
        lastMode = mode
    }
}
