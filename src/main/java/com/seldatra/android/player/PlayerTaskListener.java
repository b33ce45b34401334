/*
 * Receives a player task's ticks, its finish, or its cancellation.
 */
package com.seldatra.android.player;

/**
 * 播放器事件监听
 */
public interface PlayerTaskListener {
    void onFinish(int progress);

    void onTick(int progress, int currentMs);

    void onCancel();
}
