/*
 * Keeps an estimate of the server's clock and parses and formats date strings. syncServerTime
 * stores a server timestamp with the boot-relative clock reading at that moment, and serverNow
 * adds the time elapsed since then, falling back to the device clock until a sync happens. Parsing
 * guesses a SimpleDateFormat pattern from the string's shape and applies defServerTimeZone when
 * the string names no zone. Formatting uses java.time on API 26 and later and SimpleDateFormat
 * below that.
 */
package com.seldatra.android.common.util

import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone

object DateTimeUtils {

    val useSimpleFormat: Boolean = false

    // 同步时的服务器时间, 及同步时的开机时长
    private var serverTimeMs: Long = -1L
    /**
     * Both fields stay -1 until the first positive sync and are only ever written together in
     * syncServerTime.
     */
    private var syncElapsedMs: Long = -1L

    val defServerTimeZone: TimeZone by lazy {
        TimeZone.getTimeZone("GMT+8")
    }

    val isSynced: Boolean
        get() {
            // A sync with a non-positive time is ignored upstream, so this is true only after at
            // least one accepted syncServerTime call.
            return (serverTimeMs > 0 && syncElapsedMs >= 0)
        }

    @JvmStatic
    fun guessDateFormat(dateStr: String): String {
        if (TextUtils.isEmpty(dateStr)) {
            return "yyyy-MM-dd'T'HH:mm:ss.SSS"
        }
        // Branch order matters: the specific regexes run before the looser contains checks, and "
        // GMT+" is tested before plain "GMT", which would otherwise also match it.
        if (dateStr.matches(Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"))) {
            return "yyyy-MM-dd HH:mm:ss"
        } else if (dateStr.matches(Regex("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}Z"))) {
            return "yyyy-MM-dd'T'HH:mm:ss'Z'"
        } else if (dateStr.contains(" GMT+")) {
            val dd = dateStr.split(" ")
            // Splitting on spaces gives six tokens for both GMT+ layouts; a four-character fourth
            // token is the year in the year-before-time layout, while the other layout has the
            // eight-character time there.
            return if (dd.size == 6 && dd[3].length == 4) {
                "EEE MMM dd yyyy HH:mm:ss zzz"
            } else {
                "EEE MMM dd HH:mm:ss zzz yyyy"
            }
        } else if (dateStr.contains("GMT")) {
            return "EEE, dd MMM yyyy HH:mm:ss z"
        } else if (dateStr.contains("T") && dateStr.contains(".") && dateStr.endsWith("Z")) {
            // 'X' reads a trailing 'Z' as UTC.
            return "yyyy-MM-dd'T'HH:mm:ss.SSSX"
        } else if (dateStr.contains("T") &&
            (dateStr.contains("+") || Regex("-\\d{2}:?\\d{2}$").containsMatchIn(dateStr))) {
            // Reached for a 'T' string whose offset starts with '+', or ends in a minus offset;
            // the anchored regex keeps the date's own hyphens from counting as an offset.
            return if (dateStr.contains(".")) {
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
            } else {
                "yyyy-MM-dd'T'HH:mm:ssZ"
            }
        }
        // Empty and unrecognised strings share this fallback, so an unmatched shape usually fails
        // in parseDate and yields null.
        return "yyyy-MM-dd'T'HH:mm:ss.SSS"
    }

    fun syncServerTime(timeMs: Long) {
        // Non-positive input leaves any earlier sync in place.
        if (timeMs <= 0) {
            return
        }
        serverTimeMs = timeMs
        // elapsedRealtime is monotonic and counts deep sleep, so changes to the device wall clock
        // do not shift serverNow.
        syncElapsedMs = SystemClock.elapsedRealtime()
    }

    // return: server timestamp, or system time if not synced
    @JvmStatic
    fun serverNow(): Long {
        // Example: synced at server time 1,000,000 when elapsedRealtime read 5,000; at a reading
        // of 8,000 this returns 1,003,000.
        return if (isSynced) {
            // server time
            serverTimeMs + SystemClock.elapsedRealtime() - syncElapsedMs
        } else {
            // system time
            System.currentTimeMillis()
        }
    }

    fun getNow(): Long {
        return serverNow()
    }

    /**
     * A null string gives null without guessing a pattern.
     */
    fun parseAutoFormat(dateStr: String?): Long? {
        return dateStr?.let {
            val format = guessDateFormat(it)
            parseWithDefaultZone(it, format)
        }
    }

    // 指定不同 format 的方法
    fun parseWithFormat(dateStr: String?, format: String): Long? {
        return parseDate(dateStr, format, defServerTimeZone)
    }
    // 使用默认服务器时区解析
    fun parseWithDefaultZone(dateStr: String, format: String = guessDateFormat(dateStr)): Long? {
        return parseDate(dateStr, format, defServerTimeZone)
    }
    // 指定时区解析
    fun parseDate(dateStr: String?, format: String, defZone: TimeZone): Long? {
        // Null or empty input and an empty pattern return null rather than throwing.
        if (dateStr.isNullOrEmpty() || format.isEmpty()) return null
        // The return inside the inline lambda leaves parseDate directly; any exception, such as a
        // bad pattern or an unparseable string, is printed and the method falls through to null.
        kotlin.runCatching {
            // A fresh formatter per call means no SimpleDateFormat instance is shared between
            // threads.
            val format2: DateFormat = SimpleDateFormat(format, Locale.US)
            // This zone is used only when the string carries no zone or offset of its own.
            format2.timeZone = defZone

            return format2.parse(dateStr)?.time
        }.exceptionOrNull()?.printStackTrace()
        return null
    }

    // 未指定时区的方法
    fun formatTime(timeMs: Long, format: String): String {
        return formatTimeInZone(timeMs, format, null)
    }
    fun formatTimeInZone(timestampMs: Long, format: String, zone: TimeZone?): String {
        try {
            // With useSimpleFormat false, the branch is chosen by API level alone.
            if (!useSimpleFormat && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A null zone means defServerTimeZone here, but on the older branch it means the
                // device default, because no zone is set there.
                val z = (zone ?: defServerTimeZone).toZoneId()
                val time0 = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestampMs), z)
                // Attach the zone itself, so both fixed offsets such as GMT+8 and region ids
                // work.
                val time = time0.atZone(z)

                val formatter =
                    DateTimeFormatter.ofPattern(format, Locale.US).withZone(z)
                return formatter.format(time)
            } else {
                val formater = SimpleDateFormat(format, Locale.US)
                zone?.let { formater.timeZone = it }
                return formater.format(timestampMs)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception, for example an invalid pattern, so callers get an empty
        // string instead of a crash.
        return ""
    }
}
