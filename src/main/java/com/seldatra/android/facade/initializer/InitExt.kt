package com.seldatra.android.facade.initializer

import app.feature.FeatureGate
import com.seldatra.android.common.util.SpStore
import com.seldatra.ilisten.service.IMemberService

// The names DeviceIdResolver reads the stores by.

internal fun SpStore.containsKey2(key: String): Boolean = contains(key)

internal fun SpStore.remove2(key: String) = remove(key)

/**
 * The id to keep when no other is chosen: the one this device already stores (DeviceUtils saves it
 * under "common_device_id"); empty when there is none yet, so DeviceUtils looks for a new one.
 */
internal fun FeatureGate.fallbackDeviceId(): String =
    SpStore.default.getStringOrDefault("common_device_id", "")

/**
 * The kid the signed-in account chose, as AccountManager keeps it ("kid_id"); null when none. Read
 * here, so a trace names the kid even while the member service is not registered.
 */
internal fun IMemberService?.getKidId(): String? =
    SpStore.getInstance("app_setting").getString("kid_id")?.takeIf { it.isNotEmpty() }
