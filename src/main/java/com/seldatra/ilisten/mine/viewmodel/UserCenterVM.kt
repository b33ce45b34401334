/*
 * Keeps one mutable UserCenterVO for the user center page and publishes it through uiFlow wrapped
 * as a loading, success or failed Resource. A local load fills the modules from a per-user cache
 * or the bundled mine_module.json, adds session user fields and the story and knowledge banners,
 * and then emits loading with data. A remote load requests the parent page, maps it into the same
 * object, caches the modules, and emits success or failure from the returned code. All of these
 * paths mutate the shared uiState on IO coroutines and emit that same instance each time.
 */
package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.buying.Router
import app.content.ItemGroup
import app.content.UserCenterVO
import app.content.model.TokenCache
import app.feature.FeatureGate
import com.google.gson.stream.JsonReader
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.ilisten.mine.AccountManager
import com.seldatra.ilisten.mine.repo.MineRepo
import com.seldatra.ilisten.mine.repo.api.result.ParentPageResult
import com.seldatra.ilisten.mine.uc.VipTextHelper
import com.seldatra.ilisten.service.ICacheService
import com.seldatra.ilisten.service.IMessageCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import session.UserSession
import resource.Resource

class UserCenterVM : ViewModel() {
    /**
     * Built on first access and filled at once, so the session fields and the age stage are set
     * before any load runs.
     */
    val uiState: UserCenterVO by lazy {
        UserCenterVO(
            userId = UserSession.userId,
            userName = UserSession.userName ?: "",
            avatar = UserSession.avatar ?: "",
            headWear = UserSession.headWear,
        ).also { fillUserCenter(it) }
    }

    private val cacheService by lazy {
        CacheServiceProvider()
    }

    /**
     * Starts as loading with no data until one of the load paths emits uiState.
     */
    private val mutableUiFlow: MutableStateFlow<Resource<UserCenterVO>> = MutableStateFlow(Resource.loading())
    val uiFlow: StateFlow<Resource<UserCenterVO>> = mutableUiFlow.asStateFlow()


    /**
     * Overwrites every session-derived field on each call, and pinStatus defaults to false, so a
     * call without it clears isPinned.
     */
    fun fillUserCenter(vo: UserCenterVO, pinStatus: Boolean = false) {
        vo.userId = UserSession.userId
        vo.nickName = UserSession.userName ?: ""
        vo.avatar = UserSession.avatar ?: ""
        vo.headWear = UserSession.headWear //头像框
        vo.isHidden = UserSession.isLoggedIn
        vo.isFollowed = UserSession.isFollowed //是否关注TA
        vo.isBlocked = UserSession.isBlocked //是否拉黑TA

        //年龄阶段
        val readingStage = MineRepo().getLocalReadingStage(UserSession.userId)
        // Gender 1 or 2 picks its label, and any other value gives an empty prefix. For example,
        // gender 2 with stage name S gives the girl label, a space, then S, while an unknown
        // gender leaves a leading space. A missing stage gives null.
        vo.ageStage = readingStage?.let {
            val name = when (UserSession.gender) {
                1 -> "男孩"
                2 -> "女孩"
                else -> ""
            }
            "$name ${it.name}"
        }
        vo.isPinned = pinStatus
    }

    /**
     * Returns 0 for mock mode or for success with data, and otherwise the result's code. A
     * successful result with null data falls through and returns its code.
     */
    private suspend fun requestModuleList(traceKey: String): Int {
        if (FeatureGate.isMockData) {
            //模拟网络数据
            return 0
        }
        //网络请求数据
        val pageResulst = MineRepo().fetchParentPage(traceKey)
        if (pageResulst.isSuccess) {
            pageResulst.data?.also {
                // The modules are mapped into uiState first, so what gets cached is the freshly
                // built list.
                fillModules(uiState, it)
                //缓存数据
                cacheModuleList(uiState.modules)
                return 0
            }
        }

        return pageResulst.code
    }

    fun loadUserCenter() {
        loadUserCenterFormLocal()
    }

    /**
     * Only item modules form the list. Vip sets banner, user sets subtitle only when logged out,
     * and knowledge_vip sets vip. Other types are ignored. A null module list still replaces
     * modules with an empty list.
     */
    private fun fillModules(vo: UserCenterVO, parentPage: ParentPageResult) {
        val modules = mutableListOf<ItemGroup>()
        parentPage.modules?.forEach {
            when (it.md_type) {
                "item" -> {
                    modules.add(ParentPageMapper.toModuleVO(it))
                }
                "vip" -> {
                    vo.banner = it.vip?.let { VO ->
                        ParentPageMapper.toVipInfo(VO)
                    }
                }
                "user" -> {
                    vo.subtitle = if (!UserSession.isLoggedIn) it.user?.login_txt else null
                }
                "knowledge_vip" -> {
                    vo.vip = it.vip?.let { VO -> ParentPageMapper.toVipInfo(VO) }
                }
            }
        }
        vo.modules = modules
    }

