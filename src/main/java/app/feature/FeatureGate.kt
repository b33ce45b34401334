/*
 * Gives callers one global entry point for feature questions. Each member reads the delegate at
 * call time, so a provider installed through setDelegate answers every later call, and no answer
 * is cached here. Many members are alternative names for one question. The HD, tablet, full-screen
 * and hold-space checks all return the HD answer, and the short helpers map to fixed feature keys.
 */
package app.feature

import android.content.Context

/**
 * Forwards every feature query to the current [FeatureProvider].
 */
object FeatureGate {
    /**
     * Starts as DefaultFeatures so queries answer before any setDelegate call.
     */
    private var delegate: FeatureProvider = DefaultFeatures()

    /**
     * Replaces the provider for all later queries; values callers already read are not refreshed.
     * DefaultFeatures' lazy flags belong to the old instance.
     */
    fun setDelegate(capacity: FeatureProvider) {
        delegate = capacity
    }

    val isNotificationOn: Boolean get() = delegate.isNotificationOn()
    val isHdPackage: Boolean get() = delegate.isHdPackage()
    val isTestServer: Boolean get() = delegate.isTestServer()
    fun hasPermission(permission: String) = delegate.hasPermission(permission)
    fun isFeatureOn(key: String) = delegate.isFeatureEnabled(key)
    fun toMediaMetadata(item: Any?) = delegate.toMediaMetadata(item)
    fun getChannelInfo(context: Context) = delegate.getChannelInfo(context)
    fun getChannelName() = delegate.getChannelName()
    fun getVersionCode() = delegate.getVersionCode()
    fun getCacheSize() = delegate.getCacheSize()
    fun getMaxCount() = delegate.getMaxCount()
    fun isLegacyDevice() = delegate.isLegacyDevice()
    fun checkThemeMatched() = delegate.checkThemeMatched()
    fun callPhone(context: Context, tel: String) = delegate.callPhone(context, tel)
    fun isFeatureHidden(context: Context, featureName: String?) = delegate.isFeatureHidden(context, featureName)
    val expireTime: Long get() = delegate.getExpireTime()
    val isValidSession: Boolean get() = delegate.isValidSession()
    val isSyncEnabled: Boolean get() = delegate.isSyncEnabled()
    val isOfflineMode: Boolean get() = delegate.isOfflineMode()
    val isAutoPlay: Boolean get() = delegate.isAutoPlay()
    val isTrialUser: Boolean get() = delegate.isTrialUser()
    val proFeature: Boolean get() = delegate.proFeature()
    val localPlayEnabled: Boolean get() = delegate.localPlayEnabled()
    val downloadEnabled: Boolean get() = delegate.downloadEnabled()

    // ************* Names its callers use *******************
    fun isEnabled(key: String) = isFeatureOn(key)
    fun isFeatureEnabled(key: String) = isFeatureOn(key)
    /**
     * False when DisabledFeatures is installed, because "show_comment" is in its off list. True
     * under DefaultFeatures.
     */
    fun isCommentEnabled() = isFeatureOn("show_comment")
    /**
     * These keys are not in DisabledFeatures' off list, so both shown providers answer true.
     */
    fun isVideoEnabled() = isFeatureOn("support_video")
    fun isVideoSearchEnabled() = isFeatureOn("support_video_search")
    fun isMoreTerminalEnabled() = isFeatureOn("support_more_terminal")
    fun isWeChatLoginEnabled() = isFeatureOn("support_wechat_login")
    fun isImageCacheEnabled() = isFeatureOn("support_image_cache")

    /**
     * The HD edition runs full screen in landscape with the tablet layout, so every question about
     * that layout is the HD question.
     */
    @JvmName("hdPackage")
    fun isHdPackage() = isHdPackage
    /**
     * Each alias from here to noTopHoldSpace returns the same HD answer, so changing the
     * provider's HD rule changes all of them together.
     */
    fun isHdEnabled() = isHdPackage
    fun isHdMode() = isHdPackage
    fun isHdLayout() = isHdPackage
    fun isTabletMode() = isHdPackage
    /**
     * Renames the getter on the JVM to tabletMode(); otherwise it would clash with the
     * isTabletMode() function above.
     */
    @get:JvmName("tabletMode")
    val isTabletMode: Boolean get() = isHdPackage
    fun isImmersive() = isHdPackage
    fun isFullScreen() = isHdPackage
    fun isFullScreenEnabled() = isHdPackage
    fun screenType() = isHdPackage
    fun keepsSystemBars() = isHdPackage
    fun shouldSkipHoldSpace() = isHdPackage
    fun noTopHoldSpace() = isHdPackage

    /**
     * On the JVM the property isTestServer already has a getter named isTestServer(), so this
     * function is exposed as testServer(); syncEnabled below works the same way.
     */
    @JvmName("testServer")
    fun isTestServer() = isTestServer
    @JvmName("syncEnabled")
    fun isSyncEnabled() = isSyncEnabled
    /**
     * Mock data follows offline mode, which DefaultFeatures reports as false.
     */
    val isMockData: Boolean get() = isOfflineMode
    /**
     * Guest status is the provider's browsing-mode answer.
     */
    fun isGuest() = delegate.isBrowsingMode()
    fun isDebugMode() = delegate.isDebugMode()
    fun isPrivacyExempt() = delegate.isPrivacyExempt()
    fun isLoginRequired() = delegate.isLoginRequired()
    val isActivateFlow: Boolean get() = delegate.isActivateFlow()
    fun isDialogCancelable() = delegate.isDialogCancelable()
    fun isBackgroundMode() = delegate.isBackgroundMode()

    /**
     * App keys are the channel pair. Under DefaultFeatures that call may also overwrite
     * AppConfig.channel.
     */
    fun getAppKeys(context: Context) = getChannelInfo(context)
    fun buildMetadata(item: Any?) = toMediaMetadata(item)
    fun cacheSize() = getCacheSize()
    /**
     * Same value as getCacheSize: 52,428,800 bytes under DefaultFeatures.
     */
    val imageCacheSize: Long get() = getCacheSize()
    /**
     * Queue size is the provider's max count: 5 or 10 under DefaultFeatures, depending on SDK
     * level.
     */
    fun queueSize() = getMaxCount()
}
