package app.feature

import android.content.Context

/**
 * Forwards every feature query to the current [FeatureProvider].
 */
object FeatureGate {
    /**
     * DefaultFeatures answers until setDelegate replaces it.
     */
    private var delegate: FeatureProvider = DefaultFeatures()

    /**
     * Every member reads delegate on each call, so a replacement affects all later queries.
     */
    fun setDelegate(capacity: FeatureProvider) {
        delegate = capacity
    }

    /**
     * These are computed properties: nothing is cached here, and each read calls the provider
     * again.
     */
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

}
