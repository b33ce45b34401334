package app.story.db

/**
 * The content provider (CP) a story comes from: its id, name and avatar.
 */
class StoryCp {
    var id: String? = null
    var name: String? = null
    var avatar: String? = null
}
