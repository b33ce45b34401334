/*
 * Keeps the app's signed-in account state: it restores a stored login at startup, logs in by
 * mobile code or WeChat, exchanges the returned token for a v4 token, fetches member info and
 * clears it all on logout. The authorization user and token are held both in the
 * authUser/authToken fields and in the "app_setting" store. Account details go to the lazy
 * UserAccount repository and to local storage through MineRepo. Results reach other parts of the
 * app mostly as EventBus posts on the login, auth, user-info and account channels, in the order
 * each flow makes them.
 */
package com.seldatra.ilisten.mine

import android.content.Context
import android.util.Log
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import app.auth.AuthHost
import app.content.model.ReadingStage
import bus.EventBus
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.SpStore
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.notification.ActivityTracker as NotificationLifecycleCallbacks
import com.seldatra.ilisten.mine.record.SyncRecordManager
import com.seldatra.ilisten.mine.record.repo.PlayRecordRepo
import com.seldatra.ilisten.mine.repo.MineRepo
import com.seldatra.ilisten.mine.repo.api.result.MemberInfoResult
import com.seldatra.ilisten.mine.repo.api.result.toBean
import com.seldatra.ilisten.mine.usercase.ReadingStageUseCase
import event.StateEvent
import event.UserChangedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import mapper.toAccount
import mapper.toVipInfos
import app.model.Account
import app.model.VipInfoEntity
import resource.Resource
import session.UserSession

object AccountManager {

    val repository: UserAccount by lazy { UserAccount() }

    /**
     * Uses the given repo or a fresh MineRepo. On success the account and the reading stage are
     * both applied before returning, so a caller already sees the stored state updated. A failed
     * result is returned without touching any state.
     */
    private suspend fun requestMemberInfo(repo: MineRepo? = null, token: String? = null): ResponseResult<MemberInfoResult> {
        val traceRepo = repo ?: MineRepo()
        val result = traceRepo.fetchMemberInfo(token)
        if (result.isSuccess) {
            updateAccount(result.data)
            val readingStage = result.data?.readingStage?.toBean()
            applyReadingStage(readingStage)
        }
        return result
    }

    fun resetAuthState() {
        // Posts auth state 0, while resetAllLoginStates posts -1 on both the login and auth
        // channels.
        EventBus.authStateEvent().post(StateEvent().apply { state = 0 })
    }

    private fun resetAllLoginStates() {
        EventBus.loginStateEvent().post(StateEvent().apply { state = -1 })
        EventBus.authStateEvent().post(StateEvent().apply { state = -1 })
    }

    fun clearUserCache() {
        // Posts an empty StateEvent on the user-info channel, after a successful member-info fetch
        // and on logout.
        EventBus.userInfoEvent().post(StateEvent())
    }

    fun syncUserData() {
        // Replaces the repository's location with the reading stage stored locally for the current
        // UserSession.userId.
        repository.location = MineRepo().getLocalReadingStage(UserSession.userId)
    }

