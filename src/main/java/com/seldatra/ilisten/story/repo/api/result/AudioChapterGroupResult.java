/*
 * Models a titled group of chapter entries, with the "list" and "title" keys bound to the two
 * fields; either getter returns null when its key was absent.
 */
package com.seldatra.ilisten.story.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AudioChapterGroupResult extends ApiError {

    @SerializedName("list")
    private List<AudioChapterItemResult> list;

    @SerializedName("title")
    private String title;

    public final List<AudioChapterItemResult> getList() {
        return this.list;
    }

    public final String getTitle() {
        return this.title;
    }
}
