/*
 * Holds one playback-record entry: audio and chapter ids plus two Long time values, all nullable.
 * The fields carry @Keep so that code shrinking keeps their names, which reflection-based JSON
 * mapping by field name relies on.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import androidx.annotation.Keep;

/**
 * 播放记录信息
 */
public final class AudioRecordBean {
    /**
     * Boxed Long, so a missing value stays null instead of 0; unboxing it without a check throws
     * NullPointerException.
     */
    @Keep
    private Long at_time;
    @Keep
    private String audio_id;
    @Keep
    private String chapter_id;
    @Keep
    private Long last_update_time;

    public final Long getAt_time() {
        return this.at_time;
    }

    public final String getAudio_id() {
        return this.audio_id;
    }

    public final String getChapter_id() {
        return this.chapter_id;
    }

    public final Long getLast_update_time() {
        return this.last_update_time;
    }

    public final void setAt_time(Long at_time) {
        this.at_time = at_time;
    }

    public final void setAudio_id(String audio_id) {
        this.audio_id = audio_id;
    }

    public final void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public final void setLast_update_time(Long last_update_time) {
        this.last_update_time = last_update_time;
    }
}
