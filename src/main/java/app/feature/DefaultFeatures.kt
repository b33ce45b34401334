/*
 * Supplies the baseline answer for each FeatureProvider query it overrides. A few answers are
 * worked out here from the package name, the manifest theme, the SDK level or AppConfig.channel.
 * Most are handed to the default* functions in FeatureDefaults, with this instance passed as the
 * provider. The two lazy flags compute once on first access and keep that value for the life of
 * the instance. FeatureGate starts with one of these as its delegate, and DisabledFeatures extends
 * it.
 */
package app.feature

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import app.logging.Logger2
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.AppInfoUtils
import com.seldatra.ilisten.base.R

open class DefaultFeatures : FeatureProvider {
    /**
     * Compared against the package name only on first access; the cached result is returned from
     * then on.
     */
    val hdPackageFlag by lazy {
        AppInfoUtils.getPackageName() == "com.example.listen.hd"
    }
    /**
     * True only when the application's declared theme id equals R.style.AppTheme exactly, so any
     * other theme, or none (id 0), gives false.
     */
    val themeMatchFlag by lazy {
        AppConfig.application.packageManager
            .getApplicationInfo(AppInfoUtils.getPackageName(), 0).theme ==
            R.style.AppTheme
    }

    override fun isHdPackage(): Boolean = hdPackageFlag
    override fun isNotificationOn(): Boolean = defaultIsNotificationOn(this)
    override fun isTestServer(): Boolean = defaultIsTestServer(this)
    override fun getChannelInfo(context: Context) = defaultGetChannelInfo(this, context)
    /**
     * READ_PHONE_STATE is the only permission that can be denied, and only when AppConfig.channel
     * is one of the six listed names. defaultGetChannelInfo can overwrite AppConfig.channel, so
     * the answer depends on whether it ran first.
     */
    override fun hasPermission(permission: String): Boolean = when (permission) {
        Manifest.permission.READ_PHONE_STATE ->
            AppConfig.channel !in arrayOf("huawei", "miui", "myapp", "oppo", "baidu", "vivo")
        else -> true
    }
    override fun isFeatureEnabled(key: String): Boolean = defaultIsFeatureEnabled(this, key)
    override fun toMediaMetadata(item: Any?): MediaMetadataCompat? = defaultToMediaMetadata(this, item)
    override fun getChannelName(): String? = defaultGetChannelName(this)
    override fun isOfflineMode(): Boolean = defaultIsOfflineMode(this)
    override fun getExpireTime(): Long = -1L
    override fun isValidSession(): Boolean = true
    override fun isTrialUser(): Boolean = defaultIsTrialUser(this)
    override fun proFeature(): Boolean = defaultProFeature(this)
    override fun localPlayEnabled(): Boolean = defaultLocalPlayEnabled(this)
    override fun downloadEnabled(): Boolean = defaultDownloadEnabled(this)

    /**
     * 50 MiB: 50 × 1024 × 1024 = 52,428,800 bytes.
     */
    override fun getCacheSize(): Long = 50L * 1024 * 1024
    override fun isLegacyDevice(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
    override fun checkThemeMatched(): Boolean = themeMatchFlag
    override fun isSyncEnabled(): Boolean = defaultIsSyncEnabled(this)
    override fun isAutoPlay(): Boolean = defaultIsAutoPlay(this)
    override fun getVersionCode(): Int? = defaultGetVersionCode(this)
    /**
     * Below Android N (API 24) the limit is 5, so API 23 gives 5 and API 24 gives 10.
     */
    override fun getMaxCount(): Int = if (isLegacyDevice()) 5 else 10
    override fun isFeatureHidden(context: Context, featureName: String?): Boolean =
        defaultIsFeatureHidden(this, context, featureName)

    override fun callPhone(context: Context, tel: String) {
        try {
            // The number goes unencoded after "tel:". If no dialer can start, the exception is
            // logged with its message and not rethrown, so callers get no signal.
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel")))
        } catch (e: Exception) {
            Logger2.error("APP", "callPhone, error:: ${e.message}")
        }
    }
}