    /**
     * Any Throwable is printed and swallowed, so a reset still completes when cookie removal
     * fails.
     */
    private fun removeCookies(context: Context) {
        try {
            Log.d("LOGIN", "removeCookie")
            //创建CookieSynManager 用于同步cookie
            CookieSyncManager.createInstance(context)
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            CookieSyncManager.getInstance().sync()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private fun clearRecords() {
        //清除听书记录
        SyncRecordManager.clearSyncTime()
    }

    /**
     * Clears the stored authorization and account first, then the in-memory repository, then
     * cookies. The from argument is not read.
     */
    private suspend fun resetUser(from: String?) {
        clearUserData()
        repository.reset()
        removeCookies(AppConfig.application)
    }

    /**
     * The callback ignores the code, so sync times are cleared whether or not the exchange
     * succeeded.
     */
    suspend fun transToV4TokenQuiet(v3Token: String) {
        transToV4Token(v3Token) { _, _ ->
            clearRecords()
        }
    }

    /**
     * Callback codes: the server code when a token arrives, -104 when the call succeeds without a
     * token, and the server code on failure. Example: success with a null token gives
     * callback(-104, message), and nothing is saved. Authorization is stored only in the first
     * case.
     */
    private suspend fun transToV4Token(token: String, callback: ((code: Int, message: String?) -> Unit)? = null) {
        val user = AuthHost.toAuthKey(token)
        val result = MineRepo().fetchV4Token(user)
        if (result.isSuccess) {
            result.data?.token?.let { v4Token ->
                saveAuthorization(user, v4Token)
                callback?.invoke(result.code, result.displayMessage)
            } ?: run {
                callback?.invoke(-104, result.displayMessage)
            }
        } else {
            callback?.invoke(result.code, result.displayMessage)
        }
    }

    /**
     * If either mapping yields null, nothing is stored. The anonymous-sync flag defaults to true,
     * so the first update that gets past the null check transfers anonymous play records to the
     * user and then sets the flag to false.
     */
    private suspend fun updateAccount(memberInfo: MemberInfoResult?) {
        val user: Account? = memberInfo.toAccount()
        val vipInfoList: List<VipInfoEntity>? = memberInfo.toVipInfos()
        if (user == null || vipInfoList == null) return
        val kidId = memberInfo?.kidId
        repository.updateUser(user, vipInfoList, kidId)
        SpStore.getInstance("app_setting").putString("user_id", user.userId.toString())
        SpStore.getInstance("app_setting").putString("kid_id", kidId ?: "")
        MineRepo().insertAccount(user, vipInfoList)
        if (SpStore.getInstance("app_setting").getBoolean("key_anonymous_data_sync", true)) {
            PlayRecordRepo().transferAnonymousData(UserSession.userId)
            SpStore.getInstance("app_setting").putBoolean("key_anonymous_data_sync", false)
        }
    }

    /**
     * A null stage resets the saved stage and clears the location. A non-null stage is assigned
     * first and then saved.
     */
    private fun applyReadingStage(readingStage: ReadingStage?) {
        if (readingStage != null) {
            repository.location = readingStage
            ReadingStageUseCase().saveReadingStage(readingStage)
        } else {
            ReadingStageUseCase().resetReadingStage()
            repository.location = null
        }
    }

    /**
     * Synchronized on the object, so field and store writes from concurrent coroutines do not
     * interleave. Only the pair of two empty strings removes both keys. Any other pair is written
     * as given.
     */
    @Synchronized
    private fun saveAuthorization(user: String, token: String) {
        authUser = user
        authToken = token
        val sp = SpStore.getInstance("app_setting")
        if (user.isEmpty() && token.isEmpty()) {
            sp.remove("authorization_user")
            sp.remove("authorization_token_v4")
        } else {
            sp.putString("authorization_user", authUser)
            sp.putString("authorization_token_v4", authToken)
        }
    }

    fun asyncResetUser(reason: String) {
        // Fire-and-forget on the IO dispatcher: the caller is not told when the reset finishes or
        // whether it failed.
        CoroutineScope(Dispatchers.IO).launch {
            resetUser(reason)
        }
    }

    /**
     * Runs only for a logged-in session with a non-empty v3 token. No callback is passed, so the
     * outcome is silent.
     */
    suspend fun refreshV4Token() {
        if (!UserSession.isLoggedIn) return
        UserSession.userToken?.takeIf { it.isNotEmpty() }?.let { v3Token ->
            transToV4Token(v3Token)
        }
    }

    /**
     * The account row and the kid_id key are removed only when a user_id is stored.
     */
    private suspend fun clearUserData() {
        saveAuthorization("", "")
        val sp = SpStore.getInstance("app_setting")
        val userId = sp.getString("user_id")
        if (userId != null) {
            sp.remove("user_id")
            sp.remove("kid_id")
            MineRepo().removeAccount(userId)
        }
    }

    suspend fun fetchUserInfoQuiet(from: String?) {
        fetchUserInfo(from) { _, _, _ -> }
    }

    /**
     * When logged out, the callback receives (-1, null, "No Login") and no request is made.
     * Otherwise the callback runs before clearUserCache posts.
     */
    suspend fun fetchUserInfo(from: String?, callback: (code: Int, data: MemberInfoResult?, message: String?) -> Unit) {
        if (!UserSession.isLoggedIn) {
            callback.invoke(-1, null, "No Login")
        } else {
            val result = requestMemberInfo()
            callback.invoke(result.code, result.data, result.displayMessage)
            if (result.isSuccess) {
                clearUserCache()
            }
        }
    }

    /**
     * Binds UserSession to the repository, then checks the stored app key. An empty key is
     * recorded and startup goes on. A different key resets the user, records the new key and
     * stops. Next it restores the authorization and loads the account and VIP items from local
     * storage. Each missing piece ends early, and every path ends with syncUserData. Example: a
     * non-empty authUser with no stored user_id only reloads the reading stage.
     */
    private suspend fun initUser() {
        UserSession.setAccount(repository)
        val sp = SpStore.getInstance("app_setting")
        val oldAppKey = sp.getStringOrDefault("APP_KEY_OLD", "")
        if (oldAppKey.isEmpty()) {
            sp.putString("APP_KEY_OLD", com.seldatra.ilisten.base.AppConfig.appKey)
        } else if (oldAppKey != com.seldatra.ilisten.base.AppConfig.appKey) {
            // a changed app key invalidates the stored login
            resetUser("appKey")
            sp.putString("APP_KEY_OLD", com.seldatra.ilisten.base.AppConfig.appKey)
            return syncUserData()
        }

        authUser = sp.getStringOrDefault("authorization_user", "")
        authToken = sp.getStringOrDefault("authorization_token_v4", "")
        if (!isLoggedIn) {
            clearUserData()
            return syncUserData()
        }
        val uid = sp.getString("user_id")
        if (uid.isNullOrEmpty()) return syncUserData()
        val repo = MineRepo()
        val user: Account = repo.getAccount(uid) ?: return syncUserData()
        val vipInfoList: List<VipInfoEntity> = repo.getAccountItems(uid) ?: return syncUserData()
        repository.updateUser(user, vipInfoList, sp.getString("kid_id"))
        syncUserData()
    }

    fun startInit() = init()

    /**
     * Launched on the IO dispatcher. Lifecycle callbacks are registered only after initUser
     * returns, so an exception in initUser skips the registration.
     */
    fun init() {
        CoroutineScope(Dispatchers.IO).launch {
            initUser()
            registerLifecycleCallbacks()
        }
    }

    private fun registerLifecycleCallbacks() {
        AppConfig.application.registerActivityLifecycleCallbacks(NotificationLifecycleCallbacks())
    }

    /**
     * Emits loading first. Success needs isSuccess and a non-empty token. Then it converts the
     * token, posts the login state, fetches member info, posts the auth state and the account
     * change, and finally emits the result's data code. flowOn runs all of this on IO.
     */
    fun loginByMobileVerifyCode(mobile: String, verifyCode: String): Flow<Resource<Int>> {
        return flow<Resource<Int>> {
            emit(Resource.loading())
            val result = MineRepo().loginByMobile(mobile, verifyCode)
            if (result.isSuccess && !result.data?.token.isNullOrEmpty()) {
                transToV4TokenQuiet(result.data?.token!!)
                notifyLoginState()
                fetchUserInfoQuiet("login-mob")
                resetAuthState()
                notifyAccountChanged()
                emit(Resource.success(result.data?.code))
            } else {
                emit(Resource.error(result.code, result.displayMessage, result.data?.code))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Same sequence as the mobile login, keyed by the WeChat union id and tagged "login-wx".
     */
    fun loginByWechat(unionId: String): Flow<Resource<Int>> {
        return flow<Resource<Int>> {
            emit(Resource.loading())
            val result = MineRepo().loginByWechat(unionId)
            if (result.isSuccess && !result.data?.token.isNullOrEmpty()) {
                transToV4TokenQuiet(result.data?.token!!)
                notifyLoginState()
                fetchUserInfoQuiet("login-wx")
                resetAuthState()
                notifyAccountChanged()
                emit(Resource.success(result.data?.code))
            } else {
                emit(Resource.error(result.code, result.displayMessage, result.data?.code))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The local account row and the remote logout are handled before resetUser clears the
     * authorization. cbk runs on the IO thread after every event has been posted.
     */
    fun logout(cbk: (() -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val repo = MineRepo()
            repo.removeAccount(UserSession.userId)
            repo.logout()
            resetUser("logout")
            clearUserCache()
            notifyAccountChanged()
            resetAllLoginStates()
            cbk?.invoke()
        }
    }

    fun notifyAccountChanged() {
        EventBus.accountEvent().post(UserChangedEvent())
    }

    fun broadcastLoginChange() = notifyAccountChanged()

    fun resetLoginState() = notifyLoginState()

    fun notifyLoginState() {
        EventBus.loginStateEvent().post(StateEvent().apply { state = 0 })
    }

    /**
     * Assigned only by saveAuthorization and by initUser reading the store.
     */
    var authUser: String = ""
        private set
    var authToken: String = ""
        private set

    /**
     * Only authUser is checked. An empty authToken still counts as logged in.
     */
    private val isLoggedIn: Boolean get() = authUser.isNotEmpty()
}
