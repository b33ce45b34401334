/*
 * Keeps the tag editor's state: the groups and their load status in a StateFlow, save results in a
 * SharedFlow, and the chosen tags in a list that is mirrored to LiveData after every change.
 * loadTags fills both the groups and the chosen list. addTag, removeTag and toggleTag change the
 * list, and saveTags sends its tag ids. Every change recomputes whether submitting is enabled.
 */
package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.TagItem
import app.content.UserTagGroupVO
import com.seldatra.ilisten.mine.uc.UserTagUC
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network.result.ResultStatus
import resource.Resource
import session.UserSession

/**
 * The user's tag editor, shared (activity-scoped) by UserTagEditFragment and its group pages: the
 * tag groups, the tags the user has chosen, and saving them. Submitting is enabled while the
 * choice differs from the one last loaded or saved.
 */
class UserTagEditVM : ViewModel() {
    private val groupsState = MutableStateFlow<Resource<List<UserTagGroupVO>>?>(null)
    /**
     * This flow has no replay, so a save result never reaches a collector that starts collecting
     * after it is emitted.
     */
    private val saveState = MutableSharedFlow<Resource<ResultStatus>>()
    private var groups: List<UserTagGroupVO>? = null
    private val selected = mutableListOf<TagItem>()
    /**
     * These are the tag ids of the last loaded or saved choice. They are compared as a set, so the
     * order of the tags does not count.
     */
    private var savedIds: Set<String?> = emptySet()

    private val selectedLive = MutableLiveData<List<TagItem>>()
    private val countLive = MutableLiveData<Int>()
    private val submitLive = MutableLiveData(false)

    fun tagGroupsFlow(): StateFlow<Resource<List<UserTagGroupVO>>?> = groupsState

    fun saveResultFlow(): Flow<Resource<ResultStatus>> = saveState

    fun submitEnabled(): LiveData<Boolean> = submitLive

    fun selectedChanged(): LiveData<List<TagItem>> = selectedLive

    fun getSelectedCountLiveData(): LiveData<Int> = countLive

    fun tagGroups(): List<UserTagGroupVO>? = groups

    /**
     * Copies the list under the lock, because IO coroutines and the caller's thread both touch it.
     */
    fun getSelectedTags(): List<TagItem> = synchronized(selected) { selected.toList() }

    fun selectedTags(): List<TagItem> = getSelectedTags()

    /**
     * Loads the groups and the user's chosen tags; a failure of either fails the load.
     */
    fun loadTags() {
        viewModelScope.launch(Dispatchers.IO) {
            groupsState.emit(Resource.loading())
            val uc = UserTagUC()
            // The chosen tags load first. If that load fails, the groups result is dropped and an
            // error is emitted in its place.
            val chosen = uc.loadUserSelTags("", 50, UserSession.userId)
            val result = uc.loadUserTagGroup()
            if (!chosen.isSuccess) {
                groupsState.emit(Resource.errorWithCode(chosen.code, chosen.message, null))
                return@launch
            }
            // A failed group load leaves the old groups and selection untouched and emits the
            // failed result as it is.
            if (result.isSuccess) {
                groups = result.data
                val list = chosen.data.orEmpty()
                synchronized(selected) {
                    selected.clear()
                    selected.addAll(list)
                }
                savedIds = list.map { it.tagId }.toSet()
                notifySelection()
            }
            groupsState.emit(result)
        }
    }

    fun addTag(tag: TagItem) {
        synchronized(selected) {
            if (selected.none { it.tagId == tag.tagId }) selected.add(tag)
        }
        notifySelection()
    }

    fun removeTag(tag: TagItem) {
        synchronized(selected) {
            selected.removeAll { it.tagId == tag.tagId }
        }
        notifySelection()
    }

    fun toggleTag(tag: TagItem) {
        if (getSelectedTags().any { it.tagId == tag.tagId }) removeTag(tag) else addTag(tag)
    }

    fun saveTags() {
        viewModelScope.launch(Dispatchers.IO) {
            val ids = getSelectedTags().map { it.tagId }
            val result = UserTagUC().loadSetUserTags(ids)
            if (result.isSuccess) {
                savedIds = ids.toSet()
                submitLive.postValue(false)
            }
            saveState.emit(result)
        }
    }

    private fun notifySelection() {
        val list = getSelectedTags()
        // Uses postValue because this also runs on IO coroutines. When several values are posted
        // before the main thread runs, only the last one is delivered.
        selectedLive.postValue(list)
        countLive.postValue(list.size)
        // Example: the saved choice is {a, b}. Removing b gives {a}, which enables submit; adding
        // b back gives {a, b} again and disables it.
        submitLive.postValue(list.map { it.tagId }.toSet() != savedIds)
    }
}
