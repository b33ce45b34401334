/*
 * Gates the parental-control timer, verification and content-rating checks behind two boolean
 * resource flags and the user's session. Timer and verification work goes to VerifyManager, and
 * rating lookups go to MineRepo. When checkContentRated fails a piece of content, it caches the
 * server message under a "type-id" key, so getContentRatedResult can later answer without a
 * request. Call init before either flag is first read, because the lazy flags resolve against
 * whatever context exists at that moment and never change afterwards.
 */
package com.seldatra.ilisten.mine.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.AppConfig
import com.seldatra.ilisten.mine.biz.R
import com.seldatra.ilisten.mine.repo.MineRepo
import com.seldatra.ilisten.mine.verify.VerifyManager
import com.seldatra.ilisten.service.IParentalControlService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.UserSession

@Route(path = "/minebiz/parentalControl")
class ParentalControlImpl : IParentalControlService {

    var context: Context? = null
    /**
     * Keyed as "$contentType-$contentId" and written only by requestCheckContent; a key can be
     * present with a null message when the server sent no msg.
     */
    val messageCache = mutableMapOf<String, String?>()

    /**
     * Evaluated once on first access, so a context passed to init later has no effect on this
     * value.
     */
    private val parentalControlEnabled by lazy {
        (context ?: AppConfig.application).resources.getBoolean(R.bool.mines_cfg_parental_controller_enable)
    }
    private val ratedContentControlEnabled by lazy {
        (context ?: AppConfig.application).resources.getBoolean(R.bool.mines_cfg_parental_rated_content_control)
    }

    /**
     * A null context is ignored and any earlier context stays in place.
     */
    override fun init(context: Context?) {
        if (context == null) {
            return
        }
        this.context = context
    }

    override fun startTimer() {
        if (!isParentalControlEnabled()) {
            return
        }
        if (!UserSession.instance.canUseParentalControl()) {
            return
        }
        VerifyManager.instance.startTimer()
    }

    override fun stopTimer() {
        if (!isParentalControlEnabled()) {
            return
        }
        if (!UserSession.instance.canUseParentalControl()) {
            return
        }
        VerifyManager.instance.stopTimer()
    }

    /**
     * Reports time as available whenever the feature is off or the session cannot use parental
     * control, so callers are never blocked in those cases.
     */
    override fun isTimeAvailable(): Boolean {
        if (!isParentalControlEnabled()) {
            return true
        }
        if (!UserSession.instance.canUseParentalControl()) {
            return true
        }
        return VerifyManager.instance.isTimeAvailable()
    }

    /**
     * Callback codes: 0 means time is available and nothing more follows; otherwise 1 is sent at
     * once, then 2 or -1 arrives later on the main thread. For example, exhausted time followed by
     * a VerifyManager result of 0 gives 1, then 2.
     */
    override fun checkTimer(
        context: Context?,
        callback: (Int) -> Unit
    ) {
        if (isTimeAvailable()) {
            callback.invoke(0)
            return
        }
        callback.invoke(1)
        CoroutineScope(Dispatchers.Main).launch {
            VerifyManager.instance.checkTimer(context) {
                if (it == 0) {
                    callback.invoke(2)
                } else {
                    callback.invoke(-1)
                }
            }
        }
    }

    /**
     * A failed request counts as a pass and leaves the cache untouched. A null or "0" result
     * passes and clears the key; any other result, such as "1", caches msg and returns 1.
     */
    private suspend fun requestCheckContent(contentType: String, contentId: String): Pair<Int, String?> {
        val ret = MineRepo().checkContent(contentType, contentId)
        if (!ret.isSuccess) {
            return Pair(0, ret.data?.msg)
        }
        val pass = ret.data?.result == null || ret.data?.result == "0"
        val key = "$contentType-$contentId"
        if (pass) {
            messageCache.remove(key)
        } else {
            messageCache[key] = ret.data?.msg
        }
        return Pair(if (pass) 0 else 1, ret.data?.msg)
    }

    /**
     * Returns 0 to pass, 1 when requestCheckContent blocks the content, or 9 for a video under
     * guard mode. The guard-mode check runs even when rated-content control is off.
     */
    override suspend fun checkContentRated(contentType: String, contentId: String): Pair<Int, String?> {
        if (!UserSession.instance.isLoggedIn()) {
            return Pair(0, null)
        }

        // Videos are blocked while guard mode is on
        if (isParentalControlEnabled() && contentType == "V" && VerifyManager.instance.isGuardModeOn()) {
            // The tip is launched in a new main-thread scope, and the function returns without
            // waiting for it.
            CoroutineScope(Dispatchers.Main).launch {
                VerifyManager.instance.showTip("守护模式开启中，暂时不能看视频哦")
            }
            return Pair(9, "")
        }

        if (!isRatedContentControlEnabled()) {
            return Pair(0, null)
        }

        // An empty id skips the request and passes with an empty message.
        if (contentId.isEmpty()) {
            return Pair(0, "")
        }
        return requestCheckContent(contentType, contentId)
    }

    /**
     * Reads only the cache: the first value is true only if the last check for this key failed.
     * Before any check, or after a passing one, the result is (false, null).
     */
    override fun getContentRatedResult(contentType: String, contentId: String): Pair<Boolean, String?> {
        if (!isRatedContentControlEnabled()) {
            return Pair(false, null)
        }

        if (!UserSession.instance.isLoggedIn()) {
            return Pair(false, null)
        }

        val key = "$contentType-$contentId"
        return Pair(messageCache.containsKey(key), messageCache[key])
    }

    private fun isRatedContentControlEnabled(): Boolean {
        return ratedContentControlEnabled
    }

    private fun isParentalControlEnabled(): Boolean {
        return parentalControlEnabled
    }

    /**
     * No flag or session check applies here.
     */
    override suspend fun refreshRestrict(from: String) {
        VerifyManager.instance.loadConfig(from)
    }

    /**
     * Only the parental flag is checked, not the session.
     */
    override suspend fun verify(targetType: String) {
        if (!isParentalControlEnabled()) {
            return
        }
        VerifyManager.instance.verify(targetType)
    }
}
