/*
 * Supplies an ExoMediaPlayer, built on this service with a null second argument, as the playback
 * controller.
 */
package com.seldatra.android.player.service;

import com.seldatra.android.player.PlaybackController;
import com.seldatra.android.player.exoplayer.ExoMediaPlayer;

/**
 * 提供默认 player 实现（ExoPlayer）的播放服务。
 */
public class AudioPlayerService extends AbsAudioPlayerService {

  @Override
  public PlaybackController createPlayer() {
    return new ExoMediaPlayer(this, null);
  }
}
