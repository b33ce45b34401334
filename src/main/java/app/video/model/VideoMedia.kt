/*
 * Serializable video entry with a title, a default URL, an id and a quality that defaults to 720.
 * It can also hold alternative quality URLs, playback position, duration and an extra object. Only
 * the first four fields define equality, hashing and the printed form.
 */
package app.video.model

import java.io.Serializable

class VideoMedia(var title: String? = null,
                 var url: String = "",
                 var mediaId: String = "",
                 var quality: Int = 720
) : Serializable {
    /**
     * Alternative streams per quality, searched by resolveQualityUrl; null means only url is
     * available.
     */
    var pathMap: List<VideoQuality>? = null
    var playPosition: Long = 0
    var duration: Long = 0
    var extensionObj: Any? = null

    /**
     * Ignores pathMap, playPosition, duration and extensionObj, so the same media at different
     * positions compares equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoMedia) return false

        val that = other
        if (this.title != that.title) return false
        if (this.url != that.url) return false
        if (this.mediaId != that.mediaId) return false
        if (this.quality != that.quality) return false

        return true
    }

    override fun hashCode(): Int {
        // A null title hashes to 0.
        var result = title.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + mediaId.hashCode()
        result = 31 * result + quality
        return result
    }

    override fun toString(): String {
        return "VideoMedia(title=$title, url=$url, mediaId=$mediaId, quality=$quality)"
    }
}
