package session

import app.channel.Pair2

/**
 * The signed-in user's state, read from the account store that AccountManager hands over with
 * setAccount. Before that, and with no one signed in, it answers as a guest: not logged in, user id
 * "0", no VIP, age 8 (the age the account store gives an unknown birthday).
 *
 * Several names stand for one member; each alias is one line below its member.
 */
object UserSession {
    private const val DEFAULT_AGE = 8

    @Volatile
    private var account: UserSnapshot? = null

    fun setAccount(account: UserSnapshot) {
        this.account = account
    }

    @get:JvmName("instanceRef")
    val instance: UserSession
        get() = this
    val current: UserSession
        get() = this
    val userInfo: UserSession
        get() = this

    // ************* Login *******************
    /**
     * Logged in while an auth user is stored, as AccountManager decides it.
     */
    fun isLoggedIn(): Boolean = account?.getAuthUser()?.isNotEmpty() == true
    @get:JvmName("loggedInState")
    val isLoggedIn: Boolean
        get() = isLoggedIn()
    fun isLogin(): Boolean = isLoggedIn()
    @get:JvmName("loginState")
    val isLogin: Boolean
        get() = isLoggedIn()
    fun isSignedIn(): Boolean = isLoggedIn()
    fun isSessionActive(): Boolean = isLoggedIn()
    fun canUseParentalControl(): Boolean = isLoggedIn()

    // ************* Ids and tokens *******************
    @get:JvmName("userIdValue")
    val userId: String
        get() = account?.getUserId() ?: "0"
    fun getUserId(): String = userId
    fun userId(): String = userId
    fun currentUserId(): String = userId
    fun getOwnerId(): String = userId
    val id: String
        get() = userId

    /**
     * The user id, as the profile calls that take it name it.
     */
    val token: String
        get() = userId

    /**
     * The account token from login (v3); empty when logged out.
     */
    val userToken: String
        get() = account?.userToken ?: ""

    /**
     * The authorization token (v4) sent with API calls; empty when logged out.
     */
    val authToken: String
        get() = account?.getAuthToken() ?: ""

    // ************* Profile *******************
    fun getNickname(): String = account?.getNickname() ?: ""
    val userName: String
        get() = getNickname()

    fun getAvatar(): String = account?.avatar ?: ""
    @get:JvmName("avatarValue")
    val avatar: String
        get() = getAvatar()

    val headWear: String?
        get() = account?.headWear

    fun getVipIcon(): String = account?.vipIcon ?: ""

    fun getGender(): Int = account?.getGender() ?: 0
    @get:JvmName("genderValue")
    val gender: Int
        get() = getGender()
    val userGender: Int
        get() = getGender()

    /**
     * One's own account is never followed or blocked by oneself.
     */
    val isFollowed: Boolean
        get() = false
    val isBlocked: Boolean
        get() = false

    // ************* Age and reading stage *******************
    /**
     * The kid's age as years.months (see UserSnapshot.getAge).
     */
    fun getAge(): Float = account?.getAge() ?: DEFAULT_AGE.toFloat()
    @get:JvmName("ageValue")
    val age: Float
        get() = getAge()
    val kidAge: Float
        get() = getAge()

    /**
     * The kid's age in whole years.
     */
    fun age(): Int = account?.getAgeYears() ?: DEFAULT_AGE
    val userAge: Int
        get() = age()
    fun getDefaultAge(): Int = age()

    fun getReadStageId(): String? = account?.getLocationId()

    /**
     * The reading stage's age range (from, to), null when no stage is set.
     */
    fun getReadStageAgeRange(): Pair<Int, Int>? =
        account?.getLocationAgeRange()?.let { Pair(it.first, it.second) }
    fun getAgePair(): Pair<Int, Int>? = getReadStageAgeRange()

    /**
     * The reading stage's age range, or the kid's age at both ends when no stage is set.
     */
    fun getAgeRange(): Pair<Int, Int> = getReadStageAgeRange() ?: Pair(age(), age())
    fun ageRange(): Pair<Int, Int> = getAgeRange()

    /**
     * The age range that picks the home tabs (TabManager).
     */
    fun loadTabSpan(): Pair2<Int, Int> = getAgeRange().let { Pair2(it.first, it.second) }

    // ************* VIP *******************
    fun isStoryVip(): Boolean = account?.isMember == true
    fun isMember(): Boolean = isStoryVip()
    fun isStoryVipAutoRenew(): Boolean = account?.isAutoRenew() == true
    fun isStoryVipForever(): Boolean = account?.getMemberLevel() == 1
    fun storyVipRemainingDays(): Int = account?.getVipExpireDays(1) ?: 0

    /**
     * The story VIP's expiry time as the server wrote it; empty without one.
     */
    fun storyVipExpireTime(): String = account?.getVipExpireTime(1) ?: ""
    fun getStoryVipExpire(): String = storyVipExpireTime()

    fun isKnowledgeVip(): Boolean = account?.hasBaby() == true
    fun knowledgeVipRemainingDays(): Int = account?.getVipExpireDays(2) ?: 0
    fun knowledgeVipExpireTime(): String = account?.getVipExpireTime(2) ?: ""
    fun getKnowledgeVipExpire(): String = knowledgeVipExpireTime()

    fun isPartner(): Boolean = account?.isPartner() == true
    fun isCompanion(): Boolean = account?.isCompanion() == true
}
