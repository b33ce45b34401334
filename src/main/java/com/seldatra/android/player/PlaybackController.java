package com.seldatra.android.player;

import S2.a_2;

import android.media.AudioAttributes;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldatra.android.player.model.Media;
import com.seldatra.android.player.service.PlaybackStateListener;

/**
 * 与具体播放器实现解耦的 Controller
 */
public interface PlaybackController {
    /**
     * 设置音频属性
     */
    void setAudioAttributes(@NonNull AudioAttributes audioAttributes, boolean handleAudioFocus);

    /**
     * Only the contract is declared here. Implementations such as ExoMediaPlayer decide how
     * loading, seeking and speed behave.
     */
    void setAutoPlay(boolean autoPlay);

    void load(Media media, long playPositionMs);

    /**
     * 播放器是否准备好
     */
    boolean isReady();

    void seekTo(long position);

    void pause();

    boolean isPlaying();

    void stop();

    void reset();

    long getDuration();

    long getPosition();

    long getBufferedPosition();

    void setSpeed(float speed);

    float getSpeed();

    void setAudioProcessor(a_2 audioProcessorConfig);

    /**
     * The session is required but stateListener may be null, so implementations must handle a
     * missing listener.
     */
    void attachSession(
            @NonNull MediaSessionCompat mediaSessionCompat, @Nullable PlaybackStateListener stateListener
    );

    Media getMedia();

    void release();
}
