/*
 * Models a page of favorite audios as deserialized by Gson: a paging token plus a list of entries.
 * Each entry joins an audio's descriptive info, a route string and text statistics. The nested
 * types are plain holders with getters and setters and no logic. Every JSON key is pinned with
 * @SerializedName, so renaming a Java field does not change the mapping.
 * FavoriteRepository.fetchFavoriteAudios yields this type wrapped in a ResponseResult.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 音频收藏
 */
public final class AudioFavoriteResult extends ApiError {
    /**
     * Token string from the server's page_token key; null when the response omits it.
     */
    @SerializedName("page_token")
    private String page_token;
    /**
     * Null rather than empty when the audios key is missing, so callers iterating it need a null
     * check.
     */
    @SerializedName("audios")
    private List<AudioResult> audios;

    public final List<AudioResult> getAudios() {
        return this.audios;
    }

    public final String getPage_token() {
        return this.page_token;
    }

    public final void setAudios(List<AudioResult> audios) {
        this.audios = audios;
    }

    public final void setPage_token(String page_token) {
        this.page_token = page_token;
    }

    /**
     * 音频
     */
    public static final class AudioResult {

        /**
         * This nested AudioResult shadows the top-level AudioResult of the same package, so inside
         * this file the name means this smaller holder; audio_info holds the descriptive fields of
         * one favorite.
         */
        @SerializedName("audio_info")
        private AudioInfo audio_info;
        /**
         * Route string taken as-is from route_url; nothing here parses or validates it.
         */
        @SerializedName("route_url")
        private String route_url;
        @SerializedName("statis")
        private AudioStatis statis;

        public final AudioInfo getAudio_info() {
            return this.audio_info;
        }

        public final String getRoute_url() {
            return this.route_url;
        }

        public final AudioStatis getStatis() {
            return this.statis;
        }

        public final void setAudio_info(AudioInfo audio_info) {
            this.audio_info = audio_info;
        }

        public final void setRoute_url(String route_url) {
            this.route_url = route_url;
        }

        public final void setStatis(AudioStatis statis) {
            this.statis = statis;
        }
    }


    /**
     * 音频信息
     */
    public static final class AudioInfo {
        /**
         * audio_id is a String here, unlike the int audio_id of the top-level AudioResult, so
         * comparing ids across the two types needs a conversion.
         */
        @SerializedName("audio_id")
        private String audio_id;
        /**
         * Primitive int, so a missing buy_type key leaves 0, which cannot be told apart from an
         * explicit 0.
         */
        @SerializedName("buy_type")
        private int buy_type;
        @SerializedName("audio_icon")
        private String audio_icon;
        @SerializedName("audio_name")
        private String audio_name;
        @SerializedName("audio_intro")
        private String audio_intro;
        /**
         * The Java name differs from the JSON key: Gson reads content_type into this field, so the
         * code and the payload use different names for the same value.
         */
        @SerializedName("content_type")
        private String contentKindStr;
        /**
         * Likewise 0 when chapter_count is absent.
         */
        @SerializedName("chapter_count")
        private int chapter_count;

        public final String getAudio_icon() {
            return this.audio_icon;
        }

        public final String getAudio_id() {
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

        public final String getContentKindStr() {
            return this.contentKindStr;
        }

        public final void setAudio_icon(String audio_icon) {
            this.audio_icon = audio_icon;
        }

        public final void setAudio_id(String audio_id) {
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

        public final void setContentKindStr(String contentKindStr) {
            this.contentKindStr = contentKindStr;
        }
    }

    /**
     * 统计数据
     */
    public static final class AudioStatis {

        /**
         * Every statistic, including the counts, is kept as a String, so the server's text passes
         * through untouched and callers must parse it themselves before doing arithmetic or
         * sorting.
         */
        @SerializedName("audio_ordertimes_label")
        private String audio_ordertimes_label;
        @SerializedName("audio_commenttimes")
        private String audio_commenttimes;
        /**
         * Mapped from audio_diggup_times; like the other statistics, it is null when the key is
         * missing.
         */
        @SerializedName("audio_diggup_times")
        private String audio_diggup_times;
        @SerializedName("audio_downtimes")
        private String audio_downtimes;
        @SerializedName("audio_favtimes")
        private String audio_favtimes;
        @SerializedName("audio_playtimes_label")
        private String audio_playtimes_label;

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
    }

}
