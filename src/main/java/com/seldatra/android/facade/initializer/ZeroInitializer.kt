/*
 * Performs the earliest setup and has no dependencies. It bootstraps the router, initializes
 * RouterManager, installs the device ID handler, fills AppConfig with app keys and caller
 * metadata, initializes ModuleManager, and pre-initializes Umeng when the feature flag allows. The
 * device handler sends ID validation through DeviceIdResolver. The file provider reads
 * AppConfig.application on each call, so it works only after AppConfig.init has run in
 * initAppCore.
 */
package com.seldatra.android.facade.initializer

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.AppInfoUtils
import com.seldatra.android.common.util.DeviceRule
import com.seldatra.android.common.util.DeviceUtils
import com.seldatra.android.router.ModuleManager
import com.seldatra.android.router.RouterManager
import com.umeng.commonsdk.UMConfigure
import app.feature.FeatureGate
import app.logging.Logger2
import routerinit.RouterBootstrap
import storage.FileStorage
import java.io.File

/**
 * 最早期初始化业务
 * 包括但不限于：
 *  - Router
 *  - Device
 *  - App-Core
 */
class ZeroInitializer : BaseInitializer() {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun onInitialize(context: Context) {
        // 使用父上下文
        val application = context.applicationContext as Application

        // Init ARouter
        initRouter(application)

        // Router Manager
        RouterManager.init(application)

        // Init App-Core
        initCore(context)

        // Module Manager
        ModuleManager.init(application)

        // Umeng
        initUmeng(context)

        super.onInitialize(context)
    }

    private fun initUmeng(context: Context) {
        if (!FeatureGate.isFeatureEnabled("init_umeng_sdk")) {
            return
        }
        // Only the pre-init step runs here, with the app channel. Full Umeng init is left to
        // StatInitializer.
        UMConfigure.preInit(context, null, AppConfig.channel)
    }

    private fun initRouter(application: Application) {
        RouterBootstrap.init(application)
        Logger2.error("INIT", "ARouter, OK")
    }

    private fun initCore(context: Context) {
        initDeviceId()

        initAppCore(context)
    }

    private fun initAppCore(context: Context) {
        // 应用基础信息：根据 features 获取全局配置
        val (id, key) = FeatureGate.getAppKeys(context)

        val caller = AppInfoUtils.getMetaData(context, "PRD_CALLER")
        AppConfig.init(context.applicationContext as Application, caller, id, key)
        AppConfig.storage = FileProvider()

        Logger2.warn("INIT", "APP, OK")
    }

    private class FileProvider : FileStorage {
        /**
         * The cache directory is resolved on every call rather than cached. External cache is
         * preferred, and internal cache is used when the external directory is unavailable.
         */
        override fun getFile(name: String?): File {
            val cacheDir = AppConfig.application.externalCacheDir ?: AppConfig.application.cacheDir
            return File(cacheDir, name ?: "")
        }
    }

    private fun initDeviceId() {
        DeviceUtils.setHandler(DeviceIdProvider())
    }

    /**
     * DID 相关处理
     */
    private class DeviceIdProvider : DeviceUtils.DefaultDeviceHandler() {
        override fun getRule(): DeviceRule {
            // The rule from the superclass is modified in place. Outside the test server, the SD
            // support type is removed before the rule is returned.
            return super.getRule().also { rule ->
                if (!FeatureGate.isTestServer()) {
                    rule.removeSupportType("SD")
                }
            }
        }

        override fun validateId(context: Context, deviceId: String?): String {
            // A null ID is passed as empty, which skips the resolver's validity check and user
            // reset but still runs its ID selection.
            return DeviceIdResolver(this).resolveDeviceId(deviceId ?: "")
        }
    }
}
