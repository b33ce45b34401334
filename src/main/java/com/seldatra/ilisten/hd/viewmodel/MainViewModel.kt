/*
 * Holds the state behind the HD home screen: the tab list, the page state derived from it, the
 * reading stage, an ad or VIP-expiry prompt, and version info from the preload call. initialize
 * starts one coroutine on the main dispatcher that loads the reading stage, builds the tabs, loads
 * the preload, checks the user, refreshes danmaku and cleans stories, in that order. Every tab
 * change goes through emitNavAndPages, which publishes the nav list and then a PageState read back
 * from it. A tab that needs login is kept in targetIndex; onLogin opens it, and a failed or
 * cancelled sign-in drops it.
 */
package com.seldatra.ilisten.hd.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldatra.android.AppConfig
import com.seldatra.ilisten.base.AppSettings
import com.seldatra.ilisten.hd.repo.MainRepo
import com.seldatra.ilisten.service.AdMapper as AdContract
import com.seldatra.ilisten.service.IDanmakuService
import com.seldatra.ilisten.service.IMemberService
import com.seldatra.ilisten.service.IOrderService
import com.seldatra.ilisten.service.IParentalControlService
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.usecase.StoryCleanUC
import app.feature.FeatureGate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.content.model.ReadingStage
import app.content.model.VipExpireBean
import app.nav.NavList
import app.nav.PageState
import app.nav.toPreloadInfo
import app.buying.Router
import session.UserSession
import feature.tabs.TabManager

class MainViewModel : ViewModel() {
    private val pageTag = "hd_homepagescreen"

    private val _adLiveData = MutableLiveData<AdContract.VersionInfo>()
    val adLiveData: MutableLiveData<AdContract.VersionInfo> get() = _adLiveData
    /**
     * upgradeInfo, adLiveData and _adLiveData are one object, so a value posted through any of
     * them reaches every observer.
     */
    val upgradeInfo: MutableLiveData<AdContract.VersionInfo> get() = adLiveData

    val memberService by lazy {
        Router.getService(IMemberService::class.java)
    }

    val parentalControlService by lazy { Router.getService(IParentalControlService::class.java) }

    private val _adUiState = MutableStateFlow<AdUIState?>(null)
    val adUiState: StateFlow<AdUIState?> = _adUiState.asStateFlow()
    val actionFlow: StateFlow<AdUIState?> get() = adUiState

    private val _navDynamic = MutableStateFlow(NavList.empty())
    val navDynamic: StateFlow<NavList> = _navDynamic.asStateFlow()
    val navListFlow: StateFlow<NavList> get() = navDynamic

    /**
     * Age bounds and index start at -1 and animateIndex at 0 until initTabs emits the first real
     * page state.
     */
    private val _pageState = MutableStateFlow(PageState(Pair(-1, -1), -1, 0L))
    val pageState: StateFlow<PageState> = _pageState.asStateFlow()
    val pageStateFlow: StateFlow<PageState> get() = pageState

    private val tabManager: TabManager by lazy { TabManager() }

    private var targetIndex: Int = -1 //等待跳转的 index
    fun setTargetIndex(index: Int) {
        targetIndex = index
    }

    val readingStage = MutableStateFlow<ReadingStage?>(null)
    val readingStageFlow: StateFlow<ReadingStage?> get() = readingStage

    fun getNavList(): NavList = _navDynamic.value
    @get:JvmName("navListValue")
    val navList: NavList get() = getNavList()

    fun hasValidOrder(): Boolean {
        // Only an order service that is present and answers false makes this false; with no
        // service the result is true, which blocks the VIP-expiry prompt in checkVipExpire.
        return Router.getServiceOrNull(IOrderService::class.java)?.isVipHintShownToday() != false
    }

    suspend fun emitAd() {
        _adUiState.emit(AdUIState(pageTag))
    }

