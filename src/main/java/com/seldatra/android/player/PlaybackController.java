package com.seldatra.android.player;

import android.media.AudioAttributes;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.config.CacheConfig;

import com.seldatra.android.player.model.Media;
import com.seldatra.android.player.service.PlaybackStateListener;

/**
 * 与具体播放器实现解耦的 Controller
 */
public interface PlaybackController {
    /**
     * 设置音频属性；null keeps the attributes already set and changes only the focus handling
     */
    void setAudioAttributes(@Nullable AudioAttributes audioAttributes, boolean handleAudioFocus);

    /**
     * Only the contract is declared here. Implementations such as ExoMediaPlayer decide how
     * loading, seeking and speed behave.
     */
    void setAutoPlay(boolean autoPlay);

    void load(Media media, long playPositionMs);

    /**
     * Starts (or continues) playing what is loaded.
     */
    void play();

    void setPlayWhenReady(boolean playWhenReady);

    /**
     * Continues the loaded media where it was paused; does nothing when nothing is loaded.
     */
    void resumePlayback();

    /**
     * Whether play requests are held back, as while another app holds the audio focus for a
     * while and the player was told to honour that (setAutoPlay).
     */
    boolean isPlaybackSuppressed();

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

    void setAudioProcessor(CacheConfig audioProcessorConfig);

    /**
     * Both the session and the listener of its playback states are required.
     */
    void attachSession(
            @NonNull MediaSessionCompat mediaSessionCompat, @NonNull PlaybackStateListener stateListener
    );

    Media getMedia();
}
