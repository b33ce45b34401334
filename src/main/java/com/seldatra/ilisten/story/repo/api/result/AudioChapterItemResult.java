/*
 * Pairs one chapter's details, read from the "info" key, with its play state from "state"; the
 * Java names differ from the keys, so renaming a field leaves its key unchanged.
 */
package com.seldatra.ilisten.story.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

public final class AudioChapterItemResult extends ApiError {

    @SerializedName("info")
    private AudioChapterResult chapter;

    @SerializedName("state")
    private AudioChapterPlayStateResult playState;

    public final AudioChapterResult getChapter() {
        return this.chapter;
    }

    public final AudioChapterPlayStateResult getPlayState() {
        return this.playState;
    }
}
