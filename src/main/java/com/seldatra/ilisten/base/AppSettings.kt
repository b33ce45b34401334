package com.seldatra.ilisten.base

import android.content.Context
import com.seldatra.android.AppConfig

/**
 * Settings the app keeps between runs (SharedPreferences "app_settings").
 */
object AppSettings {
    private const val PREFS = "app_settings"
    private const val KEY_LOTTERY_ID = "lottery_id"

    private val prefs get() = AppConfig.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * The lottery of the "daddy treat" offer; null while none is configured.
     */
    fun getLotteryId(): Int? = prefs.getInt(KEY_LOTTERY_ID, -1).takeIf { it > 0 }

    fun setLotteryId(id: Int?) = prefs.edit().putInt(KEY_LOTTERY_ID, id ?: -1).apply()
}
