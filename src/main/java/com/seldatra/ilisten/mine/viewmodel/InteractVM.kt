/*
 * Loads a paged video list for one fixed user id on the IO dispatcher and publishes each result
 * through a read-only state flow that starts as loading. After a successful load for the signed-in
 * user, it may also ask the use case to load the last interaction time.
 */
package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.content.VideoPagedList
import com.seldatra.ilisten.mine.uc.InteractUC
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import resource.Resource
import session.UserSession

internal class InteractVM(private val userId: String) : ViewModel() {

    class Factory(private val userId: String) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The user id is passed into the constructor; modelClass is ignored, so this factory
            // only yields InteractVM.
            return InteractVM(userId) as T
        }
    }

    private val ucService by lazy {
        InteractUC()
    }

    private val mutableState = MutableStateFlow<Resource<VideoPagedList>>(Resource.loading())
    val state = mutableState.asStateFlow()

    fun loadList(reset: Boolean,isUpdateLastTime:Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val ret = ucService.loadList(userId, reset)
            mutableState.emit(ret)
            // Only the current user's own list refreshes the last interaction time
            if (ret.isSuccess && userId == UserSession.currentUserId()){
                // The last time is requested only when the caller passes isUpdateLastTime as
                // false.
                if (!isUpdateLastTime){
                    ucService.loadInteractLastTime()
                }
            }
        }
    }
}
