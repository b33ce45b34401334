/*
 * Maps a chapter to its content key through ContentKeys.joinKey, and tests whether courseId is K.
 */
package app.video

import contentkey.ContentKeys

/*
* 将课节转为 key
* */
fun ChapterItem.toContentKey(): String {
    return ContentKeys.joinKey(
        contentId = videoId,
        chapterId = chapterId
    )
}

fun PlayerState.isKeyType(): Boolean {
    return this.courseId == "K"
}
