/*
 * Chooses the device ID to report. If a non-empty ID fails validation, the user is reset. Stored
 * preference flags then decide whether a one-time saved ID is consumed or FeatureGate's fallback
 * ID is used.
 */
package com.seldatra.android.facade.initializer

import com.seldatra.android.common.util.DeviceHandler
import com.seldatra.android.common.util.SpStore
import com.seldatra.ilisten.mine.AccountManager
import app.feature.FeatureGate

internal class DeviceIdResolver(
    private val deviceHandler: DeviceHandler
) {
    fun resolveDeviceId(did: String): String {
        // 设备 ID 无效时重置用户
        if (did.isNotEmpty() && !deviceHandler.isValid(did)) {
            AccountManager.asyncResetUser("invalid")
        }
        // The saved ID is used when no common device ID is stored, or when one is stored but
        // app_ver_code is at most 201 and no authorization user exists. For example, a stored
        // common ID with version 202 yields null here, so the fallback is returned.
        val result = when {
            !hasCommonDeviceId() -> loadSavedDeviceId()
            isUpgradedDevice() -> null
            hasAuthorization() -> null
            else -> loadSavedDeviceId()
        }
        return result ?: FeatureGate.fallbackDeviceId()
    }

    private fun hasAuthorization(): Boolean {
        val user = SpStore.default.getStringOrDefault("authorization_user", "")
        return user.isNotEmpty()
    }

    private fun isUpgradedDevice(): Boolean {
        if (!hasCommonDeviceId()) return false
        val ver = SpStore.default.getInt("app_ver_code", 0)
        return ver > 201
    }

    private fun hasCommonDeviceId(): Boolean = SpStore.default.containsKey2("common_device_id")

    private fun loadSavedDeviceId(): String? {
        val sp = SpStore.default
        val deviceId = sp.getString("idy_device_id_setting")
        if (deviceId != null) {
            // Removing the key makes the saved ID single-use: a later call finds nothing and falls
            // through to the fallback.
            sp.remove2("idy_device_id_setting")
            return deviceId
        }
        return null
    }
}
