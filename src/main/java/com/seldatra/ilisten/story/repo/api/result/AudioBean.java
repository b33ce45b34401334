/*
 * Holds one audio entry's ids, name, intro, icon address, chapter count and a VIP free flag, with
 * a plain getter and setter per field and no logic.
 */
package com.seldatra.ilisten.story.repo.api.result;

public final class AudioBean {
    private String audio_icon_original;
    /**
     * The int fields read 0 until set, while the String fields and the Boolean vip_is_free stay
     * null, so callers of getVip_is_free must check for null before unboxing.
     */
    private int audio_id;
    private String audio_intro;
    private String audio_name;
    private int chapter_count;
    /**
     * Two identifiers are kept side by side, the int audio_id and this String id, and each is set
     * on its own; nothing here keeps them in step.
     */
    private String id;
    private Boolean vip_is_free;

    public final String getAudio_icon_original() {
        return this.audio_icon_original;
    }

    public final int getAudio_id() {
        return this.audio_id;
    }

    public final String getAudio_intro() {
        return this.audio_intro;
    }

    public final String getAudio_name() {
        return this.audio_name;
    }

    public final int getChapter_count() {
        return this.chapter_count;
    }

    public final String getId() {
        return this.id;
    }

    public final Boolean getVip_is_free() {
        return this.vip_is_free;
    }

    public final void setAudio_icon_original(String audio_icon_original) {
        this.audio_icon_original = audio_icon_original;
    }

    public final void setAudio_id(int audio_id) {
        this.audio_id = audio_id;
    }

    public final void setAudio_intro(String audio_intro) {
        this.audio_intro = audio_intro;
    }

    public final void setAudio_name(String audio_name) {
        this.audio_name = audio_name;
    }

    public final void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setVip_is_free(Boolean vip_is_free) {
        this.vip_is_free = vip_is_free;
    }
}
