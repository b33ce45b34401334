/*
 * Answers setting queries by reading flags from SpStore.default and asking UserPrivilegeChecker
 * about the user's rights. Each call builds a fresh checker, and nothing is cached.
 */
package com.seldatra.ilisten.mine.service

import android.content.Context
import app.feature.FeatureGate
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.common.util.SpStore
import com.seldatra.ilisten.mine.uc.UserPrivilegeChecker
import com.seldatra.ilisten.service.ISettingService

@Route(path = "/mine/service/setting")
class SettingServiceImpl : ISettingService {

    override fun init(context: Context) {}

    /**
     * Defaults to true when the key has never been written.
     */
    override fun isListenBuyVoiceEnabled(): Boolean =
        SpStore.default.getBoolean("setting_listen_buyvoice_status", true)

    /**
     * Both the user privilege check and the stored toggle must allow it, and a false from either
     * one is enough to deny.
     */
    override fun isVoiceBuyAllowed(): Boolean {
        return UserPrivilegeChecker().canBuyVoice() &&
            isListenBuyVoiceEnabled()
    }

    /**
     * Returns null when the feature gate is off, so callers can tell "unsupported" apart from a
     * stored false, which is also the default.
     */
    override fun getAudioFocusAlwaysHold() : Boolean? {
        if (FeatureGate.isFeatureEnabled("support_audio_focus_always_hold")) {
            return SpStore.default.getBoolean("setting_audio_focus_always_hold_status", false)
        }
        return null
    }

    override fun isRestrictedUser(): Boolean {
        return UserPrivilegeChecker().isRestricted()
    }

    /**
     * Defaults to true when the key has never been written.
     */
    override fun isListenAudioEnabled(): Boolean =
        SpStore.default.getBoolean("setting_listen_audio_status", true)
}
