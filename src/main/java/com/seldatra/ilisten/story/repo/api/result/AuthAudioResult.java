/*
 * Wraps one audio entry: its details under "audio_info" and a route string under "route_url", held
 * in fields named audio and router. The nested Audio class holds the details themselves (icon, id,
 * intro, name, buy type, chapter count and content type) and, unlike the outer class, does not
 * extend ApiError. All access is through getters and setters with no checks.
 */
package com.seldatra.ilisten.story.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

public final class AuthAudioResult extends ApiError {

    @SerializedName("audio_info")
    private Audio audio;

    /**
     * The key is "route_url" but the field and accessors use router, so keep the annotation when
     * renaming.
     */
    @SerializedName("route_url")
    private String router;

    public final Audio getAudio() {
        return this.audio;
    }

    public final String getRouter() {
        return this.router;
    }

    public final void setAudio(Audio audio) {
        this.audio = audio;
    }

    public final void setRouter(String router) {
        this.router = router;
    }

    public final static class Audio {

        @SerializedName("audio_icon")
        private String audio_icon;

        @SerializedName("audio_id")
        private int audio_id;

        @SerializedName("audio_intro")
        private String audio_intro;

        @SerializedName("audio_name")
        private String audio_name;

        /**
         * buy_type, audio_id and chapter_count are primitive ints, so a missing key yields 0
         * rather than null.
         */
        @SerializedName("buy_type")
        private int buy_type;

        @SerializedName("chapter_count")
        private int chapter_count;

        /**
         * The "content_type" key is read into content_type_str as raw text, and nothing here
         * converts it to another type.
         */
        @SerializedName("content_type")
        private String content_type_str;

        public final String getAudio_icon() {
            return this.audio_icon;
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

        public final int getBuy_type() {
            return this.buy_type;
        }

        public final int getChapter_count() {
            return this.chapter_count;
        }

        public final String getContent_type_str() {
            return this.content_type_str;
        }

        public final void setAudio_icon(String audio_icon) {
            this.audio_icon = audio_icon;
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

        public final void setBuy_type(int buy_type) {
            this.buy_type = buy_type;
        }

        public final void setChapter_count(int chapter_count) {
            this.chapter_count = chapter_count;
        }

        public final void setContent_type_str(String content_type_str) {
            this.content_type_str = content_type_str;
        }
    }
}
