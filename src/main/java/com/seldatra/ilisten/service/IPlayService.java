package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPlayService extends IProvider {
    void setPlayEnabled(boolean enabled);

    String getCurrentAudioId();

    /**
     * Play state and position are plain ints with no declared range.
     */
    int getPlayState();

    int getPlayPosition();
}
