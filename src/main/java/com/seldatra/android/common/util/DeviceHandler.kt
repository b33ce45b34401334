package com.seldatra.android.common.util

import android.content.Context

/**
 * The device-id policy DeviceUtils follows: which sources to try (the rule), how a stored id is
 * checked, and what to do with the id finally chosen.
 */
interface DeviceHandler {
    /**
     * Reads an id from a source type DeviceUtils does not know itself; null when there is none.
     */
    fun readDeviceIdByType(context: Context, type: String): String?

    /**
     * Called with the id DeviceUtils settled on and the source it came from.
     */
    fun saveDeviceId(id: String?, type: String)

    /**
     * Returns the stored id to keep, or null to look for a new one.
     */
    fun validateId(context: Context, id: String?): String?

    fun getRule(): DeviceRule

    fun isValid(id: String?): Boolean
}
