package com.seldatra.android.player;

public interface PlayerCallback {
    void onPlaybackStarted();

    void onPlaybackStopped();

    void onConnectFailed();

    /**
     * Empty default bodies let callers ignore start and stop events. onConnectFailed has no
     * default.
     */
    final class PlayerCallbackDefaults {
        public static void onPlaybackStarted(PlayerCallback callback) {
        }

        public static void onPlaybackStopped(PlayerCallback callback) {
        }
    }
}
