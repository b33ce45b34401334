/*
 * Carries whether a chapter was played to the end, from "is_playend", and its last play position
 * from "last_play_time".
 */
package com.seldatra.ilisten.story.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

public final class AudioChapterPlayStateResult extends ApiError {

    @SerializedName("is_playend")
    private boolean isFinished;

    @SerializedName("last_play_time")
    private final int lastPositionS;

    /**
     * When Gson builds this object it runs this constructor before binding fields, so
     * getLastPositionS returns -1 if the key is missing.
     */
    public AudioChapterPlayStateResult() {
        lastPositionS = -1;
    }

    public final int getLastPositionS() {
        return this.lastPositionS;
    }

    public final boolean isFinished() {
        return this.isFinished;
    }
}
