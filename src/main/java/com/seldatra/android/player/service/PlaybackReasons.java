/*
 * Source-retained annotation for playback reason codes; describeReason maps each known int code to
 * its constant name as text.
 */
package com.seldatra.android.player.service;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 播放原因
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PlaybackReasons {
    /**
     * Lets callers reach the single PlaybackReasonNames instance through the annotation type
     * itself.
     */
    PlaybackReasonNames names = PlaybackReasonNames.INSTANCE;

    final class PlaybackReasonNames {
        public static final PlaybackReasonNames INSTANCE = new PlaybackReasonNames();

        @NonNull
        public final String describeReason(int reason) {
            // The cases are not in numeric order (131 comes before 121), which a switch allows
            // since each code is matched exactly.
            switch (reason) {
                case -1:
                    return "REASON_ON_ERROR";
                case 0:
                    return "REASON_NONE";
                case 101:
                    return "REASON_USER_REQUEST";
                case 102:
                    return "REASON_AUDIO_FOCUS_LOSS";
                case 103:
                    return "REASON_AUDIO_BECOMING_NOISY";
                case 104:
                    return "REASON_REMOTE";
                case 105:
                    return "REASON_END_OF_MEDIA_ITEM";
                case 106:
                    return "REASON_MEDIA_ITEM_INFO_CHANGED";
                case 112:
                    return "REASON_TRANSIENT_AUDIO_FOCUS_LOSS";
                case 113:
                    return "REASON_TRANSIENT_AUDIO_FOCUS_BACK";
                case 131:
                    return "REASON_PLAYBACK_PARAMETERS_CHANGED";
                case 121:
                    return "REASON_BUFFER_LOADED";
                case 140:
                    return "REASON_COMMAND_REQUEST";
                // Any other code, such as 107, yields "UNKNOWN:107" instead of failing, so the
                // result is never null.
                default:
                    return "UNKNOWN:" + reason;
            }

        }
    }
}
