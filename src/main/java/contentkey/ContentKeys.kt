/*
 * Joins a content id and a chapter id into one underscore key and splits such keys back apart,
 * including the parts of a media id.
 */
package contentkey

import app.video.model.VideoMedia
import app.channel.Pair2

object ContentKeys {
    /**
     * 合并 内容 id，chapter id
     * */
    fun joinKey(contentId: String?, chapterId: String?): String {
        // Either id being null gives an empty string, so a key never holds only one half.
        if (contentId == null) {
            return ""
        }
        if (chapterId == null) {
            return ""
        }
        return "${contentId}_$chapterId"
    }

    /**
     * 分割 key pair
     * */
    fun String.splitKeyPair(): Pair2<String, String> {
        // Only the first two parts are kept, so a_b_c gives a and b; with no underscore the second
        // part is empty.
        val keyArray = this.split("_")
        if (keyArray.size > 1) {
            return Pair2(keyArray[0], keyArray[1])
        }
        return Pair2(this, "")
    }

    /**
     * key 前缀
     * */
    val VideoMedia.keyPrefix: String
        get() = this.mediaId.split("_")[0]

    /**
     * key 后缀
     * */
    val VideoMedia.keySuffix: String
        get() = this.mediaId.split("_").getOrNull(1) ?: ""


    val VideoMedia.keyPair: Pair2<String, String>
        get() = this.mediaId.splitKeyPair()

    var currentKey: String = ""


}
