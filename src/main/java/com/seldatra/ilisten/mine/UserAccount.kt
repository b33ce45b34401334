/*
 * Holds the signed-in user's profile, membership list, baby birthday and reading stage, and
 * answers the UserSnapshot queries from them. The update methods replace the profile only when
 * they get a non-null account, but they always replace the memberships, and updateUser also writes
 * the baby birthday to shared settings. Age is derived in a chain: getBirthday normalises
 * profile.birthday, getBirthCalendar parses it, monthsSince counts the months to now, and
 * toAgeYears formats that count, with getAge caching the result per day and birthday. Membership
 * queries scan memberships and use the first entry whose category matches.
 */
package com.seldatra.ilisten.mine

import app.model.ContentKindUtils
import app.model.Account
import app.model.VipInfoEntity
import app.channel.Pair2
import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.android.common.util.SpStore
import app.content.model.ReadingStage
import session.UserSnapshot
import java.util.Calendar
import java.util.Collections
import kotlin.math.abs

open class UserAccount : UserSnapshot {
    /**
     * Starts as an empty Account, so the getters read defaults until updateProfile gets a non-null
     * account; a userId of 0 makes isGuest true and getUserId return "0".
     */
    var profile = Account()

    var babyBirthday: String? = null

    var location: ReadingStage? = null

    var memberships: List<VipInfoEntity> = ArrayList()

    /**
     * Passes the profile to ContentKindUtils.clear and swaps in a new empty membership list;
     * babyBirthday and location keep their values.
     */
    fun reset() {
        ContentKindUtils.clear(profile)
        memberships = ArrayList()
    }

    fun cacheAccount(account: Account?) = updateProfile(account)

    fun updateAccount(account: Account?, vipList: List<VipInfoEntity>, babyBirthday: String?) =
        updateUser(account, vipList, babyBirthday)

    /**
     * A null account is ignored and the earlier profile stays.
     */
    fun updateProfile(account: Account?) {
        if (account != null) this.profile = account
    }

    /**
     * Unlike the profile, memberships and babyBirthday are replaced even when they are empty or
     * null; a null birthday is saved to the app_setting store as an empty string under
     * baby_birth_day.
     */
    fun updateUser(account: Account?, vipList: List<VipInfoEntity>, babyBirthday: String?) {
        updateProfile(account)
        this.memberships = vipList

        // 更新宝贝生日
        this.babyBirthday = babyBirthday
        SpStore.getInstance("app_setting").putString("baby_birth_day", babyBirthday ?: "")
    }

    override fun getUserId(): String {
        return profile.userId.toString()
    }

    override fun getAuthUser(): String {
        return AccountManager.authUser
    }

    override fun getAuthToken(): String {
        return AccountManager.authToken
    }

    override fun getLocationId(): String? {
        return location?.id
    }

    override fun getLocationAgeRange(): Pair2<Int, Int>? {
        return location?.let { Pair2(it.ageRangeStart, it.ageRangeEnd) }
    }

    /**
     * The cache key joins today's date with the normalised birthday, so the age is recomputed at
     * most once a day or when the birthday changes; clearing before the insert keeps the cache at
     * one entry.
     */
    override fun getAge(): Float {
        val keyAgeCache =
            "${DateTimeUtils.formatTime(DateTimeUtils.getNow(), "yyyy-MM-dd")}:${getBirthday()}"
        var age = ageCache[keyAgeCache]
        if (age != null) {
            return age
        }

        val months = monthsSince(getBirthCalendar())
        age = toAgeYears(months)
        ageCache.clear()
        ageCache[keyAgeCache] = age
        return age
    }

    /**
     * Truncates toward zero, so 4.11f gives 4 and -5.02f gives -5.
     */
    override fun getAgeYears(): Int {
        return getAge().toInt()
    }

    override fun isAutoRenew(): Boolean {
        for (item in memberships) {
            if (item.category == 1 && item.autoRenew == 1) {
                return true
            }
        }
        return false
    }

    /**
     * Scans every entry, while the type, level and id getters stop at the first category-1 entry
     * whatever its status.
     */
    override val isMember: Boolean
        get() {
            for (item in memberships) {
                if (item.category == 1 && item.status == 1) {
                    return true
                }
            }
            return false
        }

    override fun getMemberType(): Int {
        for (item in memberships) {
            if (item.category == 1) {
                return item.type
            }
        }
        return 0
    }

    override fun getMemberLevel(): Int {
        for (item in memberships) {
            if (item.category == 1) {
                return item.level
            }
        }
        return 0
    }

    override fun getMemberId(): String {
        for (item in memberships) {
            if (item.category == 1) {
                return item.name.orEmpty()
            }
        }
        return ""
    }

    override fun getGender(): Int {
        return profile.gender
    }

    override fun getNickname(): String {
        return profile.nickname.orEmpty()
    }

    override val avatar: String?
        get() = profile.avatar

    override val headWear: String?
        get() = profile.headWear

    /**
     * Returns the progress of the first entry whose category equals type, or 0 when none matches,
     * so a result of 0 cannot tell a missing entry from a zero value.
     */
    override fun getVipExpireDays(type: Int): Int {
        for (item in memberships) {
            if (item.category == type) {
                return item.progress
            }
        }
        return 0
    }

