/*
 * Describes one audio chapter as received: its id, name, type, play and download URLs, file size,
 * MD5, total time and free and content flags. Each field is bound to the JSON key of the same
 * spelling and exposed through a plain getter and setter, with no checks or derived values.
 */
package com.seldatra.ilisten.story.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

public final class AudioChapterResult extends ApiError {

    @SerializedName("audio_down_url")
    private String audio_down_url;

    @SerializedName("audio_play_url")
    private String audio_play_url;

    @SerializedName("chapter_id")
    private String chapter_id;

    @SerializedName("chapter_name")
    private String chapter_name;

    /**
     * chapter_type and totaltime are boxed Integers and is_free is a Boolean, so each reads null
     * when its key is absent and must be checked before unboxing.
     */
    @SerializedName("chapter_type")
    private Integer chapter_type;

    /**
     * filesize and has_audio_content are primitives, so a missing key leaves 0 and false, which
     * can't be told apart from those values actually being sent.
     */
    @SerializedName("filesize")
    private long filesize;

    @SerializedName("has_audio_content")
    private boolean has_audio_content;

    @SerializedName("is_free")
    private Boolean is_free;

    @SerializedName("md5_file")
    private String md5_file;

    @SerializedName("totaltime")
    private Integer totaltime;

    public AudioChapterResult() {

    }

    public final String getAudio_down_url() {
        return this.audio_down_url;
    }

    public final String getAudio_play_url() {
        return this.audio_play_url;
    }

    public final String getChapter_id() {
        return this.chapter_id;
    }

    public final String getChapter_name() {
        return this.chapter_name;
    }

    public final Integer getChapter_type() {
        return this.chapter_type;
    }

    public final long getFilesize() {
        return this.filesize;
    }

    public final boolean getHas_audio_content() {
        return this.has_audio_content;
    }

    public final String getMd5_file() {
        return this.md5_file;
    }

    public final Integer getTotaltime() {
        return this.totaltime;
    }

    /**
     * The accessors for is_free are is_free() and set_free(), not getIs_free and setIs_free;
     * search for these names when tracing where the flag is read or changed.
     */
    public final Boolean is_free() {
        return this.is_free;
    }

    public final void setAudio_down_url(String audio_down_url) {
        this.audio_down_url = audio_down_url;
    }

    public final void setAudio_play_url(String audio_play_url) {
        this.audio_play_url = audio_play_url;
    }

    public final void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public final void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public final void setChapter_type(Integer chapter_type) {
        this.chapter_type = chapter_type;
    }

    public final void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public final void setHas_audio_content(boolean has_audio_content) {
        this.has_audio_content = has_audio_content;
    }

    public final void setMd5_file(String md5_file) {
        this.md5_file = md5_file;
    }

    public final void setTotaltime(Integer totaltime) {
        this.totaltime = totaltime;
    }

    public final void set_free(Boolean is_free) {
        this.is_free = is_free;
    }
}
