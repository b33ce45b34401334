/*
 * Deletes cached stories listed under tag type 50, except the one currently in use.
 */
package com.seldatra.ilisten.story.usecase

import app.logging.Logger2
import com.seldatra.ilisten.story.repo.StoryRepo

class StoryCleanUC {
    suspend fun clean(currentId: String) {
        val repo = StoryRepo()
        repo.getTagsByType(50).apply {
            Logger2.error("STORY", "clean storyDB, size=${size}")
            forEachIndexed { index, id ->
                if (index < 120 && id != currentId) {
                    repo.deleteStory(id)
                }
            }
        }
    }
}
