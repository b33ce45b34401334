/*
 * Refreshes a local cache of typed autocomplete keywords from the repository, queries that cache
 * per type, and records search keywords, trimming stored history once it reaches a page size.
 */
package com.seldatra.ilisten.story.usecase

import app.story.db.TimedEntry
import com.seldatra.ilisten.story.repo.SearchRepo
import com.seldatra.ilisten.story.repo.StoryRepo

class SearchCase {
    private val repo by lazy { SearchRepo() }

    suspend fun fetchAutoComplete() {
        val cache = repo.getLatestHistory()
        // Refetch when nothing is cached, its timestamp is negative, or it is older than 6 hours
        // (21,600,000 ms).
        if (cache == null
            || cache.updatedAt < 0
            || cache.isExpired(6 * 3600 * 1000L)
        ) {
            val res = repo.getAutoCompleteList()
            // Old entries are cleared only when the response has data; an empty response keeps the
            // current cache.
            if (res.data?.isNotEmpty() == true) {
                repo.clearHistory() // 删除旧记录
                var rlist: MutableList<TimedEntry>

                for (type in res.data!!) {
                    // Each type gets a fresh list that is saved as its own batch; null keys are
                    // skipped.
                    rlist = mutableListOf()
                    type.list?.let {
                        for (key in it) {
                            if (key != null && type.type != null) {
                                rlist.add(TimedEntry(key, type.type ?: ""))
                            }
                        }
                        repo.saveHistory(rlist)
                    }
                }
            }
        }
    }

    suspend fun refreshAutoComplete() {
        fetchAutoComplete()
    }

    fun searchByTypes(key: String, count: Int, types: Array<String>): List<TimedEntry> {
        val rlist = mutableListOf<TimedEntry>()
        for (t in types) {
            // "V" maps to video and any other code to audio; results are concatenated in the order
            // of types.
            rlist.addAll(repo.queryHistory(key, if (t == "V") "video" else "audio", count))
        }
        return rlist
    }

    suspend fun saveSearchHistory(keyword: String) {
        val storyRepo = StoryRepo()
        storyRepo.saveSearchHistory(keyword)
        val list = storyRepo.getLocalStories(pageSize)
        // Once 15 local stories exist, the updatedAt of the last one is passed to deleteHistory.
        if (list.size == pageSize) {
            val last = list.lastOrNull()
            last?.let {
                SearchRepo().deleteHistory(last.updatedAt)
            }
        }
    }

    companion object {
        val pageSize = 15
    }
}
