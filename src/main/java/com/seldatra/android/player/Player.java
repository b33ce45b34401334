/*
 * Contract for timed player tasks: start, stop, a progress pair, listener registration and a
 * running flag. empty() hands out the single IdlePlayer held statically by PlayerFactory, so every
 * caller asking for "no task" gets the same instance.
 */
package com.seldatra.android.player;

import androidx.annotation.Nullable;

/**
 * 播放器能力
 */
public interface Player {
    PlayerFactory factory = PlayerFactory.INSTANCE;

    final class PlayerFactory{
        public static final PlayerFactory INSTANCE = new PlayerFactory();

        public static final IdlePlayer idlePlayer = new IdlePlayer();
        /**
         * 默认：空白（空播放器）
         */
        public final IdlePlayer getIdlePlayer() {
            return idlePlayer;
        }
    }

    /**
     * The shared idle player, which stands for "no task".
     */
    static Player empty() {
        return factory.getIdlePlayer();
    }

    kotlin.Pair<Integer, Integer> getProgress();

    void setListener(@Nullable PlayerTaskListener listener);

    void notifyProgress();

    boolean isRunning();

    void start();

    void stop();
}
