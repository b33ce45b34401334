/*
 * Holds one page of audio entries read from "audios", with the "page_token" value kept alongside;
 * either getter returns null when its key is absent.
 */
package com.seldatra.ilisten.story.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AuthAudioListResult extends ApiError {

    @SerializedName("audios")
    private List<AuthAudioResult> audios;

    @SerializedName("page_token")
    private String pageToken;

    public final List<AuthAudioResult> getAudios() {
        return this.audios;
    }

    public final String getPageToken() {
        return this.pageToken;
    }

    public final void setAudios(List<AuthAudioResult> list) {
        this.audios = list;
    }

    public final void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }
}
