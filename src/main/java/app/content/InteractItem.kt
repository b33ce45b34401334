/*
 * Represents one interaction by a user, identified by who acted and when. getDiffId joins userId,
 * actionDate and actionTime, while getDiffContent covers nickname, text, avatar and head wear;
 * equals and hashCode cover all eight fields, so two items with the same id key but a different
 * actionType are unequal yet share that key.
 */
package app.content

import app.ui.base.BaseItem
import com.seldatra.ilisten.base.utils.normalizeText

class InteractItem(
    val userId: String,
    val nickname: String,
    val avatar: String?,
    val headWear: String?,
    val actionType: Int,
    val actionDate: String?,
    val actionTime: String?,
    val actionText: String? = null
) : BaseItem() {
    override fun getDiffId(): String {
        // Templates render nulls as text, so userId "u1" with no date or time gives
        // "u1,null,null".
        return "$userId,$actionDate,$actionTime"
    }

    override fun getDiffContent(): String {
        return normalizeText("$nickname,$actionText,\$$avatar,$headWear")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InteractItem) return false

        if (userId != other.userId) return false
        if (nickname != other.nickname) return false
        if (avatar != other.avatar) return false
        if (headWear != other.headWear) return false
        if (actionType != other.actionType) return false
        if (actionDate != other.actionDate) return false
        if (actionTime != other.actionTime) return false
        if (actionText != other.actionText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (headWear?.hashCode() ?: 0)
        // actionType is already an Int, so it is added as is rather than through hashCode().
        result = 31 * result + actionType
        result = 31 * result + (actionDate?.hashCode() ?: 0)
        result = 31 * result + (actionTime?.hashCode() ?: 0)
        result = 31 * result + (actionText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InteractVO(userId=$userId, nickname=$nickname, avatar=$avatar, headWear=$headWear, actionType=$actionType, actionDate=$actionDate, actionTime=$actionTime, actionText=$actionText)"
    }
}
