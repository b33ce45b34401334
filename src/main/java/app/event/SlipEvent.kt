/*
 * Event carrying four strings: convId, targetUserId, slipId and content. All four take part in
 * equality and in the 31-based hash. Two events that differ only in content are therefore
 * distinct, and toString prints every field, content included.
 */
package app.event

class SlipEvent(
    val convId: String,
    val targetUserId: String,
    val slipId: String,
    val content: String
) : BaseEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlipEvent) return false
        if (convId != other.convId) return false
        if (targetUserId != other.targetUserId) return false
        if (slipId != other.slipId) return false
        if (content != other.content) return false
        return true
    }

    override fun hashCode(): Int {
        var result = convId.hashCode()
        result = 31 * result + targetUserId.hashCode()
        result = 31 * result + slipId.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "SlipEvent(convId=$convId, targetUserId=$targetUserId, slipId=$slipId, content=$content)"
    }
}
