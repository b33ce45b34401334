/*
 * Describes one audio item: its metadata, age range, price goods, chapters, statistics and the
 * user's play-history record. It also derives a pricing type from the price and the member-free
 * flag. getType first asks isFree, which reads the price from goods, and only when that fails
 * falls back to vip_is_free, giving 0, 1 or 2. The fields carry no @SerializedName, so JSON keys
 * follow the Java field names under whatever naming policy the Gson instance uses. The nested
 * ChaptersBean, GoodsBean and StatisticsResult are plain holders with no logic.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import java.util.List;

import util.NumberUtil;

/**
 * 音频
 */
public final class AudioResult extends ApiError {
    /**
     * Read by isVipFree and getVip_is_free; it affects getType only when the item is not free by
     * price.
     */
    private boolean vip_is_free;
    private String id;
    /**
     * An int here, while AudioFavoriteResult.AudioInfo keeps audio_id as a String.
     */
    private int audio_id;
    private String audio_name;
    private String audio_icon;
    /**
     * audio_icon_original is kept next to audio_icon as a separate string; this class never
     * derives one from the other.
     */
    private String audio_icon_original;
    private String audio_description;
    private String audio_play_url_html;
    private String html_intro_url;
    private String audio_intro;
    private int chapter_count;
    /**
     * audio_age_from and audio_age_to are plain ints, 0 when absent; nothing here checks that from
     * stays at or below to.
     */
    private int audio_age_from;
    private int audio_age_to;
    private String audio_age_label;
    /**
     * The field name starts with "is" while its setter is setAudio_creative, so a mapper keyed on
     * field names sees isAudio_creative, not audio_creative.
     */
    private boolean isAudio_creative;
    private boolean can_follow;
    private String audio_writer_name;
    private String audio_author_name;
    /**
     * Nullable AudioRecordBean; its audio_id is a String, while this class's audio_id is an int.
     */
    private AudioRecordBean play_history_info;
    /**
     * The only input to isFree; when it is null, the item is treated as priced at zero.
     */
    private GoodsBean goods;
    /**
     * Null when the chapters key is absent; chapter_count is a separate int and is not derived
     * from this list's size.
     */
    private List<ChaptersBean> chapters;
    private StatisticsResult statis;
    /**
     * Held as a long; each ChaptersBean carries its own dmk_count as well.
     */
    private long dmk_count;
    private String editor_comment;
    private boolean isAudio_exclusive;
    /**
     * Plain int with no rule applied in this class; 0 when absent from the JSON.
     */
    private int in_status;


    // 音频是否免费：价格
    private boolean isFree() {
        // A null goods falls back to 0.0F, so the price test runs on zero; a present goods
        // supplies its int goods_price, widened to float for NumberUtil.fromFloat.
        GoodsBean goodsBean = this.goods;
        // The item counts as free when NumberUtil.fromFloat returns zero or less.
        return NumberUtil.fromFloat(goodsBean != null ? goodsBean.getGoods_price() : 0.0F) <= 0;
    }

    // 音频是否会员免费
    private boolean isVipFree() {
        // Returns the raw flag with no price check; getType consults it only after isFree fails.
        return vip_is_free;
    }

    public final int getAudio_age_from() {
        return this.audio_age_from;
    }

    public final String getAudio_age_label() {
        return this.audio_age_label;
    }

    public final int getAudio_age_to() {
        return this.audio_age_to;
    }

    public final String getAudio_author_name() {
        return this.audio_author_name;
    }

    public final String getAudio_description() {
        return this.audio_description;
    }

    public final String getAudio_icon() {
        return this.audio_icon;
    }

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

    public final String getAudio_play_url_html() {
        return this.audio_play_url_html;
    }

    public final String getAudio_writer_name() {
        return this.audio_writer_name;
    }

    public final boolean getCan_follow() {
        return this.can_follow;
    }

    public final int getChapter_count() {
        return this.chapter_count;
    }

    public final List<ChaptersBean> getChapters() {
        return this.chapters;
    }

    public final long getDmk_count() {
        return this.dmk_count;
    }

    public final String getEditor_comment() {
        return this.editor_comment;
    }

    public final GoodsBean getGoods() {
        return this.goods;
    }

    public final String getHtml_intro_url() {
        return this.html_intro_url;
    }

    public final String getId() {
        return this.id;
    }

    public final int getIn_status() {
        return this.in_status;
    }

    public final AudioRecordBean getPlay_history_info() {
        return this.play_history_info;
    }

    public final StatisticsResult getStatis() {
        return this.statis;
    }

    /**
     * Order matters: price wins over membership. With goods null, isFree holds and the result is 0
     * even if vip_is_free is true. When isFree is false, vip_is_free true gives 1 and false gives
     * 2.
     */
    public final int getType() {
        if (isFree()) {
            return 0;
        }
        return isVipFree() ? 1 : 2;
    }

    public final boolean getVip_is_free() {
        return this.vip_is_free;
    }

    public final boolean isAudio_creative() {
        return this.isAudio_creative;
    }

    public final boolean isAudio_exclusive() {
        return this.isAudio_exclusive;
    }

    public final void setAudio_age_from(int audio_age_from) {
        this.audio_age_from = audio_age_from;
    }

    public final void setAudio_age_label(String audio_age_label) {
        this.audio_age_label = audio_age_label;
    }

    public final void setAudio_age_to(int audio_age_to) {
        this.audio_age_to = audio_age_to;
    }

    public final void setAudio_author_name(String audio_author_name) {
        this.audio_author_name = audio_author_name;
    }

