package com.seldatra.android.player;

public interface PlayerCallback {
    default void onPlaybackStarted() {
    }

    default void onPlaybackStopped() {
    }

    default void onConnectFailed() {
    }

    /**
     * Empty default bodies let callers ignore start, stop and failed-connect events.
     */
    final class PlayerCallbackDefaults {
        public static void onPlaybackStarted(PlayerCallback callback) {
        }

        public static void onPlaybackStopped(PlayerCallback callback) {
        }
    }
}
