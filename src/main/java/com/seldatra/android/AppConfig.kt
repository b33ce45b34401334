package com.seldatra.android

import android.app.Application
import androidx.annotation.WorkerThread
import com.seldatra.android.common.util.AppInfoUtils
import com.seldatra.android.common.util.DeviceUtils
import storage.FileStorage
import java.io.File

object AppConfig {
    private lateinit var mApplication: Application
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
    var userAgent: String? = null
        get() {
            if (field == null) {
                field = buildUserAgent(caller, AppInfoUtils.getVersionName(), channel)
            }
            return field!!
        }
        private set
}
