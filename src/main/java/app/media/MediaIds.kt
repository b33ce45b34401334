/*
 * Builds media ids of the form story_chapter by joining with an underscore, and splits them back
 * apart.
 */
package app.media

import com.seldatra.android.player.model.Media

object MediaIds {

    fun joinStoryChapter(storyId: String, chapterId: String): String {
        return "${storyId}_${chapterId}"
    }

    /**
     * 拆分MediaId得到 StoryID和ChapterID
     */
    fun Media.splitMediaId(): Pair<String, String> {
        return mediaId.splitChapterId()
    }

    fun String.splitChapterId(): Pair<String, String> {
        val vs = split("_")
        // Only the first two pieces are used: "a_b_c" gives (a, b), and "abc" gives (abc, "").
        return if (vs.size > 1) {
            Pair(vs[0], vs[1])
        } else {
            Pair(this, "")
        }
    }

    /**
     * 按 `_` 拆分，并去掉末尾的空段
     */
    fun trimTrailingEmptyParts(mediaId: String): Array<String> {
        val parts = mediaId.split("_")
        // Empty pieces in the middle are kept: "a__b_" gives [a, "", b], while "" or "__" give an
        // empty array.
        val lastIndex = parts.indexOfLast { it.isNotEmpty() }
        return if (lastIndex >= 0) {
            parts.take(lastIndex + 1).toTypedArray()
        } else {
            arrayOf()
        }
    }
}
