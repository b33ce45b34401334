/*
 * Follow-state change for a user id, equal to another only when both the id and the flag match.
 * Unlike the other events here, it does not extend BaseEvent.
 */
package app.event

class FollowEvent(val fUserId: String, val flag: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowEvent) return false
        if (fUserId != other.fUserId) return false
        if (flag != other.flag) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fUserId.hashCode()
        result = 31 * result + flag.hashCode()
        return result
    }

    override fun toString(): String {
        return "FollowEvent(fUserId=$fUserId, flag=$flag)"
    }
}
