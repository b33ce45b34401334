/*
 * Offers entry points usable outside the automatic startup flow: running one startup component on
 * demand, comparing the stored version code with AppConfig.Timestamp, saving the current version
 * code, and reading the privacy consent flag with in-memory caching.
 */
package com.seldatra.android.facade.initializer

import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.SpStore
import app.feature.FeatureGate
import session.UserSession

/**
 * Initializer 初始化辅助类
 * - 允许外部直接调用
 */
object InitHelper {
    fun <T> initComponent(context: Context, component: Class<out Initializer<T>>) {
        AppInitializer.getInstance(context).initializeComponent(component)
    }

    fun checkVersionUpdate(): Int {
        val sp = SpStore.default
        val code = sp.getInt("app_ver_code", -1)
        if (code == -1) {
            return -1
        }
        // Returns -1 when no code is stored or the user is neither logged in nor a member.
        // Otherwise it returns 0 when the codes differ (stored 300, current 301 gives 0) and 1
        // when they match.
        if (UserSession.isLoggedIn() || UserSession.isMember()) return if (code != AppConfig.Timestamp.toInt()) {
            0
        } else 1
        return -1
    }

    fun saveAppVersion() {
        val sp = SpStore.default
        sp.putInt("app_ver_code", AppConfig.Timestamp.toInt())
    }

    private var privacyAccepted = false
    fun isPrivacyAccepted(): Boolean {
        if (FeatureGate.isPrivacyExempt()) return true
        if (privacyAccepted) return true

        // Only a true result stays cached. A false value is read from storage again on each call.
        privacyAccepted = SpStore.default.getBoolean("accetp_privacy", false)
        return privacyAccepted
    }
}
