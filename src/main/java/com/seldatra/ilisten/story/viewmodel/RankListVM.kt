/*
 * Loads a rank list of up to 10 entries for video or audio and publishes it through a StateFlow
 * that starts as loading. Each loadRank call fetches on IO from a new repository, maps the entries
 * to ContentVO and emits one success or failure.
 */
package com.seldatra.ilisten.story.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.story.model.ContentVO
import app.story.model.toContentVO as toAudioContent
import app.story.model.toContentVO as toVideoContent
import com.seldatra.ilisten.story.repo.RankRepository
import com.seldatra.ilisten.story.repo.fetchAudioRank
import com.seldatra.ilisten.story.repo.fetchVideoRank
import com.seldatra.ilisten.story.repo.api.result.RankAudioListResult
import com.seldatra.ilisten.story.repo.api.result.RankVideoListResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import resource.Resource

class RankListVM : ViewModel() {

    private var rankFlow = MutableStateFlow<Resource<List<ContentVO>?>>(Resource.loading())
    val rankState: StateFlow<Resource<List<ContentVO>?>> = rankFlow.asStateFlow()

    fun loadRank(index: Int) {

        viewModelScope.launch(Dispatchers.IO) {
            // index 1 is the video rank, everything else the audio rank
            val resource = if (index == 1) {
                val result = RankRepository().fetchVideoRank(size = 10)
                val list = (result.data as RankVideoListResult?)?.videos?.mapNotNull {
                    it.toVideoContent()
                }
                if (result.isSuccess) {
                    Resource.success(list)
                } else {
                    // The mapped list, which may be null, is still attached to the failure along
                    // with its code and message.
                    Resource.failed(result.code, result.displayMessage, list)
                }
            } else {
                val result = RankRepository().fetchAudioRank(size = 10)
                val list = (result.data as RankAudioListResult?)?.audios?.mapNotNull {
                    it.toAudioContent()
                }
                if (result.isSuccess) {
                    Resource.success(list)
                } else {
                    Resource.failed(result.code, result.displayMessage, list)
                }
            }
            // The state is not reset to loading first, so the previous result stays visible until
            // this one arrives.
            rankFlow.emit(resource)
        }
    }
}
