/*
 * Wraps a speech recording service, looked up lazily through Router, and a hot-keyword list for
 * the UI. The first read of service, including calls to startRecording, stopRecording or
 * isSpeaking, looks up the service and sends its record callbacks into statusFlow. Each Pair in
 * statusFlow holds a state code and an optional message, and errorMessage reads that message back.
 */
package com.seldatra.ilisten.story.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.buying.Router
import com.seldatra.ilisten.service.ISpeechService
import com.seldatra.ilisten.story.repo.StoryRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import session.UserSession

class SpeechViewModel : ViewModel() {
    private val serviceLazy = lazy {
        val service = Router.getServiceInstance(ISpeechService::class.java) as ISpeechService?
        if (service == null) {
            // A missing service is reported as state -1 with no message; Kotlin's lazy keeps the
            // null result, so the lookup is not tried again.
            statusFlow.value = Pair(-1, null)
        } else {
            service.setRecordCallback { state, msg ->
                statusFlow.value = Pair(state, msg)
            }
        }
        service
    }
    val service: ISpeechService?
        get() {
            return serviceLazy.value
        }
    val statusFlow = MutableStateFlow(Pair<Int, String?>(0, null))
    val errorMessage: String?
        get() {
            return statusFlow.value.second
        }

    fun startRecording() {
        service?.startRecord()
    }

    fun stopRecording() {
        service?.stopRecord()
    }

    fun isSpeaking(): Boolean {
        return service?.isRecording() == true
    }

    // 热搜关键词
    val hotKeysFlow = MutableStateFlow(listOf<String>())

    fun loadHotKeys() {
        viewModelScope.launch(Dispatchers.Default) {
            val repo = StoryRepo()
            val items = repo.getSearchHotkey(UserSession.age(), 10)
            // Asks for 10 items but keeps at most the first 5: later indices map to null, and
            // mapIndexedNotNull drops them.
            val keys = items.mapIndexedNotNull { index, item ->
                if (index < 5) {
                    item.keyword
                } else {
                    null
                }
            }
            hotKeysFlow.emit(keys)
        }
    }

    companion object
}
