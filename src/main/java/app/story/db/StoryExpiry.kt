/*
 * Staleness check for Story; JvmOverloads also gives Java callers a no-argument version that uses
 * 300000 ms.
 */
package app.story.db

import android.os.SystemClock

@JvmOverloads
fun Story.isExpired(expiredTime: Long = 5 * 60 * 1000L): Boolean {
    return this.updatedAt > SystemClock.elapsedRealtime() ||
            SystemClock.elapsedRealtime() - updatedAt > expiredTime
}
