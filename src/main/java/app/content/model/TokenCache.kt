/*
 * Holds an access and refresh token with the time they were saved, measured on the elapsedRealtime
 * clock. Expiry checks compare that time against the current clock.
 */
package app.content.model

import android.os.SystemClock

class TokenCache(var accessToken: String? = null, var refreshToken: String? = null) {
    var savedAt: Long = 0

    // 检查是否快(5分钟内)过期了
    fun isNearExpiry(): Boolean {
        // Five minutes is 300,000 ms.
        return isExpiredAfter(300 * 1000L)
    }

    // 判断token是否过期(是否已经过期 或 再过多长时间后会过期
    fun isExpiredAfter(after:Long):Boolean {
        // A savedAt ahead of the clock (for example, after a reboot resets elapsedRealtime) counts
        // as expired; otherwise, with savedAt 1,000,000 and now 1,200,000, the age of 200,000 ms
        // is not over 300,000 ms, so the result is false.
        return (savedAt>SystemClock.elapsedRealtime() ||
                SystemClock.elapsedRealtime() - savedAt>after)
    }
}
