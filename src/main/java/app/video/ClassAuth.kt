package app.video

/**
 * Whether the user may watch the whole course, and where the user left off in it.
 */
class ClassAuth {
    var auth: Boolean = false

    /** The chapter watched last; null when the user has not watched any. */
    var lastChapterId: String? = null

    /** How many chapters the user has watched to the end. */
    var playendCount: Int = 0
}
