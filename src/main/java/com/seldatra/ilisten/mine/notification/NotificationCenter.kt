/*
 * Polls the server for account and content messages on a fixed interval and turns each message
 * into account updates or event-bus posts. A main-looper Handler holds at most one pending tick;
 * each tick requests the list on the IO dispatcher, and only after that request finishes is the
 * next tick scheduled, so requests never overlap. startLoop and stopLoop lock on the handler and
 * guard the shared running flag, because ticks are rescheduled from IO threads.
 * setLoopEnabled(true) must be called before startLoop or resumeLoop can start anything. Each
 * fetched batch is dispatched by type, and then every message id in it is deleted on the server.
 */
package com.seldatra.ilisten.mine.notification

import app.analytics.AnalyticsTracker
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import bus.EventBus
import com.seldatra.android.ActivityTracker
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.android.common.util.SpStore
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.AppConfig
import com.seldatra.ilisten.mine.AccountManager
import com.seldatra.ilisten.mine.biz.R
import com.seldatra.ilisten.mine.repo.MineRepo
import com.seldatra.ilisten.mine.repo.api.result.GetMessageListBean
import com.seldatra.ilisten.service.IParentalControlService
import app.model.ContentKindUtils
import event.ChargeSuccessEvent
import app.event.EventParams
import app.event.SlipEvent
import event.SlipMessagesEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.model.VipInfoEntity
import app.buying.Router
import session.UserSession

object NotificationCenter {

    /**
     * Set only under the handler lock; when false, a finished request does not schedule another
     * tick.
     */
    private var running = false
    /**
     * Elapsed-realtime of the last tick, used to shorten the first delay after a restart; 0 means
     * no tick has run yet.
     */
    private var lastTickTime = 0L
    /**
     * Gates postNextTick, so while false startLoop only stops the loop.
     */
    private var loopEnabled = false
    private var allowBackground = false
    /**
     * Read again at every reschedule, so a setIntervalTime change applies from the next scheduled
     * tick.
     */
    private var intervalTime = AppConfig.getMessageInterval() //单位：毫秒

    /**
     * Created lazily on the main looper, and also used as the lock object for the loop state.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper(), Handler.Callback {
            when (it.what) {
                8193 -> {
                    log { "requesting message, next after ${intervalTime}ms" }

                    // Stamped before the request starts, so the interval is measured between
                    // request starts.
                    lastTickTime = SystemClock.elapsedRealtime()

                    // Reschedules from the request's callback rather than here, so the next delay
                    // starts only after this request completes.
                    getMessageList("messagelist") {
                        rescheduleTick()
                    }
                    return@Callback true
                }
            }
            return@Callback false
        })
    }

    private fun rescheduleTick() {
        // Runs on an IO thread; without the lock a concurrent stopLoop could be undone by a late
        // reschedule.
        synchronized(handler) {
            if (!running) {
                return
            }
            scheduleTick(intervalTime)
        }
    }

    private fun scheduleTick(delay: Long) {
        // Clearing any pending tick first keeps at most one tick queued.
        handler.removeMessages(8193)
        val message = Message.obtain()
        message.what = 8193
        handler.sendMessageDelayed(
            message,
            delay
        )
    }

    fun startLoop(interval: Long, from: String?) {
        synchronized(handler) {
            // Restarts only when the interval changed or the loop is stopped; the same interval
            // while running is a no-op.
            if (intervalTime != interval || !running) {
                // Clears running so postNextTick can proceed.
                stopLoop()

                log {
                    "startLoop${if (from.isNullOrEmpty()) "" else "[$from]"}, " +
                            "$interval, bg=${isAllowBackground()}"
                }
                intervalTime = interval
                postNextTick()
            }
        }
    }

    /**
     * Called only from startLoop while it holds the handler lock.
     */
    private fun postNextTick() {
        if (loopEnabled && !running) {
            running = true

            var delay = 0L
            // Example with intervalTime 30000: a tick 10000 ms ago gives offset 10000 and delay
            // 20000, while a tick 40000 ms ago leaves delay at 0 and requests at once.
            val offset = when (lastTickTime) {
                0L -> 0L
                else -> {
                    SystemClock.elapsedRealtime() - lastTickTime
                }
            }
            if (offset > 0) {
                if (offset <= intervalTime) {
                    delay = intervalTime - offset
                } else if (offset <= intervalTime) {
                    delay = intervalTime
                }
            }
            scheduleTick(delay)
        }
    }