    private fun loadModulesFromAssets(): List<ItemGroup> {
        // Not wrapped in a try, so a failure to open or parse the asset propagates to the calling
        // coroutine.
        val mineLocal: ParentPageResult? = AppConfig.application.resources.assets.open("mine_module.json")
            .bufferedReader()
            .let { JsonReader(it) }
            .use { reader -> JSONUtils.fromJson(reader, ParentPageResultType().type) }
        return mineLocal?.modules?.mapNotNull {
            // Modules that need login are dropped while logged out.
            if (!it.need_login || UserSession.isLoggedIn) {
                ParentPageMapper.toModuleVO(it)
            } else {
                null
            }
        } ?: emptyList()
    }

    /**
     * 获取模块列表的缓存数据
     */
    private suspend fun getModuleListCache(): List<ItemGroup> {
        //模拟本地数据
        if (FeatureGate.isMockData) {
            // In mock mode any failure while reading the asset yields an empty list instead of
            // throwing.
            return try {
                val mineLocal: ParentPageResult? = AppConfig.application.resources.assets.open("mine_module.json")
                    .bufferedReader()
                    .let { JsonReader(it) }
                    .use { reader -> JSONUtils.fromJson(reader, ParentPageResultLocalType().type) }
                mineLocal?.modules?.mapNotNull {
                    if (!it.need_login || UserSession.isLoggedIn) {
                        ParentPageMapper.toModuleVO(it)
                    } else {
                        null
                    }
                } ?: emptyList()
            } catch (e: Throwable) {
                emptyList()
            }
        }

        val cache = cacheService.getCache(getCacheKey())
        return cache?.let {
            // The module JSON is stored in the TokenCache refreshToken field. A missing entry or a
            // null parse result falls back to the bundled asset.
            JSONUtils.fromTypeJson<List<ItemGroup>>(it.refreshToken, ModuleListType().type)
        } ?: loadModulesFromAssets()
    }

    private fun cacheModuleList(moduleList: List<ItemGroup>) {
        // This runs in a standalone IO scope, not viewModelScope, so the write is not cancelled
        // when the ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            // Clears the entry stored under the bare key before saving under the per-user key.
            cacheService.removeCache("UserCenterModuleList")
            cacheService.saveCache(TokenCache(getCacheKey(), JSONUtils.toJson(moduleList)))
        }
    }

    private fun getCacheKey(): String {
        // For example, user id 42 gives UserCenterModuleList:42, so each account keeps its own
        // module cache.
        return "UserCenterModuleList:${UserSession.userId}"
    }

    private fun loadUserCenterFormLocal() {
        viewModelScope.launch(Dispatchers.IO) {
            //读取模块缓存
            uiState.modules = getModuleListCache()
            //读取userinfo
            fillUserCenter(uiState)
            //填充听/知banner
            val vipTextHelper = VipTextHelper()
            // These banners overwrite any banner or vip that a remote load set earlier.
            uiState.banner = vipTextHelper.buildStoryItem()
            uiState.vip = vipTextHelper.buildKnowledgeItem()

            // Emits loading with data so the page can show cached content while still in the
            // loading state.
            mutableUiFlow.emit(Resource.loading(uiState))
        }
    }

    fun loadUserCenterWithTrace(traceKey: String) {
        loadUserCenterFromRemote(false, traceKey)
    }

    private fun loadUserCenterFromRemote(needFetchUser: Boolean, traceKey: String) {
        viewModelScope.launch(Dispatchers.IO) {
            //读取模块数据
            var errCode = requestModuleList(traceKey)

            // Status is emitted after fetchUserInfo returns, so a failure code from the callback
            // counts only if the callback has already run by then. A successful user fetch does
            // not clear a module error.
            if (UserSession.isLoggedIn && needFetchUser) {
                AccountManager.fetchUserInfo(traceKey) { code, _, _ ->
                    if (code == 0) {
                        fillUserCenter(uiState)
                    } else {
                        errCode = code
                    }
                }
            } else {
                //填充用户登陆相关信息
                fillUserCenter(uiState)
            }

            //刷新页面数据
            if (errCode == 0) {
                mutableUiFlow.emit(Resource.success(uiState))
            } else {
                // On failure the current uiState is still attached, so earlier content stays
                // available.
                mutableUiFlow.emit(Resource.failed("FAILED", uiState))
            }
        }
    }

    fun refreshUserCenter(traceKey: String) {
        // This is the only path that refetches user info from the account manager.
        loadUserCenterFromRemote(true, traceKey)
    }

    /**
     * 退出登陆
     */
    fun logout() {
        // Reloads the page with logout as the trace key and without fetching the user.
        loadUserCenterFromRemote(false, "logout")
    }

    fun quickenMessage() {
        // Passing a SupervisorJob makes it the parent instead of the viewModelScope job, so the
        // stop call still runs after the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO + SupervisorJob()) {
            // The same key is passed to both start and stop so the two calls pair up.
            val channelKey = "ucVM"
            //延迟1分钟消息提速
            Router.getService(IMessageCenter::class.java).startQuicken(channelKey)
            // 60 × 1000 ms = 60,000 ms, one minute of quickened messages.
            delay(60 * 1000L)
            Router.getService(IMessageCenter::class.java).stopQuicken(channelKey)
        }
    }
}
