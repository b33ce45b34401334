/*
 * Callback for playback state changes, plus a static helper that fills in default error arguments
 * before calling a listener.
 */
package com.seldatra.android.player.service;

/**
 * 播放状态变化监听
 */
public interface PlaybackStateListener {

    /**
     * 播放状态发生改变时回调
     */
    void onPlaybackStateChanged(
            int state, String stateName, long position, int reason,
            int errorCode, String errorMessage
    );

    final class PlaybackStateListenerDefaults {
        /**
         * 按 defaultsMask 为 errorCode / errorMessage 填入默认值后回调
         */
        public static void onPlaybackStateChanged(
                PlaybackStateListener listener, int state, String stateName, long position, int reason,
                int errorCode, String errorMessage, int defaultsMask, Object superCall
        ) {
            // Any non-null superCall throws, so callers of this helper must pass null.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPlaybackStateChanged");
            }
            // Bit 0x10 of defaultsMask replaces errorCode with 0 and bit 0x20 replaces
            // errorMessage with null; for example a mask of 0x30 sends 0 and null whatever was
            // passed.
            listener.onPlaybackStateChanged(state, stateName, position, reason,
                    (defaultsMask & 0x10) != 0 ? 0 : errorCode,
                    (defaultsMask & 0x20) != 0 ? null : errorMessage);
        }
    }
}
