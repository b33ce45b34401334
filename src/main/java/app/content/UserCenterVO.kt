/*
 * Holds what a user-centre screen shows: identity fields, display texts, VIP and banner media,
 * relationship and visibility flags, and content modules. Equality, hashing and toString use only
 * the four constructor fields, so two instances with different flags or modules still count as
 * equal.
 */
package app.content

class UserCenterVO(
    var userId: String,
    var userName: String,
    var avatar: String,
    var headWear: String?
) {
    var nickName: String? = null
    var subtitle: String? = null
    var vip: MediaInfo? = null

    var banner: MediaInfo? = null

    var isFollowed = false
    var isBlocked = false

    var isHidden = false
    var isPinned = false

    // 年龄阶段（性别 + 阅读期名称）
    var ageStage: String? = null

    var modules: List<ItemGroup> = mutableListOf()

    /**
     * Compares userId, userName, avatar and headWear in that order, and returns false at the first
     * mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserCenterVO) return false

        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (avatar != other.avatar) return false
        if (headWear != other.headWear) return false

        return true
    }

    /**
     * Mixes the same four fields with factor 31, and a null headWear adds 0.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + (headWear?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserCenterVO(userId=$userId, userName=$userName, avatar=$avatar, headWear=$headWear)"
    }
}
