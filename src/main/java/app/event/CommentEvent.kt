/*
 * Event value holding a content id and a scope. Equality, hash and text all use both fields, so
 * two events with the same id and scope count as equal.
 */
package app.event

class CommentEvent(
    val contentId: String,
    val scope: String
) : BaseEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentEvent) return false
        if (contentId != other.contentId) return false
        if (scope != other.scope) return false
        return true
    }

    override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = 31 * result + scope.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentEvent(contentId=$contentId, scope=$scope)"
    }
}