    fun stopLoop() {
        synchronized(handler) {
            // Removes the pending tick, but a request already in flight still finishes; its
            // callback then sees running false and schedules nothing.
            handler.removeMessages(8193)

            if (running) {
                running = false
                log { "stopLoop" }
            }
        }
    }

    /**
     * Stops the loop unless isAllowBackground() returns true, in which case it only logs.
     */
    fun stopLoopIfNotBackground() {
        if (!isAllowBackground()) {
            stopLoop()
        } else {
            // allowRunningInBackground 为 true 时，后台任务不需要停止
            log { "stopLoop, SKIP, as allowRunningInBackground=true" }
        }
    }

    fun setLoopEnabled(enabled: Boolean) {
        loopEnabled = enabled
    }

    /**
     * Does not restart the loop; a pending tick keeps its old delay.
     */
    fun setIntervalTime(interval: Long, from: String) {
        intervalTime = interval

        log { "setIntervalTime[$from], $intervalTime" }
    }

    /**
     * Reuses the current interval, so if the loop is already running nothing changes.
     */
    fun resumeLoop(from: String) {
        log { "resumeLoop[$from], $intervalTime" }
        startLoop(intervalTime, from)
    }

    fun isAllowBackground() = allowBackground

    /**
     * The block is never invoked, so none of the log strings are built.
     */
    private fun log(block: () -> String) {
        // 日志输出已关闭
    }

