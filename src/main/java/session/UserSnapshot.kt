package session

import app.channel.Pair2

/**
 * What UserSession reads of the signed-in user. The account store (UserAccount) implements it
 * from the stored profile and VIP list (app.model.VipInfoEntity): the "member" entry is the story
 * VIP (type 1: isMember, isAutoRenew, level 1 = forever) and the "baby" entry the knowledge VIP
 * (type 2: hasBaby, level 1 = forever).
 */
interface UserSnapshot {
    fun getUserId(): String
    fun getAuthUser(): String
    fun getAuthToken(): String

    /**
     * The reading stage's id, null when none is set.
     */
    fun getLocationId(): String?
    fun getLocationAgeRange(): Pair2<Int, Int>?

    /**
     * The kid's age as years.months, e.g. 2.06 for two years and six months.
     */
    fun getAge(): Float
    fun getAgeYears(): Int

    fun isAutoRenew(): Boolean
    val isMember: Boolean
    fun getMemberType(): Int
    fun getMemberLevel(): Int
    fun getMemberId(): String

    fun getGender(): Int
    fun getNickname(): String
    fun isGuest(): Boolean
    val userToken: String
    val phone: String

    fun hasBaby(): Boolean
    fun getBabyNickname(): String
    fun getBabyLevel(): Int
    fun getBabyLevelCode(): Int

    // Profile details a store may not hold; these answers mean "none".
    val avatar: String?
        get() = null
    val headWear: String?
        get() = null
    val vipIcon: String?
        get() = null

    fun isPartner(): Boolean = false
    fun isCompanion(): Boolean = false

    /**
     * Days left and expiry time of the VIP entry of that type (1 story, 2 knowledge); 0 and ""
     * when there is none.
     */
    fun getVipExpireDays(type: Int): Int = 0
    fun getVipExpireTime(type: Int): String = ""
}
