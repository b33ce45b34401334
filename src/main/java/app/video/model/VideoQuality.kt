package app.video.model

/**
 * Immutable stream option linking a quality value and its display name to a URL, with value
 * equality over all three fields.
 */
class VideoQuality(val quality: Int, val qualityName: String, val url: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoQuality) return false

        val that = other
        if (this.quality != that.quality) return false
        if (this.qualityName != that.qualityName) return false
        if (this.url != that.url) return false

        return true
    }

    /**
     * Starts from the quality value itself, then mixes in the name and URL with factor 31.
     */
    override fun hashCode(): Int {
        var result = quality
        result = 31 * result + qualityName.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoQuality(quality=$quality, qualityName=$qualityName, url=$url)"
    }
}
