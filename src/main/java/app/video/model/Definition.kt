package app.video.model

/**
 * The quality levels of a video source.
 */
class Definition {
    /**
     * The name shown for a quality level when the source brings none.
     */
    object DefinitionLabels {
        fun label(definition: Int): String {
            return when {
                definition >= 1080 -> "超清"
                definition >= 720 -> "高清"
                else -> "标清"
            }
        }
    }
}
