package app.video

/**
 * One playable source of a chapter: its url and its quality level (1080, 720 or 480).
 */
class VideoSource {
    /** Whether the server marks this source as the chapter's default. */
    var isDefault: Boolean = false
    var url: String? = null
    var quality: Int = 0
}
