/*
 * An ARouter provider that exposes player state as int values and a switch to enable or disable
 * playback.
 */
package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPlayService extends IProvider {
    void setPlayEnabled(boolean enabled);

    String getCurrentAudioId();

    int getPlayState();

    int getPlayPosition();

    int getPlayMode();

    // 音频焦点是否可被其他应用抢占后释放
    void setAudioFocusReleasable(boolean releasable);
}
