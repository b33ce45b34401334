package app.feature

import android.content.Context
import android.support.v4.media.MediaMetadataCompat

/**
 * Answers the feature questions that FeatureGate forwards. DefaultFeatures is the standard answer;
 * an edition replaces it with FeatureGate.setDelegate. The members with a body answer the same for
 * every edition unless a provider overrides them.
 */
interface FeatureProvider {
    fun isHdPackage(): Boolean
    fun isNotificationOn(): Boolean
    fun isTestServer(): Boolean
    fun getChannelInfo(context: Context): Pair<String, String>
    fun hasPermission(permission: String): Boolean
    fun isFeatureEnabled(key: String): Boolean
    fun toMediaMetadata(item: Any?): MediaMetadataCompat?
    fun getChannelName(): String?
    fun isOfflineMode(): Boolean
    fun getExpireTime(): Long
    fun isValidSession(): Boolean
    fun isTrialUser(): Boolean
    fun proFeature(): Boolean
    fun localPlayEnabled(): Boolean
    fun downloadEnabled(): Boolean
    fun getCacheSize(): Long
    fun isLegacyDevice(): Boolean
    fun checkThemeMatched(): Boolean
    fun isSyncEnabled(): Boolean
    fun isAutoPlay(): Boolean
    fun getVersionCode(): Int?
    fun getMaxCount(): Int
    fun isFeatureHidden(context: Context, featureName: String?): Boolean
    fun callPhone(context: Context, tel: String)

    fun isPermissionAllowed(permission: String): Boolean = hasPermission(permission)

    fun isEnabled(): Boolean = true

    /**
     * Guest browsing: the app is used without an account.
     */
    fun isBrowsingMode(): Boolean = false

    fun isDebugMode(): Boolean = false

    /**
     * Whether the privacy agreement counts as accepted without asking.
     */
    fun isPrivacyExempt(): Boolean = false

    /**
     * Whether every scheme dispatch needs a signed-in user.
     */
    fun isLoginRequired(): Boolean = false

    /**
     * Whether sign-in goes through device activation instead of the login page.
     */
    fun isActivateFlow(): Boolean = false

    fun isDialogCancelable(): Boolean = true

    /**
     * Whether playback stays as it is when the app returns to the foreground.
     */
    fun isBackgroundMode(): Boolean = false
}
