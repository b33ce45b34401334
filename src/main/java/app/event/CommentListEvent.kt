/*
 * Event value pairing a count with a scope. Equality and text use both fields, and the hash starts
 * from the raw count rather than from a hash of it.
 */
package app.event

class CommentListEvent(
    val count: Int,
    val scope: String
) : BaseEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentListEvent) return false
        if (count != other.count) return false
        if (scope != other.scope) return false
        return true
    }

    override fun hashCode(): Int {
        var result = count
        result = 31 * result + scope.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentListEvent(count=$count, scope=$scope)"
    }
}
