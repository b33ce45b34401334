/*
 * Carries display statistics for one audio item: comment, diggup, download and favourite counts,
 * plus order, play and dmk label values. Each field maps to the JSON key of the same spelling and
 * is reached through a getter and setter.
 */
package com.seldatra.ilisten.story.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

public final class AudioStatisResult extends ApiError {

    /**
     * All seven values are Strings, so callers that need numbers must parse them and handle null,
     * which is what a missing key leaves.
     */
    @SerializedName("audio_commenttimes")
    private String audio_commenttimes;

    @SerializedName("audio_diggup_times")
    private String audio_diggup_times;

    @SerializedName("audio_downtimes")
    private String audio_downtimes;

    @SerializedName("audio_favtimes")
    private String audio_favtimes;

    /**
     * The _label fields are read from their own keys beside the plain count fields, and setting
     * one never updates any other.
     */
    @SerializedName("audio_ordertimes_label")
    private String audio_ordertimes_label;

    @SerializedName("audio_playtimes_label")
    private String audio_playtimes_label;

    @SerializedName("dmk_count_label")
    private String dmk_count_label;

    public final String getAudio_commenttimes() {
        return this.audio_commenttimes;
    }

    public final String getAudio_diggup_times() {
        return this.audio_diggup_times;
    }

    public final String getAudio_downtimes() {
        return this.audio_downtimes;
    }

    public final String getAudio_favtimes() {
        return this.audio_favtimes;
    }

    public final String getAudio_ordertimes_label() {
        return this.audio_ordertimes_label;
    }

    public final String getAudio_playtimes_label() {
        return this.audio_playtimes_label;
    }

    public final String getDmk_count_label() {
        return this.dmk_count_label;
    }

    public final void setAudio_commenttimes(String audio_commenttimes) {
        this.audio_commenttimes = audio_commenttimes;
    }

    public final void setAudio_diggup_times(String audio_diggup_times) {
        this.audio_diggup_times = audio_diggup_times;
    }

    public final void setAudio_downtimes(String audio_downtimes) {
        this.audio_downtimes = audio_downtimes;
    }

    public final void setAudio_favtimes(String audio_favtimes) {
        this.audio_favtimes = audio_favtimes;
    }

    public final void setAudio_ordertimes_label(String audio_ordertimes_label) {
        this.audio_ordertimes_label = audio_ordertimes_label;
    }

    public final void setAudio_playtimes_label(String audio_playtimes_label) {
        this.audio_playtimes_label = audio_playtimes_label;
    }

    public final void setDmk_count_label(String dmk_count_label) {
        this.dmk_count_label = dmk_count_label;
    }
}
