/*
 * Represents one user in a follow list, with value equality over all eight constructor fields.
 * getDiffId uses only userId, while getDiffContent covers the displayed fields but leaves out
 * userId and isMe, so a change to isMe alone alters equals and hashCode but not the content
 * string.
 */
package app.content

import app.ui.base.BaseItem
import com.seldatra.ilisten.base.utils.normalizeText

class FollowUser(
    val userId: String,
    val nickname: String,
    val avatar: String?,
    val headWear: String?,
    var isFollowing: Boolean,
    val isFollower: Boolean,
    var isVip: Boolean,
    var isMe: Boolean
) : BaseItem() {
    override fun getDiffId(): String {
        return userId
    }

    override fun getDiffContent(): String {
        return normalizeText("${nickname},${isFollowing},${isFollower},${isVip},\$${avatar},${headWear}")
    }

    /**
     * Checks the same fields that hashCode mixes in, so equal objects always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowUser) return false

        if (userId != other.userId) return false
        if (nickname != other.nickname) return false
        if (avatar != other.avatar) return false
        if (headWear != other.headWear) return false
        if (isFollowing != other.isFollowing) return false
        if (isFollower != other.isFollower) return false
        if (isVip != other.isVip) return false

        return isMe == other.isMe
    }

    /**
     * isFollowing, isVip and isMe are var, so changing one after the object is placed in a
     * hash-based set or map changes its hash.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (headWear?.hashCode() ?: 0)
        result = 31 * result + isFollowing.hashCode()
        result = 31 * result + isFollower.hashCode()
        result = 31 * result + isVip.hashCode()
        result = 31 * result + isMe.hashCode()
        return result
    }

    override fun toString(): String {
        return "FollowVO(userId=$userId, nickname=$nickname, avatar=$avatar, headWear=$headWear, isFollowing=$isFollowing, isFollower=$isFollower, isVip=$isVip, isMe=$isMe)"
    }

    companion object {
        val TYPE_FOLLOWING = 1 //我关注的人
        val TYPE_FOLLOWER = 2 //关注我的人
    }
}
