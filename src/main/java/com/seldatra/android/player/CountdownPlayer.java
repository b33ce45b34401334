/*
 * Counts down durationMs on an Android CountDownTimer with one-second ticks, storing the remaining
 * milliseconds in currentMs and passing them to the listener's onTick, then calling onFinish when
 * time runs out. stop cancels the timer and sends onCancel instead. Both ending paths clear
 * running and drop the listener, so a listener must be set again before each start if events are
 * wanted.
 */
package com.seldatra.android.player;

import android.os.CountDownTimer;

import androidx.annotation.Nullable;

/**
 * 读秒播放器
 */
public abstract class CountdownPlayer implements Player {
    public int durationMs;

    public CountdownPlayer(int durationMs) {
        this.durationMs = durationMs;
        // Built once and final, so getProgress keeps reporting 1 and the starting duration even if
        // durationMs is changed later.
        progressState = new kotlin.Pair<>(1, durationMs);
        currentMs = durationMs;
    }

    public final kotlin.Pair<Integer, Integer> progressState;
    public int currentMs;
    public boolean running;
    public PlayerTaskListener listener;
    public CountDownTimer timer;

    @Override
    public kotlin.Pair<Integer, Integer> getProgress() {
        return progressState;
    }

    @Override
    public void setListener(@Nullable PlayerTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyProgress() {
        PlayerTaskListener listener = getListener();
        if (listener != null) {
            listener.onTick(progressState.getFirst(), currentMs);
        }
    }

    public PlayerTaskListener getListener() {
        return listener;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void start() {
        // A second start while running, or a zero or negative duration, does nothing: no timer is
        // created and no events fire.
        if (running || durationMs <= 0) {
            return;
        }

        running = true;
        timer = new CountDownTimer(this.durationMs, 1000) {
            @Override
            public void onFinish() {
                running = false;

                PlayerTaskListener listener = getListener();
                if (listener != null) {
                    listener.onFinish(progressState.getFirst());
                }
                setListener(null);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                CountdownPlayer.this.currentMs = (int) millisUntilFinished;

                PlayerTaskListener listener = getListener();
                if (listener != null) {
                    listener.onTick(progressState.getFirst(), currentMs);
                }
            }
        };
        timer.start();
    }

    @Override
    public void stop() {
        // Works before any start too: timer is still null then, yet the listener still gets
        // onCancel and is dropped.
        running = false;
        if (timer != null) {
            timer.cancel();
        }
        PlayerTaskListener listener = getListener();
        if (listener != null) {
            listener.onCancel();
        }
        setListener(null);
    }
}
