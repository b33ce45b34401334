/*
 * Enforces parental control over playback by combining a server-loaded config (daily listening
 * limit, video restriction flag, allowed time slots) with per-user play time and a password dialog
 * that allows a limited number of attempts. Play time is added up between startTiming and
 * stopTiming and stored in SpStore under keys that end with the current user id. canPlay and
 * hasVerifyChances call refreshState first. refreshState reloads stored state when the user
 * changes, zeroes the sum on a new calendar day and refills attempts once the 30-minute cooldown
 * has run out. The dialog's outcome reaches callers as 0, -1 or -2 through FunctionVerifyCallback,
 * and verify suspends until that outcome arrives. The thin aliases expose the same state under the
 * names other classes call.
 */
package com.seldatra.ilisten.mine.verify

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import app.event.ResultEvent
import app.feature.FeatureGate
import app.logging.Logger2
import com.seldatra.android.ActivityTracker
import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.android.common.util.SpStore
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.utils.ActivityUtils
import com.seldatra.ilisten.mine.repo.MineRepo
import session.UserSession
import bus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object VerifyManager {
    // The name callers use for this object.
    val instance: VerifyManager get() = this

    private var maxListenMs: Int = 0                       // 最大允许播放时长（毫秒）
    private var videoRestricted: Boolean = false           // 是否启用视频限制
    private var timeSlots: List<Pair<Int, Int>>? = null    // 允许播放的时间段，单位为当天秒数（如 20:00-21:00 表示为 72000-75600）
    private var lastControlDay: Long = 0                   // 上次控制日期（日期戳）
    private var currentUserId: String = ""                 // 当前用户ID
    private var verified: Boolean = false                  // 是否已验证密码
    private var playTimingSumMs: Long = 0L                 // 播放计时累计值
    private var timingStartMs: Long = 0L                   // 当前播放开始时间戳
    private var verifyCountLeft: Int = 0                   // 密码验证剩余次数

    //是否启用视频访问限制
    fun isVideoRestricted() = videoRestricted

    /**
     * The daily limit arrives in seconds and is stored in ms, so 3600 becomes 3,600,000. If the
     * response has no data, the previous config stays in place. A null time_list sets timeSlots to
     * null, which isInTimeSlot treats as no slot restriction.
     */
    suspend fun loadConfig(scene: String) {
        val repo = MineRepo()
        repo.fetchControlInfo(scene).data?.let {
            maxListenMs = it.listen_max_time_daliy * 1000
            videoRestricted = it.video_control == 1
            timeSlots = it.time_list?.map { range ->
                parseTimeToSeconds(range.start_time) to parseTimeToSeconds(range.end_time)
            }
            logI("loadConfig from $scene, OK")
        }
    }

    /**
     * Reached through FunctionVerifyCallback.onWrongAnswer. The stored failure time starts the
     * 30-minute cooldown that getCooldownLeft measures.
     */
    fun onVerifyFailed() {
        verifyCountLeft -= 1
        saveVerifyCount(verifyCountLeft)
        saveVerifyErrorTime(DateTimeUtils.getNow())
        logI("onVerifyFailed: $verifyCountLeft left")
    }

    /**
     * Called by refreshState when today's local midnight differs from the stored day, so the
     * listening sum starts again from zero each day.
     */
    private fun startNewDay() {
        val nowDay = getTodayStartMillis()
        lastControlDay = nowDay
        playTimingSumMs = 0L
        saveLastControlDay(nowDay)
        saveTimingSum(playTimingSumMs)
    }

    /**
     * Setting the error time to 0 makes getCooldownLeft return 0 at once.
     */
    private fun resetVerifyState() {
        verifyCountLeft = 5
        saveVerifyCount(5)
        saveVerifyErrorTime(0L)
    }

    /**
     * Each key ends with currentUserId, so every user keeps separate stored state; loadUserState
     * must set the id before these writes.
     */
    private fun saveLastControlDay(day: Long) {
        SpStore.default.putLong("key_last_parental_control$currentUserId", day)
    }

    private fun saveTimingSum(sum: Long) {
        SpStore.default.putLong("key_timing_parental_control$currentUserId", sum)
    }

    private fun saveVerifyCount(count: Int) {
        SpStore.default.putInt("key_verify_count$currentUserId", count)
    }

    private fun saveVerifyErrorTime(time: Long) {
        SpStore.default.putLong("key_verify_error_time$currentUserId", time)
    }

    /**
     * The flush first banks any interval that is still running, so calling start twice keeps time
     * already played. elapsedRealtime is monotonic and ignores wall-clock changes.
     */
    fun startTiming() {
        logI("startTiming")
        flushTiming()
        timingStartMs = SystemClock.elapsedRealtime()
    }

    /**
     * -1 marks that no interval is running, because flushTiming only counts when the start is
     * above 0.
     */
    fun stopTiming() {
        flushTiming()
        timingStartMs = -1L
        logI("stopTiming")
    }

    // 验证失败后的冷却剩余时间（毫秒），冷却期为 30 分钟
    fun getCooldownLeft(): Int {
        // Example: a failure at T checked at T+10 min gives diffMs 600,000, so 1,800,000 − 600,000
        // = 1,200,000 ms remain. A negative diff, from the clock moving back, gives 0.
        val lastTsMs = getVerifyErrorTime()
        if (lastTsMs == 0L) return 0
        val diffMs = DateTimeUtils.getNow() - lastTsMs
        if (diffMs <= 0L) return 0
        return if (diffMs >= 1800000L) 0 else (1800000 - diffMs.toInt())
    }

    /**
     * Moving the start to now after adding the span means repeated flushes, such as those from
     * isWithinDurationLimit, never count the same time twice.
     */
    private fun flushTiming() {
        if (timingStartMs > 0) {
            playTimingSumMs += SystemClock.elapsedRealtime() - timingStartMs
            saveTimingSum(playTimingSumMs)
            timingStartMs = SystemClock.elapsedRealtime()
        }
    }

    private var dialogRef: WeakReference<VerifyDialog>? = null
    private var dialogShowing: Boolean = false
    /**
     * A null context answers -1 at once. Otherwise any earlier dialog is dismissed so only one is
     * tracked, and that one is held weakly.
     */
    fun showVerifyDialog(context: Context?, function: (Int) -> Unit) {
        if (context == null) {
            function(-1)
            dismissDialog()
            return
        }
        dismissDialog()
        val dialog = VerifyDialog(context, FunctionVerifyCallback(function))
        dialogRef = WeakReference(dialog)
        dialogRef?.get()?.show()
    }

    fun dismissDialog() {
        dialogRef?.get()?.dismiss()
        dialogRef?.clear()
    }

    /**
     * 回调结果：0 验证通过，-1 取消或不可用，-2 验证未通过
     */
    class FunctionVerifyCallback(private val function: (Int) -> Unit) : VerifyDialog.VerifyCallback {
        /**
         * Set by every delivery, so onDismiss sends -1 only when nothing was answered before it.
         */
        private var answered = false

        private fun deliver(code: Int) {
            answered = true
            function(code)
        }

        /**
         * Success sets verified, which passes canPlay for as long as loadUserState doesn't clear
         * it on logout. Failure delivers -2 but leaves the count to onWrongAnswer.
         */
        override fun onResult(success: Boolean) {
            if (success) {
                VerifyManager.verified = true
                VerifyManager.resetVerifyState()
                deliver(0)
            } else {
                deliver(-2)
            }
        }

        override fun onWrongAnswer() {
            VerifyManager.onVerifyFailed()
        }

        override fun onCancel() {
            deliver(-1)
        }

        /**
         * If the dismissal then reaches onDismiss, answered stops a second -1.
         */
        override fun onUnavailable() {
            deliver(-1)
            VerifyManager.dismissDialog()
        }

        override fun onDismiss() {
            VerifyManager.dialogShowing = false
            if (!answered) deliver(-1)
        }

        override fun onShown() {
            VerifyManager.dialogShowing = true
        }
    }

    /**
     * Closes the activity when the dialog becomes unavailable (after a toast) or is dismissed; it
     * ignores every other event.
     */
    class FinishActivityVerifyCallback(
        private val activity: Activity,
        private val msg: String
    ) : VerifyDialog.VerifyCallback {

        override fun onResult(success: Boolean) {}

        override fun onWrongAnswer() {}

        override fun onCancel() {}

        override fun onUnavailable() {
            ToastUtils.showText(activity, msg)
            activity.finish()
        }

        override fun onDismiss() {
            activity.finish()
        }

        override fun onShown() {}
    }

    /**
     * Without a visible activity nothing happens. If hasTextSizeAttr holds, the message appears in
     * ParentsValidationDialog and the activity closes when it goes away; otherwise it shows as a
     * toast and the activity closes right away.
     */
    fun showMessage(msg: String) {
        val activity: Activity? = ActivityTracker.instance.topVisibleActivity
        activity?.let {
            if (ActivityUtils.hasTextSizeAttr(it)) {
                val dialog = ParentsValidationDialog(it, VerifyManager.FinishActivityVerifyCallback(it, msg))
                dialog.show(msg)
            } else {
                ToastUtils.showText(it, msg)
                it.finish()
            }
        }
    }

    // The names ParentalControlImpl uses.
    fun startTimer() = startTiming()

    fun stopTimer() = stopTiming()

    fun isTimeAvailable(): Boolean = canPlay()

    fun checkTimer(context: Context?, function: (Int) -> Unit) = showVerifyDialog(context, function)

    // 守护模式：视频受限
    fun isGuardModeOn(): Boolean = isVideoRestricted()

    fun showTip(msg: String) = showMessage(msg)

    // The names VerifyDialog uses: the daily limit used up (else outside the time slots), the
    // limit in ms, the attempts left and the cooldown in ms.
    fun isTimeout(): Boolean = !isWithinDurationLimit()

    fun getTimeLimit(): Int = getMaxListenMs()

    fun hasRemainingAttempts(): Boolean = hasVerifyChances()

    fun getRemainingAttempts(): Int = getVerifyCountLeft()

    fun getLockDuration(): Int = getCooldownLeft()

    /**
     * Asks the parents' verification on the visible activity and returns once it is answered.
     */
    suspend fun verify(targetType: String) {
        logI("verify $targetType")
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { cont ->
                showVerifyDialog(ActivityTracker.instance.topVisibleActivity) {
                    if (cont.isActive) cont.resume(Unit)
                }
            }
        }
    }

    private fun logI(msg: String) {}

    /**
     * Every ResultEvent on the bus reloads the user's state.
     */
    init {
        Logger2.warn("PCONTROL", "INIT")
        EventBus.getInstance().observe { _: ResultEvent -> loadUserState() }
    }

    fun refreshState() {
        loadUserState()
        if (UserSession.isLoggedIn()) {
            if (getTodayStartMillis() != lastControlDay) {
                startNewDay()
            }
            resetCountIfExpired()
        }
    }

    /**
     * The checks run in order: feature gate, login, verified, time slot, duration. With a slot of
     * 72000..75600 at 19:00 (68400), the answer is false whatever time has been played.
     */
    fun canPlay(): Boolean {
        refreshState()
        if (!FeatureGate.isEnabled("parental_control")) return true
        if (!UserSession.isLoggedIn()) {
            logI("enablePlaying, no login")
            return true
        }
        if (verified) {
            logI("enablePlaying, already verified")
            return true
        }
        if (!isInTimeSlot()) {
            logI("disablePlaying, no timeSlot match")
            return false
        }
        if (!isWithinDurationLimit()) {
            logI("disablePlaying, no duration")
            return false
        }
        logI("enablePlaying, match, playTimingSumMs=${playTimingSumMs}ms")
        return true
    }

    fun hasVerifyChances(): Boolean {
        refreshState()
        return verifyCountLeft > 0
    }

    /**
     * With no cooldown left, including when there was never a failure, attempts go back to 5 in
     * memory only.
     */
    private fun resetCountIfExpired() {
        val left = getCooldownLeft()
        if (left == 0) {
            verifyCountLeft = 5
        }
    }

    /**
     * Local midnight today in ms, compared with lastControlDay to spot a new day.
     */
    private fun getTodayStartMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    private fun getLastControlDay(): Long {
        return SpStore.default.getLong("key_last_parental_control$currentUserId", 0L)
    }

    private fun getMaxListenMs(): Int {
        return maxListenMs
    }

    private fun getTimingSum(): Long {
        return SpStore.default.getLong("key_timing_parental_control$currentUserId", 0L)
    }

    private fun getVerifyCount(): Int {
        return SpStore.default.getInt("key_verify_count$currentUserId", 5)
    }

    private fun getVerifyErrorTime(): Long {
        return SpStore.default.getLong("key_verify_error_time$currentUserId", 0L)
    }

    fun getVerifyCountLeft(): Int {
        return verifyCountLeft
    }

    /**
     * A limit of 0 or less means no limit. With a limit of 3,600,000 and a sum of 3,599,999 the
     * answer is still true.
     */
    private fun isWithinDurationLimit(): Boolean {
        flushTiming()
        val limit = getMaxListenMs()
        return limit <= 0 || playTimingSumMs < limit
    }

    /**
     * Logging out clears memory only, so stored values stay. Storage is read only when the day is
     * unset or the user changed, so the running in-memory sum is not overwritten on each call.
     */
    private fun loadUserState() {
        if (!UserSession.isLoggedIn()) {
            lastControlDay = 0
            playTimingSumMs = 0
            verifyCountLeft = 0
            verified = false
        } else if (lastControlDay <= 0L || currentUserId != UserSession.getUserId()) {
            currentUserId = UserSession.getUserId()
            lastControlDay = getLastControlDay()
            playTimingSumMs = getTimingSum()
            verifyCountLeft = getVerifyCount()
        }
    }

    /**
     * Both ends are inclusive. A slot whose start is later than its end forms an empty range and
     * matches no time.
     */
    private fun isInTimeSlot(): Boolean {
        val slots = timeSlots
        if (slots.isNullOrEmpty()) return true
        val now = getSecondOfDay()
        return slots.any { now in it.first..it.second }
    }

    private fun getSecondOfDay(): Int {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)
        return hour * 3600 + minute * 60 + second
    }

    // HH:mm:ss == HH * 3600 + mm * 60 + ss
    private fun parseTimeToSeconds(timeStr: String?): Int {
        val format = SimpleDateFormat("HH:mm:ss", Locale.US)
        if (timeStr == null) return 0
        val time = DateTimeUtils.parseAutoFormat(timeStr) ?: return 0
        val dateStr = format.format(Date(time))
        val parts = dateStr.split(":")
        return if (parts.size == 3) {
            val hh = parts[0].toInt()
            val mm = parts[1].toInt()
            val ss = parts[2].toInt()
            (hh * 3600 + mm * 60 + ss)
        } else {
            0
        }
    }
}
