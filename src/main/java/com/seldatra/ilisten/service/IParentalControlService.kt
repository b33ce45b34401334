package com.seldatra.ilisten.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Parental control: the daily listening-time limit (a timer and a parents' verification once it
 * runs out) and rated content that needs verifying first.
 */
interface IParentalControlService : IProvider {
    fun startTimer()

    fun stopTimer()

    /**
     * Whether listening time is left today.
     */
    fun isTimeAvailable(): Boolean

    /**
     * Reports 0 when time is left; else 1 at once, then 2 after a passed verification or -1.
     */
    fun checkTimer(context: Context?, callback: (Int) -> Unit)

    /**
     * 0 and null for content that may play, else a block code and its message.
     */
    suspend fun checkContentRated(contentType: String, contentId: String): Pair<Int, String?>

    /**
     * The last check's answer for the content, without asking the server.
     */
    fun getContentRatedResult(contentType: String, contentId: String): Pair<Boolean, String?>

    suspend fun verify(targetType: String)

    /**
     * Loads the control settings again, e.g. after a message that they changed.
     */
    suspend fun refreshRestrict(from: String)

    // The names other callers use.
    fun startTiming() = startTimer()

    fun stopTiming() = stopTimer()

    fun checkAccess(context: Context?, callback: (Int) -> Unit) = checkTimer(context, callback)

    suspend fun getContentRated(contentType: String, contentId: String): Pair<Int, String?> =
        checkContentRated(contentType, contentId)

    suspend fun queryContentControl(contentType: String, contentId: String): Pair<Int, String?> =
        checkContentRated(contentType, contentId)
}
