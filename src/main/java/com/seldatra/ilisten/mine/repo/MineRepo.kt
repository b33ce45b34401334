/*
 * Gathers account, membership, reading-stage and message data for the user area. Local account and
 * VIP info rows go through two MineDBHelper DAOs, and remote calls go through MineRemoteApi and
 * MessageApi. The reading stage is kept in SpStore under the "reading_stage" key. Most methods
 * forward to a single call. fetchReadingStageList also keeps the server's stage list in
 * ICacheService, stored as JSON inside a TokenCache.
 */
package com.seldatra.ilisten.mine.repo

import app.buying.Router
import app.content.flow.getVipInfos
import app.content.flow.insertVipInfo
import app.content.model.ReadingStage
import app.content.model.TokenCache
import app.mine.api.MessageApi
import app.mine.api.MineRemoteApi
import app.model.Account
import app.model.VipInfoEntity
import com.google.gson.reflect.TypeToken
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.android.common.util.SpStore
import com.seldatra.android.network.ApiHosts
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.repo.api.result.ContentCheckResult
import com.seldatra.ilisten.mine.repo.api.result.ControlInfoResult
import com.seldatra.ilisten.mine.repo.api.result.GetMessageListBean
import com.seldatra.ilisten.mine.repo.api.result.MemberInfoResult
import com.seldatra.ilisten.mine.repo.api.result.ParentPageResult
import com.seldatra.ilisten.mine.repo.api.result.QRCodeResult
import com.seldatra.ilisten.mine.repo.api.result.ReadingStageListResult
import com.seldatra.ilisten.mine.repo.api.result.UserTokenResult
import com.seldatra.ilisten.mine.repo.api.result.V4TokenResult
import com.seldatra.ilisten.mine.repo.api.result.VipTemporaryResult
import com.seldatra.ilisten.mine.repo.api.result.WeekRecordListResult
import com.seldatra.ilisten.mine.repo.local.MineDBHelper
import com.seldatra.ilisten.service.ICacheService
import com.seldatra.ilisten.service.IPlayService
import network.result.BaseRepo
import com.seldatra.android.ActivityTracker

class MineRepo : BaseRepo() {

    private var accountDao = MineDBHelper.getAccountDao()
    /**
     * VIP info rows saved with an account are written and read through this DAO, keyed by user id.
     */
    private var playlistDao = MineDBHelper.getVipInfoDao()

    /**
     * Both API objects are built lazily, so no remote client exists until the first call that
     * needs it.
     */
    private val mineApi by lazy {
        MineRemoteApi()
    }
    private val userApi by lazy {
        MessageApi()
    }

    fun getPlayService() = playService

    /**
     * Renaming the generated getter keeps it from clashing on the JVM with the public
     * getPlayService() function, which has the same name and signature.
     */
    @get:JvmName("playServiceLazy")
    private val playService by lazy {
        ActivityTracker.getInstance().getService(IPlayService::class.java)
    }

    /**
     * Only the remote device binding is undone here; local account rows stay until removeAccount
     * is called.
     */
    suspend fun logout() {
        userApi.unbindDevice()
    }

    /**
     * The account is written first, then each VIP info entry one at a time; an empty list stores
     * only the account.
     */
    suspend fun insertAccount(account: Account, favInfos: List<VipInfoEntity>) {
        accountDao.insertAccount(account)
        for (info in favInfos) {
            playlistDao.insertVipInfo(info)
        }
    }

    suspend fun removeAccount(userId: String) {
        accountDao.deleteAccount(userId)
    }

    suspend fun getAccount(userId: String): Account? {
        return accountDao.getAccount(userId)
    }

    suspend fun getAccountItems(userId: String): List<VipInfoEntity> {
        return playlistDao.getVipInfos(userId)
    }

    suspend fun loginByMobile(mobile: String, code: String): ResponseResult<UserTokenResult> {
        return userApi.loginByMobile(mobile, code)
    }

    suspend fun loginByWechat(token: String): ResponseResult<UserTokenResult> {
        return userApi.loginByWeixin(token)
    }

    /**
     * The param string goes unchanged to the mobile verify-code check.
     */
    suspend fun postUserAction(param: String): ResponseResult<Any> {
        return userApi.checkMobileVerifyCode(param)
    }

    suspend fun fetchMemberInfo(userId: String?): ResponseResult<MemberInfoResult> {
        return mineApi.getMemberInfo(userId)
    }

    suspend fun fetchWeekRecordList(startDate: String, endDate: String): ResponseResult<WeekRecordListResult> {
        return mineApi.getWeekRecords(startDate, endDate)
    }

    suspend fun fetchV4Token(userId: String): ResponseResult<V4TokenResult.DataBean> {
        return mineApi.getV4Token(userId)
    }

