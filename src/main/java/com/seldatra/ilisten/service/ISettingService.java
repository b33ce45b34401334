/*
 * An ARouter provider for user settings on purchase and prompt sounds, audio focus holding and
 * restricted users. Its default methods wrap the abstract getters.
 */
package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 设置相关的服务
 */
public interface ISettingService extends IProvider {
    // 是否播放购买提示音（未设置时为 true）
    boolean isListenBuyVoiceEnabled();

    // 权限允许且用户开启时，才播放购买提示音
    boolean isVoiceBuyAllowed();

    // 是否一直占用音频焦点；return null：不支持该功能
    Boolean getAudioFocusAlwaysHold();

    boolean isRestrictedUser();

    // 是否播放提示音（未设置时为 true）
    boolean isListenAudioEnabled();

    default Boolean getAudioFocusAlwaysHoldSetting() {
        return getAudioFocusAlwaysHold();
    }

    /**
     * Folds the nullable setting into a boolean. Only Boolean.TRUE gives true, so both null
     * (feature not supported) and false give false.
     */
    default boolean isAudioFocusAlwaysHold() {
        return Boolean.TRUE.equals(getAudioFocusAlwaysHold());
    }

    default boolean canPlayVoice() {
        return isListenAudioEnabled();
    }
}