    suspend fun checkVipExpire() {
        val vipExpire = Router.getService(IMemberService::class.java).whetherVipAboutToExpire()
        // The expiry prompt takes priority, and the early return keeps the ad state from replacing
        // it in the StateFlow right away.
        if (vipExpire != null && !hasValidOrder()) {
            _adUiState.emit(AdUIState(vipExpireVo = vipExpire))
            return
        }

        emitAd()
    }

    suspend fun cleanStory() {
        // The clean-up reads and deletes in the story database, which Room forbids on the main thread.
        withContext(Dispatchers.IO) { StoryCleanUC().clean("") }
    }

    suspend fun consumeTargetIndexOnLogin() {
        // A negative index means no tab is waiting; the index is reset after the emit, so a later
        // login does not open the same tab again.
        targetIndex.takeIf { it >= 0 }?.let {
            val nav = tabManager.buildTabPageAt(it)
            emitNavAndPages(nav, animate = true)
            resetTargetIndex()
        }

    }

    /**
     * The nav list is emitted first because the PageState below reads its age range and selected
     * index from _navDynamic.value. With animate, animateIndex gets the current elapsedRealtime;
     * otherwise it is 0.
     */
    suspend fun emitNavAndPages(nav: NavList, animate: Boolean) {
        _navDynamic.emit(nav)
        _pageState.emit(
            PageState(
                age = _navDynamic.value.ageRange(),
                index = _navDynamic.value.selectedIndex(),
                animateIndex = if (animate) SystemClock.elapsedRealtime() else 0L
            )
        )
    }

    fun loadData() = initialize()

    fun initialize() {
        // Each step is a suspend call in the same coroutine, so each one finishes before the next
        // starts, and cleanStory, which moves to the IO dispatcher, runs last.
        viewModelScope.launch(Dispatchers.Main) {
            loadReadingStage()
            initTabs()
            loadPreload()
            initUserAbout("main")
            initDanmaku()
            cleanStory()
        }

        // This call runs at once on the calling thread. It does not wait for the coroutine
        // launched above.
        if (UserSession.isLogin()) {
            memberService.loadMemberInfo("main")
        }
    }

    suspend fun initTabs() {
        val nav = tabManager.buildTabPage()
        emitNavAndPages(nav, animate = false)
    }

    suspend fun initUserAbout(from: String) {
        // A logged-out user gets the plain ad state. A logged-in user goes through the VIP-expiry
        // check and then a parental-control refresh tagged with from.
        if (!UserSession.isLogin()) {
            emitAd()
            return
        }

        checkVipExpire()

        parentalControlService.refreshRestrict(from)

    }

    suspend fun initDanmaku() {
        val danmakuService = Router.getServiceOrNull(IDanmakuService::class.java)
        danmakuService?.refresh()
    }

    suspend fun loadPreload() {
        val preload = MainRepo.getPreload()

        // postValue is used, so the version info can be delivered from a thread other than main.
        preload?.versionInfo?.let { adLiveData.postValue(it) }

        // 预处理数据 Bean，应用配置
        val info = toPreloadInfo(preload)
        info?.let {
            it.token()?.let { AppConfig.setToken(it) }
            it.userName()?.let { AppConfig.setUserName(it) }
            it.avatarUrl()?.let { AppConfig.setAvatarUrl(it) }
            it.deviceId()?.let { AppConfig.setDeviceId(it) }
            it.locale()?.let { AppConfig.setLocale(it) }
            it.region()?.let { AppConfig.setRegion(it) }
            it.channel()?.let { AppConfig.setChannel(it) }
            it.posSearchbarPlaceholder?.let { AppConfig.defaultSearchKey = it }
            it.csPhone?.let { AppConfig.serviceTel = it }
            it.icpCode?.let { AppConfig.icpCode = it }

            // Session timeout and max cache are converted with toInt before they are stored.
            it.sessionTimeout()?.let { AppConfig.setSessionTimeout(it.toInt()) }
            it.maxCache()?.let { AppConfig.setMaxCache(it.toInt()) }
            it.appVersion()?.let { AppConfig.setAppVersion(it) }
            // Unlike the fields above, the device profile and lottery id are passed on without a
            // null check.
            AppConfig.setDeviceProfile(it.deviceProfile())
            AppSettings.setLotteryId(it.treatLotteryLotteryId)

            // An empty age group is skipped, so it never overwrites the stored one.
            it.ageGroup()?.takeIf { group -> group.isNotEmpty() }?.let { AppConfig.setAgeGroup(it) }
            // Autoplay is only ever switched off here, never back on.
            if (!it.autoPlayAllowed()) {
                PlayerManager.setAutoPlayEnabled(false)
            }
        }
    }