    public final void setAudio_creative(boolean isAudio_creative) {
        this.isAudio_creative = isAudio_creative;
    }

    public final void setAudio_description(String audio_description) {
        this.audio_description = audio_description;
    }

    public final void setAudio_exclusive(boolean isAudio_exclusive) {
        this.isAudio_exclusive = isAudio_exclusive;
    }

    public final void setAudio_icon(String audio_icon) {
        this.audio_icon = audio_icon;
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

    public final void setAudio_play_url_html(String audio_play_url_html) {
        this.audio_play_url_html = audio_play_url_html;
    }

    public final void setAudio_writer_name(String audio_writer_name) {
        this.audio_writer_name = audio_writer_name;
    }

    public final void setCan_follow(boolean can_follow) {
        this.can_follow = can_follow;
    }

    public final void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public final void setChapters(List<ChaptersBean> chapters) {
        this.chapters = chapters;
    }

    public final void setDmk_count(long dmk_count) {
        this.dmk_count = dmk_count;
    }

    public final void setEditor_comment(String editor_comment) {
        this.editor_comment = editor_comment;
    }

    public final void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public final void setHtml_intro_url(String html_intro_url) {
        this.html_intro_url = html_intro_url;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setIn_status(int in_status) {
        this.in_status = in_status;
    }

    public final void setPlay_history_info(AudioRecordBean play_history_info) {
        this.play_history_info = play_history_info;
    }

    public final void setStatis(StatisticsResult statis) {
        this.statis = statis;
    }

    public final void setVip_is_free(boolean vip_is_free) {
        this.vip_is_free = vip_is_free;
    }

    /**
     * 单个课程
     */
    public static final class ChaptersBean {
        /**
         * Chapter ids mix types: audio_id and chapter_id are ints while id is a String, so match
         * each against the same kind of field in other types.
         */
        private int audio_id;
        private String id;
        private int chapter_id;
        private String chapter_name;
        //是否免费
        private boolean is_free;
        private long dmk_count;
        /**
         * totaltime and filesize are plain ints, passed through without any unit conversion in
         * this class.
         */
        private int totaltime;
        private String play_url;
        private int filesize;

        public final int getAudio_id() {
            return this.audio_id;
        }

        public final int getChapter_id() {
            return this.chapter_id;
        }

        public final String getChapter_name() {
            return this.chapter_name;
        }

        public final long getDmk_count() {
            return this.dmk_count;
        }

        public final int getFilesize() {
            return this.filesize;
        }

        public final String getId() {
            return this.id;
        }

        public final String getPlay_url() {
            return this.play_url;
        }

        public final int getTotaltime() {
            return this.totaltime;
        }

        /**
         * The accessors are named is_free() and set_free(boolean), so search for those names
         * rather than getIs_free when tracing the flag.
         */
        public final boolean is_free() {
            return this.is_free;
        }

        public final void setAudio_id(int audio_id) {
            this.audio_id = audio_id;
        }

        public final void setChapter_id(int chapter_id) {
            this.chapter_id = chapter_id;
        }

        public final void setChapter_name(String chapter_name) {
            this.chapter_name = chapter_name;
        }

        public final void setDmk_count(long dmk_count) {
            this.dmk_count = dmk_count;
        }

        public final void setFilesize(int filesize) {
            this.filesize = filesize;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public final void setTotaltime(int totaltime) {
            this.totaltime = totaltime;
        }

        public final void set_free(boolean isFree) {
            this.is_free = isFree;
        }
    }

    /**
     * 价格
     */
    public static final class GoodsBean {
        private int goods_id;
        private String goods_name;
        /**
         * obj_type and obj_id are stored as given; nothing here checks that they refer to this
         * audio.
         */
        private String obj_type;
        private int obj_id;
        /**
         * goods_price is the value isFree tests; goods_old_price beside it is not read by any
         * logic in this file.
         */
        private int goods_price;
        private int goods_old_price;
        /**
         * pay_mode is an int passed through unchanged; getType does not look at it.
         */
        private int pay_mode;

        public final int getGoods_id() {
            return this.goods_id;
        }

        public final String getGoods_name() {
            return this.goods_name;
        }

        public final int getGoods_old_price() {
            return this.goods_old_price;
        }

        public final int getGoods_price() {
            return this.goods_price;
        }

        public final int getObj_id() {
            return this.obj_id;
        }

        public final String getObj_type() {
            return this.obj_type;
        }

        public final int getPay_mode() {
            return this.pay_mode;
        }

        public final void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public final void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public final void setGoods_old_price(int goods_old_price) {
            this.goods_old_price = goods_old_price;
        }

        public final void setGoods_price(int goods_price) {
            this.goods_price = goods_price;
        }

        public final void setObj_id(int obj_id) {
            this.obj_id = obj_id;
        }

        public final void setObj_type(String obj_type) {
            this.obj_type = obj_type;
        }

        public final void setPay_mode(int pay_mode) {
            this.pay_mode = pay_mode;
        }
    }

    /**
     * 统计
     */
    public static final class StatisticsResult {
        /**
         * The only statistic kept here is a single label string; the fuller text statistics for
         * favorites live in AudioFavoriteResult.AudioStatis.
         */
        private String audio_playtimes_label;

        public final String getAudio_playtimes_label() {
            return this.audio_playtimes_label;
        }

        public final void setAudio_playtimes_label(String audio_playtimes_label) {
            this.audio_playtimes_label = audio_playtimes_label;
        }
    }
}
