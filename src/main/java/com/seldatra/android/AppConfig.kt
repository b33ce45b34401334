package com.seldatra.android

import android.app.Application
import android.content.Context
import androidx.annotation.WorkerThread
import com.seldatra.android.common.util.AppInfoUtils
import com.seldatra.android.common.util.DeviceUtils
import storage.FileStorage
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object AppConfig {
    private lateinit var mApplication: Application
    @JvmStatic
    val application: Application
        get() = mApplication
    lateinit var caller: String // 调用方APP标志
    lateinit var hirer: String // 开发者标志
    var channel: String = "aps_android"

    /**
     * Passing null makes configure take timestamp and verName from AppInfoUtils.
     */
    fun init(application: Application, caller: String, hirer: String, channel: String) {
        AppConfig.configure(application, caller, hirer, channel, null, null)
    }

    fun configure(
        application: Application,
        caller: String,
        hirer: String,
        channel: String,
        timestamp: Long?,
        verName: String?
    ) {
        // Reading application, caller, hirer or verName before this call throws, because they are
        // lateinit.
        this.mApplication = application
        this.caller = caller
        this.hirer = hirer
        // Underscores are stripped, so "aps_android" becomes "apsandroid". The user agent joins
        // its fields with underscores.
        this.channel = channel.replace("_", "")
        this.timestamp = if (timestamp != null) timestamp else AppInfoUtils.getVersionCode()
        this.verName = if (verName != null) verName else AppInfoUtils.getVersionName()

        // Init Component
        ActivityTracker.getInstance().init(this.mApplication)
    }

    private var initialized = false

    /**
     * Call this after configure, because storage reads mApplication. Until it runs, storage throws
     * on the !! and deviceId is unset.
     */
    @WorkerThread
    fun initialize() {
        // 获取设备ID
        deviceId = DeviceUtils.getDeviceId()

        // 配置 storage
        storage = object : FileStorage {
            override fun getFile(path: String?): File {
                // externalCacheDir can be null, so it falls back to internal cacheDir. A null path
                // returns the cache directory itself.
                val cache = mApplication.externalCacheDir ?: mApplication.cacheDir
                return File(cache, path ?: "")
            }
        }

        initialized = true
    }

    private var mStorage: FileStorage? = null

    var storage: FileStorage
        get() = mStorage!!
        set(value) {
            mStorage = value
        }

    var timestamp: Long = 0
    lateinit var verName: String
    lateinit var deviceId: String

    fun buildUserAgent(caller: String, versionName: String, channel: String): String {
        return " (/ilisten_android_${caller}_${versionName}_${channel})"
    }

    /**
     * The value is built on first read and cached. Later changes to caller or channel do not
     * update it, and it uses AppInfoUtils.getVersionName rather than verName.
     */
    @JvmStatic
    var userAgent: String? = null
        get() {
            if (field == null) {
                field = buildUserAgent(caller, AppInfoUtils.getVersionName(), channel)
            }
            return field!!
        }
        private set

    // ************* Names its callers use *******************
    @JvmName("requireApplication")
    fun getApplication(): Application = mApplication

    fun getContext(): Context = mApplication

    @JvmName("requireDeviceId")
    fun getDeviceId(): String = deviceId

    /**
     * The version code that configure stored in timestamp.
     */
    @get:JvmName("versionTimestamp")
    val Timestamp: Long
        get() = timestamp

    // ************* App settings (also reached as com.seldatra.ilisten.base.AppConfig) **********
    /**
     * The app id and channel this build starts with; a packed channel may replace them (see
     * FeatureGate.getChannelInfo).
     */
    var defaultChannel: String = "hd"
    var defaultChannelName: String = "aps_android"

    /**
     * The key the stored login belongs to; a different key on a later start drops that login.
     */
    val appKey: String
        get() = hirer

    // Set from the launching scheme's query, null when absent.
    var talId: String? = null
    var talDeviceSn: String? = null

    private var homeTarget: String? = null

    /**
     * The home tab that a navigation scheme asked for; MainActivity selects it when it is set.
     */
    fun setNavId(id: String?) {
        homeTarget = id
    }

    fun getHomeTarget(): String? = homeTarget

    /**
     * The customer-service phone number shown on the about page; the preload answer sets it.
     */
    var serviceTel: String = ""

    fun customerServiceTel(): String = serviceTel

    /**
     * How often (ms) the message center asks for new messages while a page that shows them is in
     * front, and while the app is in the background; its main loop runs at the first and its
     * secondary loop at the second.
     */
    fun foregroundInterval(): Long = 60_000L
    fun backgroundInterval(): Long = 300_000L
    fun getMessageInterval(): Long = foregroundInterval()
    fun mainChannel(): Long = foregroundInterval()
    fun secondaryChannel(): Long = backgroundInterval()

    /**
     * The ICP record code shown on the about page; the preload answer sets it.
     */
    var icpCode: String? = null

    fun icpRecordCode(): String? = icpCode

    /**
     * The search key shown before the user types; empty for none.
     */
    var defaultSearchKey: String = ""

    // ************* Values the preload answer hands over (MainViewModel) *******************
    // Channel and device id take effect here; the rest are kept by name.
    private val preloadValues = ConcurrentHashMap<String, Any>()

    @JvmName("applyChannel")
    fun setChannel(channel: String) {
        this.channel = channel
    }

    @JvmName("applyDeviceId")
    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    fun setToken(token: String) { preloadValues["token"] = token }
    fun setUserName(userName: String) { preloadValues["userName"] = userName }
    fun setAvatarUrl(avatarUrl: String) { preloadValues["avatarUrl"] = avatarUrl }
    fun setLocale(locale: String) { preloadValues["locale"] = locale }
    fun setRegion(region: String) { preloadValues["region"] = region }
    fun setSessionTimeout(sessionTimeout: Int) { preloadValues["sessionTimeout"] = sessionTimeout }
    fun setMaxCache(maxCache: Int) { preloadValues["maxCache"] = maxCache }
    fun setAppVersion(appVersion: String) { preloadValues["appVersion"] = appVersion }
    fun setAgeGroup(ageGroup: String) { preloadValues["ageGroup"] = ageGroup }
    fun setDeviceProfile(deviceProfile: String?) {
        if (deviceProfile == null) preloadValues.remove("deviceProfile") else preloadValues["deviceProfile"] = deviceProfile
    }
}