    suspend fun loadReadingStage() {
        val stage = Router.getService(IMemberService::class.java).getReadingStage()
        // A null stage keeps the last emitted value.
        if (stage != null) {
            readingStage.emit(stage)
        }
    }

    fun onCodeSuccess() = onLogin()

    // A sign-in that failed or was cancelled drops the tab that waited for it.
    fun onCodeFailed() = resetTargetIndex()

    fun onCodeCanceled() = resetTargetIndex()

    /**
     * A null stage is ignored.
     */
    fun onValueChanged(stage: ReadingStage?) {
        stage?.let { onReadingStageChanged(it) }
    }

    fun onLogin() {
        viewModelScope.launch(Dispatchers.Main) {
            initUserAbout("login")
            consumeTargetIndexOnLogin()
        }
    }

    fun resetTargetIndex() {
        targetIndex = -1
    }

    fun onLogout() {
        viewModelScope.launch(Dispatchers.Main) {
            // Logout rebuilds the tabs with index 0 selected and animates the switch.
            val nav = tabManager.buildTabPageAt(0)
            emitNavAndPages(nav, animate = true)
        }
    }

    fun changeNav(index: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            val nav = NavList.withSelectedIndex(_navDynamic.value, index)
            emitNavAndPages(nav, animate = false)
        }
    }

    fun selectPosition(pageKey: String?) = changeNav(pageKey)

    fun changeNav(pageKey: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            // A null key returns from the coroutine before anything is emitted.
            val nav = NavList.selectByKey(_navDynamic.value, pageKey ?: return@launch)
            emitNavAndPages(nav, animate = false)
        }
    }

    // Returns true when the tab needs a login first; the index is kept for after login.
    fun interceptTab(index: Int): Boolean = changeNavIfAllowed(index)

    /**
     * The tab is blocked only when it needs login and the user is not logged in. In that case the
     * index is saved and true is returned; otherwise the tab opens and false is returned.
     */
    fun changeNavIfAllowed(index: Int): Boolean {
        val nav = _navDynamic.value
        if (nav.needsLogin(index) && !UserSession.isLoggedIn()) {
            setTargetIndex(index)
            return true
        }
        changeNav(index)
        return false
    }


    fun onReadingStageChanged(readingStage: ReadingStage) {
        viewModelScope.launch(Dispatchers.Main) {
            refreshReadingStage()
            // Tabs are rebuilt before the new stage is emitted, so observers of readingStage see
            // it after the nav list has changed.
            this@MainViewModel.readingStage.emit(readingStage)
        }
    }

    suspend fun refreshReadingStage() {
        // The selected key is read before refreshTabs, so the rebuilt list can keep the same tab
        // selected.
        val selectedItem = _navDynamic.value.getSelectedItem()
        val selectedKey = selectedItem?.key
        tabManager.refreshTabs()
        val nav = tabManager.buildTabPage(selectedKey)
        emitNavAndPages(nav, animate = true)
    }

    /**
     * emitAd puts pageTag in pullAd, and checkVipExpire fills vipExpireVo. topRightAreaAD reads
     * the feature gate each time an instance is built, and adPosition and orderInfo return those
     * same two fields.
     */
    data class AdUIState(
        val pullAd: String? = null,
        val vipExpireVo: VipExpireBean? = null,
        val topRightAreaAD: Boolean = FeatureGate.isEnabled("show_main_top_right_ad")
    ) {
        val adPosition: String? get() = pullAd
        val orderInfo: VipExpireBean? get() = vipExpireVo
    }
}