    private fun getMessageList(requestTag: String, callback: Runnable) {
        // Each call opens its own IO scope; the dispatch below and the callback both run on that
        // IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            val result = MineRepo().fetchMessageList(requestTag)

            // A failed result or null data only logs, so nothing is dispatched or deleted.
            if (!result.isSuccess() || result.data == null) {
                log {
                    "getMessageList, onFailed, ${JSONUtils.toJson(result)}"
                }
            } else {
                result.data?.let {
                    dispatchMessages(it)
                }
            }

            // Runs after both branches, so a failed request still keeps the loop going.
            callback.run()
        }
    }

    /**
     * Walks the batch in order; types in the handleUnlessReceived branches act once per batch,
     * while login, logout, unbind and content-auth act for every message.
     */
    private fun dispatchMessages(list: List<GetMessageListBean.DataBean>) {
        val newMessage = ArrayList<String>()
        // Types already seen in this batch; each type is added only after its own handling, so the
        // first message of a type is never skipped.
        val set = HashSet<String>()
        val conversationMessages = ArrayList<SlipEvent>()
        list.forEach {
            Logger2.warn("MESSAGE", "message: [${it.type}]")
            log { "message: ${JSONUtils.toJson(it)}" }
            // Ids are collected for every message, including skipped duplicates, bind and unknown
            // types, so all of them are deleted.
            if (!it.id.isNullOrEmpty()) newMessage.add(it.id!!)

            when (it.type) {
                "refresh_userinfo" -> {
                    // Example: a batch of auth_vip, refresh_userinfo, auth_vip runs
                    // onMessageReceived4AuthVip once and skips the third message.
                    handleUnlessReceived(set, "refresh_userinfo") {
                        onMessageReceivedRefreshUserInfo()
                    }
                }
                "login" -> {
                    onMessageReceivedLogin(it)
                }
                "auth_knowledge_vip" -> {
                    handleUnlessReceived(set, "auth_knowledge_vip") {
                        onMessageReceived4AuthKnowledgeVip()
                    }
                }
                "auth_vip" -> {
                    handleUnlessReceived(set, "auth_vip") {
                        onMessageReceived4AuthVip()
                    }
                }
                "logout" -> {
                    onMessageLogout(it)
                }
                "charge_success" -> {
                    handleUnlessReceived(set, "charge_success") {
                        postRefreshEvent()
                    }
                }
                "receive_conv_msg" -> {
                    collectSlipMessage(conversationMessages, it.body)
                }
                "auth_audio" -> {
                    onMessageAuthAudio(it)
                }
                "auth_video" -> {
                    onMessageAuthVideo(it)
                }
                "bind" -> {
                }
                "unbind" -> {
                    onMessageReceived4Unbind(it)
                }
                "refresh_restrict" -> {
                    handleUnlessReceived(set, "refresh_restrict") {
                        onMessageReceived4ParentControl()
                    }
                }
            }
            it.type?.let { type ->
                set.add(type)
            }
        }
        // Conversation messages go out as one event after the loop rather than one per message.
        postConversationMessages(conversationMessages)
        if (newMessage.isNotEmpty()) {
            deleteMessages(newMessage)
            log { "deleteAllMessages" }
        }
    }

    /**
     * Returns without acting when the type is already in set; it does not add the type itself.
     */
    private fun handleUnlessReceived(
        set: HashSet<String>,
        type: String,
        action: () -> Unit
    ) {
        if (!set.contains(type)) {
            action.invoke()
        } else {
            log { "SKIP message[${type}]" }
        }
    }

    /**
     * 收集新消息为 List<>
     */
    private fun collectSlipMessage(
        list: MutableList<SlipEvent>,
        body: GetMessageListBean.DataBean.BodyBean?
    ) {
        if (body == null) {
            return
        }
        // A body missing any of the four fields is dropped without notice.
        val slipConvId = body.slip_conv_id ?: return
        val slipMsgId = body.slip_msg_id ?: return
        val slipFromUid = body.slip_from_uid ?: return
        val slipContent = body.slip_content ?: return
        // The constructor takes from-uid before message-id, unlike the order they are read above.
        list.add(SlipEvent(slipConvId, slipFromUid, slipMsgId, slipContent))
    }

    /**
     * 推送新消息到全局
     */
    private fun postConversationMessages(newConversationMessages: List<SlipEvent>) {
        // ifEmpty turns an empty list into null, so nothing is posted when the batch had no
        // conversation messages.
        newConversationMessages.ifEmpty {
            null
        }?.let {
            EventBus.slipMessages().post(SlipMessagesEvent(it))
        }
    }

    private fun postRefreshEvent() {
        EventBus.chargeSuccess().post(ChargeSuccessEvent())
    }

    private fun onMessageReceivedLogin(dataBean: GetMessageListBean.DataBean) {
        val newUserToken = dataBean.body?.new_user_token
        // A login message without a token logs the user out instead.
        if (newUserToken.isNullOrEmpty()) {
            log { "onMessageReceivedLogin, FAILED, null token" }

            AccountManager.logout()
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                // The token is switched before any account data is written.
                AccountManager.transToV4TokenQuiet(newUserToken)
                // When the member cannot be converted, the account writes are skipped, but the
                // state reset, refresh and broadcast below still run.
                dataBean.body?.member?.let {
                    ContentKindUtils.toAccount(it)?.also { account ->
                        val list: List<VipInfoEntity> = emptyList()
                        // The account is stored with an empty VIP list; the later user-info fetch
                        // is what refreshes it.
                        AccountManager.repository.updateAccount(account, list, null)

                        SpStore.getInstance("app_setting").putString("user_id", account.userId.toString())
                        // Clears any stored kid id for the newly signed-in account.
                        SpStore.getInstance("app_setting").putString("kid_id", "")
                        MineRepo().insertAccount(account, list)
                    }
                }
                // These run in sequence inside one coroutine after the token swap, ending with the
                // analytics event.
                AccountManager.resetLoginState()
                AccountManager.fetchUserInfoQuiet("msgLogin")
                AccountManager.broadcastLoginChange()

                AnalyticsTracker.trackEvent(
                    AppConfig.getApplication(),
                    "scan",
                    "succeed"
                )
            }
        }
    }

    private fun onMessageReceivedRefreshUserInfo() {
        CoroutineScope(Dispatchers.IO).launch {
            // Code 0 means success; failures are only logged.
            AccountManager.fetchUserInfo("msgRefresh") { code, _, msg ->
                if (code != 0) {
                    log { "onMessageReceivedRefreshUserInfo, FAILED, $msg" }
                }
            }
        }
    }

    private fun onMessageReceived4AuthKnowledgeVip() {
        CoroutineScope(Dispatchers.IO).launch {
            AccountManager.fetchUserInfo("msgKngVip") { code, _, msg ->
                if (code != 0) {
                    log { "onMessageReceived4AuthKnowledgeVip, FAILED, $msg" }
                } else {
                    // The source tag tells listeners whether the knowledge VIP ("K") or the
                    // standard VIP ("S") changed.
                    val params = EventParams().also { p ->
                        p.source = "K"
                    }
                    EventBus.vipAuth().post(params)
                    EventBus.authChanged().post(params)
                }
            }
        }
    }

    private fun onMessageReceived4AuthVip() {
        CoroutineScope(Dispatchers.IO).launch {
            AccountManager.fetchUserInfo("msgStyVip") { code, _, msg ->
                if (code != 0) {
                    log { "onMessageReceived4AuthVip, FAILED, $msg" }
                } else {
                    val params = EventParams().also { p ->
                        p.source = "S"
                    }
                    EventBus.vipAuth().post(params)
                    EventBus.authChanged().post(params)
                }
            }
        }
    }

    private fun onMessageReceived4ParentControl() {
        CoroutineScope(Dispatchers.IO).launch {
            // Does nothing when no parental-control service is registered.
            Router.getService(IParentalControlService::class.java)?.refreshRestrict("message")
        }
    }

    private fun onMessageAuthAudio(dataBean: GetMessageListBean.DataBean) {
        dataBean.body?.let {
            val audioId = it.audio_id
            val params = EventParams().also { p ->
                p.label = audioId.toString()
                p.mode = "A"
            }
            EventBus.contentAuth().post(params)
            EventBus.authChanged().post(params)
        }
    }

    private fun onMessageAuthVideo(dataBean: GetMessageListBean.DataBean) {
        dataBean.body?.let {
            // A missing video id ends the handler without posting.
            val videoId = it.video_id ?: return

            val params = EventParams().also { p ->
                p.label = videoId
                p.mode = "V"
            }
            EventBus.contentAuth().post(params)
            EventBus.authChanged().post(params)
        }
    }

    private fun onMessageLogout(dataBean: GetMessageListBean.DataBean) {
        // 消息指向当前登录用户时退出登录
        if(dataBean.body?.member_id.toString() == UserSession.getUserId()){
            // A logout message for any other member id is ignored.
            AccountManager.logout()
        }
    }

    private fun onMessageReceived4Unbind(dataBean: GetMessageListBean.DataBean) {
        if(dataBean.body?.member_id.toString() == UserSession.getUserId()) {
            AccountManager.logout()
            // The dispatch runs on an IO thread, so the toast is switched to Main.
            CoroutineScope(Dispatchers.Main).launch {
                ToastUtils.showResId(
                    ActivityTracker.instance.topActivity,
                    R.string.mine_user_unbind
                )
            }
        }
    }

    /**
     * Called after all handlers have been started, so deletion does not wait for their coroutines
     * to finish.
     */
    private fun deleteMessages(list: List<String>) {
        MineRepo().deleteMessages(list)
    }
}
