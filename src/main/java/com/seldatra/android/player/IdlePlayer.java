/*
 * A do-nothing player standing for "no task": start does nothing, isRunning always returns true,
 * and progress stays the fixed pair (0, -1), whose -1 notifyProgress also sends as the current
 * time. stop only drops the listener, so no finish or cancel event ever reaches it.
 */
package com.seldatra.android.player;

import androidx.annotation.Nullable;

/**
 * 闲置状态下播放器（标识音频播放器没有开始）
 */
public final class IdlePlayer implements Player {
    public final kotlin.Pair<Integer, Integer> progress = new kotlin.Pair<>(0, -1);
    public PlayerTaskListener listener;

    @Override
    public kotlin.Pair<Integer, Integer> getProgress() {
        return progress;
    }

    @Override
    public void setListener(@Nullable PlayerTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyProgress() {
        PlayerTaskListener listener = getListener();
        if (listener != null) {
            listener.onTick(progress.getFirst(), -1);
        }
    }

    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public void start() {

    }

    final public PlayerTaskListener getListener() {
        return listener;
    }

    @Override
    public void stop() {
        setListener(null);
    }
}
