package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMessageCenter extends IProvider {
    /**
     * Polls messages at the main (fast) interval; from names the caller.
     */
    void startMainLoop(String from);

    /**
     * Polls messages at the secondary (slow) interval.
     */
    void startSecondaryLoop(String from);

    // 消息提速：页面在前台时按主频率拉取消息，离开后回到次频率
    default void startQuicken(String from) {
        startMainLoop(from);
    }

    default void stopQuicken(String from) {
        startSecondaryLoop(from);
    }

    /**
     * Each registerPage should be matched by an unregisterPage with the same viewTag.
     */
    default void registerPage(String viewTag) {
        startQuicken(viewTag);
    }

    default void unregisterPage(String viewTag) {
        stopQuicken(viewTag);
    }
}
