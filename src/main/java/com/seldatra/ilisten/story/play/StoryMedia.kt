package com.seldatra.ilisten.story.play

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import app.feature.FeatureGate
import app.media.MediaIds
import com.seldatra.android.player.model.Media

class StoryMedia : Media() {
    var storyId: String? = null

    var chapterName: String? = null
    var chapterIndex: Int = -1

    var needPay: Boolean = false
    var autoPlay: Boolean = false
    var type: String = "S"
    var progress: Int = -1

    /**
     * The chapter id: the same field as [storyId], under the name the playlist builder and the
     * screens use.
     */
    var chapterId: String?
        get() = storyId
        set(value) {
            storyId = value
        }

    /**
     * The story id: the same field as [chapterName] (which isCurrentStory compares with a story
     * id), under the name the playlist builder sets it by.
     */
    var displayCoverUri: String?
        get() = chapterName
        set(value) {
            chapterName = value
        }

    /**
     * The content rating of the media; rated media may be held back by parental control.
     */
    var contentRating: String? = null

    var intro: String
        get() = extras?.getString("con_intro") ?: ""
        set(intro) {
        // Reuses the existing extras bundle so setIntro and setChapterType keep each other's keys.
        // A new bundle is made only when extras is null.
        val b = this.extras ?: Bundle()
        b.putString("con_intro", intro)
        this.extras = b
    }

    var chapterType: Int
        get() = extras?.getInt("chapter_type") ?: 0
        set(v) {
        val b = this.extras ?: Bundle()
        b.putInt("chapter_type", v)
        this.extras = b
    }

    override fun getDisplaySubtitle(): String {
        return album
    }

    override fun getMetadata(): MediaMetadataCompat? {
        return FeatureGate.buildMetadata(this)
    }

    companion object {
        fun combineIds(storyId: String?, chapterId: String?): String {
            // A null story id or chapter id yields the literal "NULL" instead of a joined id.
            val s = storyId ?: return "NULL"
            val c = chapterId ?: return "NULL"
            return MediaIds.joinStoryChapter(s, c)
        }

        fun createMediaId(storyId: String, chapterId: String): String = combineIds(storyId, chapterId)

        fun parseMediaId(mediaId: String): Pair<String, String> {
            return with(MediaIds) { mediaId.splitChapterId() }
        }

        /** The story and chapter ids of a media id, as [parseMediaId]. */
        fun getChapterInfo(mediaId: String): Pair<String, String> = parseMediaId(mediaId)
    }
}