    suspend fun fetchVipTemporary(): ResponseResult<VipTemporaryResult> {
        return mineApi.getVipTemporary()
    }

    /**
     * Null text arguments are sent as empty strings, so a null bizType reaches getUrlTicket as "".
     */
    suspend fun fetchQRCode(bizType: String?, qrCodeId: Int, extra0: String?, extra1: String?, extra2: String?, extra3: String?): ResponseResult<QRCodeResult.DataBean> {
        return userApi.getUrlTicket(
            bizType ?: "",
            qrCodeId,
            extra0 ?: "",
            extra1 ?: "",
            extra2 ?: "",
            extra3 ?: ""
        )
    }

    suspend fun fetchControlInfo(device: String?): ResponseResult<ControlInfoResult> {
        return mineApi.getControlInfo(device)
    }

    suspend fun updateReadingStage(stage: ReadingStage) {
        // Only the stage id is sent, as gradeId.
        mineApi.updateUser(gradeId = stage.id)
    }

    suspend fun fetchReadingStageList(): ResponseResult<List<ReadingStageListResult>> {
        //Start 使用本地缓存环境
        val cacheKey = "reading_stage@${ApiHosts.getEnvironment()}"	//使用本地环境做缓存
        var data: List<ReadingStageListResult>? = null
        // With no cache service registered, the cache is skipped and the list always comes from
        // the network.
        val srv = Router.getServiceInstance(ICacheService::class.java)
        if (srv != null) {
            val cache = srv.getCache(cacheKey)
            // An entry that is near expiry counts as a miss. The cached list is stored as JSON in
            // refreshToken, and accessToken holds the key.
            if (cache != null && !cache.isNearExpiry()) {
                data = JSONUtils.fromTypeJsonOrNull(cache.refreshToken, ReadingStageListType().type)
            }
        }
        // An empty or unparsable cached list falls through to the network. On a hit, the built
        // result sets only data.
        if (data != null && data.isNotEmpty()) {
            return ResponseResult<List<ReadingStageListResult>>().apply {
                this.data = data
            }
        }
        //end
        val pack = mineApi.getReadingStages()
        // Only successful, non-empty responses are cached; any other response is returned to the
        // caller as it is.
        if (pack.isSuccess && !pack.data.isNullOrEmpty()) {
            val cache = TokenCache(
                accessToken = cacheKey,
                refreshToken = JSONUtils.toJson(pack.data)
            )
            srv?.saveCache(cache)
        }
        return pack
    }

    suspend fun fetchParentPage(action: String): ResponseResult<ParentPageResult> {
        return mineApi.getParentPage(action)
    }

    private class ReadingStageListType : TypeToken<List<ReadingStageListResult>>()

    suspend fun fetchMessageList(type: String): ResponseResult<List<GetMessageListBean.DataBean>> {
        return userApi.getMessageList(type)
    }

    /**
     * Forwards the ids to markMessagesRead; unlike most calls here, it is not a suspend function.
     */
    fun deleteMessages(messageIds: List<String>) {
        userApi.markMessagesRead(messageIds)
    }

    //本地缓存的 ReadingStage
    fun getLocalReadingStage(userId: String): ReadingStage? {
        // userId is not used, so a single stored stage is shared by every user. Each stage read
        // back gets byUser set to false.
        val json = SpStore.default
            .getStringOrDefault("reading_stage", "")
        // An empty stored value means nothing is cached. JSON that cannot be parsed also gives
        // null.
        if (json.isNotEmpty()) {
            return JSONUtils.fromJsonOrNull(json, ReadingStage::class.java)?.apply {
                byUser = false
            }
        }
        return null
    }

    fun clearReadingStage() {
        SpStore.default.remove("reading_stage", true)
    }

    fun cacheReadingStage(readingStage: ReadingStage) {
        // Writes the JSON that getLocalReadingStage reads back.
        SpStore.default.putString("reading_stage", JSONUtils.toJson(readingStage))
    }

    suspend fun checkContent(contentType: String, contentId: String): ResponseResult<ContentCheckResult> {
        // contentId must parse as an Int; for "12a" this returns code -1 without a network call.
        // The type letter maps as "V" to "video", and unknown letters fall back to "audio".
        return (contentId.toIntOrNull().let {
            return if (it == null) {
                ResponseResult(-1, "Wrong param [contentId]")
            } else {
                mineApi.checkContent(
                    when (contentType) {
                        "A" -> "audio"
                        "V" -> "video"
                        "C" -> "comic"
                        else -> "audio"
                    }, it
                )
            }
        })
    }

    companion object {
        /**
         * Always returns 50.
         */
        fun recordLimit(): Int = 50
    }
}
