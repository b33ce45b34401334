/*
 * Describes identifier length limits, a padding character and a mutable list of accepted id types.
 */
package com.seldatra.android.common.util

data class DeviceRule(
    val minLen:Int = 10,
    val maxLen:Int = -1,
    val padChar:Char = '0',
    val supportTypes: ArrayList<String> = arrayListOf("SD", "SERIAL", "ANDROID_ID", "CUSTOM")

) {
    fun removeSupportType(type: String) {
        // Edits the list in place, so every holder of this instance sees the removal.
        supportTypes.remove(type)
    }
}