    override fun getVipExpireTime(type: Int): String {
        for (item in memberships) {
            if (item.category == type) {
                return item.expireTime.orEmpty()
            }
        }
        return ""
    }

    override fun isGuest(): Boolean {
        return profile.userId == 0L
    }

    /** The v3 token; a profile read back from tb_account has none, so the login's stored key stands. */
    override val userToken: String
        get() = profile.token ?: getAuthUser()

    /**
     * Empty or unparseable birthdays become "0001-01-01", which toAgeYears then treats as a year
     * below 1990. The single-entry dateCache is keyed by the raw profile value, so repeated calls
     * skip the parse.
     */
    open fun getBirthday(): String {
        val keyBirthday = profile.birthday.orEmpty()
        var birthday = dateCache[keyBirthday]
        if (birthday == null) {
            birthday = if (keyBirthday.isEmpty() ||
                DateTimeUtils.parseWithFormat(keyBirthday, "yyyy-MM-dd") == null
            ) {
                "0001-01-01"
            } else {
                keyBirthday
            }
            dateCache.clear()
            dateCache[keyBirthday] = birthday
        }
        return birthday
    }

    private val ageCache: MutableMap<String, Float> =
        Collections.synchronizedMap(LinkedHashMap())
    private val dateCache: HashMap<String, String> = HashMap()

    override val phone: String
        get() = profile.phone

    /**
     * Starts from the current time and moves to the parsed birthday only when parsing succeeds;
     * the parse result is used as epoch milliseconds.
     */
    fun getBirthCalendar(): Calendar {
        val cal = Calendar.getInstance()
        val s = DateTimeUtils.parseWithFormat(getBirthday(), "yyyy-MM-dd")
        if (s != null) {
            cal.timeInMillis = s.toLong()
        }
        return cal
    }

    override fun hasBaby(): Boolean {
        for (item in memberships) {
            if (item.category == 2 && item.status == 1) {
                return true
            }
        }
        return false
    }

    override fun getBabyNickname(): String {
        for (item in memberships) {
            if (item.category == 2) {
                return item.name.orEmpty()
            }
        }
        return ""
    }

    override fun getBabyLevel(): Int {
        for (item in memberships) {
            if (item.category == 2) {
                return item.level
            }
        }
        return 0
    }

    override fun getBabyLevelCode(): Int {
        for (it in memberships) {
            if (it.category == 2) {
                return it.level
            }
        }
        return 0
    }

    /**
     * Returns 0 for an identical instant and a day-aware count from monthsBetween when the
     * birthday is past. For a future birthday it returns the negated year-and-month gap with days
     * ignored, so a birthday 5 years and 2 months ahead gives -62.
     */
    fun monthsSince(birth: Calendar): Int {
        val now = Calendar.getInstance()
        val target = Calendar.getInstance()
        target.time = birth.time
        val r = now.compareTo(target)
        if (r == 0) {
            return 0
        }
        if (now.after(target)) {
            return monthsBetween(now, target)
        }

        // 无效日期
        if (now.before(target)) {
            val m = target[Calendar.MONTH] - now[Calendar.MONTH]
            val y = target[Calendar.YEAR] - now[Calendar.YEAR]
            return -(y * 12 + m)
        }
        return 0
    }

    /**
     * Counts months from the year and month differences, adding one more only when the month
     * fields match and the later day of month is greater, or when all three fields match.
     */
    fun monthsBetween(later: Calendar, earlier: Calendar): Int {
        var d = later[Calendar.DAY_OF_MONTH] - earlier[Calendar.DAY_OF_MONTH]
        var m = later[Calendar.MONTH] - earlier[Calendar.MONTH]
        val y = later[Calendar.YEAR] - earlier[Calendar.YEAR]

        // Example: y=4, m=0, d=5 makes m 1 and the result 49, while y=4, m=2, d=5 stays at 50,
        // because days are not weighed once the months differ.
        if (if (y == 0 && m == 0) d == 0 else m == 0 && d > 0) {
            m++
        }
        var mn = y * 12 + m
        val mt = abs(mn)

        if (mt == 168 && (m != 0 || d > 0)) { // 14 years
            mn++
        }
        return abs(mn)
    }

    /**
     * Any birthday year below 1990, including the "0001-01-01" fallback, gives 8 without looking
     * at m. Otherwise the fraction holds months, not tenths of a year: 50 months becomes "4.02"
     * and then 4.02f, and 59 months becomes 4.11f.
     */
    fun toAgeYears(m: Int): Float {
        val parts = getBirthday().split("-").toTypedArray()
        val y = parts[0].toInt()
        // ERROR DATA
        if (y < 1990) {
            return 8f
        }

        var am = abs(m)
        val mm = am % 12
        am /= 12

        val f = String.format("%d.%02d", am, mm)
        val rv = f.toFloat()
        // A negative month count from a future birthday keeps its sign, so -62 becomes -5.02f.
        return if (m < 0) -rv else rv
    }
}
