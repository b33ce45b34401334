/*
 * Models a video detail response as a tree of beans: access and favorite flags, overall counts,
 * the video's descriptive data, the goods on sale, chapters grouped by category, the user's
 * progress and provider details. Gson fills it by field reflection, so a nested bean is null when
 * its key is absent and boxed Boolean or Integer fields may be null. Primitive fields keep 0,
 * false or their initializer. Every nested class extends ApiError, as the outer one does.
 * Accessors for is_ fields drop the get prefix and keep the underscore, as in is_auth() and
 * set_auth(...).
 */
package com.seldatra.android.course.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class VideoInfoResult extends ApiError {

    /**
     * Boolean, not boolean, so it has three states: true, false, and null when absent. Unboxing
     * is_auth() unchecked throws NullPointerException on null.
     */
    private Boolean is_auth;

    /**
     * Overall counts as ints; compare ChaptersBean.StatisBean, which keeps per-chapter counts
     * mostly as strings.
     */
    private StatisInfoBean statis_info;

    /**
     * Same three-state Boolean as is_auth: a missing key gives null, not false.
     */
    private Boolean is_favorite;

    /**
     * The video's own descriptive fields, in a different type from VideoListBean.VideoInfoBean
     * despite the shared simple name.
     */
    private VideoInfoBean video_info;

    /**
     * Goods on sale for this video, with prices as ints; null when the response has no goods key.
     */
    private GoodsBean goods;

    /**
     * Chapters come grouped: each ClassListBean has a category_name and its own chapters list, so
     * walking every chapter takes a nested loop over both lists.
     */
    private List<ClassListBean> class_list;

    /**
     * The element type is unspecified, so Gson builds each element with its default mapping:
     * objects as maps, arrays as lists, numbers as Double, plus strings and booleans.
     */
    private List<?> last_user_list;

    // 是否轻课
    private int is_qingke = 2;

    /**
     * Per-user progress for the whole video, with counts as strings; per-chapter progress lives in
     * ChaptersBean.UserStateBean.
     */
    private UserClassStateBean user_class_state;

    /**
     * Chapter counts and provider details; null when absent.
     */
    private VideoExtendInfoBean video_extend_info;

    public final Boolean is_auth() {
        return is_auth;
    }

    public final void set_auth(Boolean is_auth) {
        this.is_auth = is_auth;
    }

    public final StatisInfoBean getStatis_info() {
        return statis_info;
    }

    public final void setStatis_info(StatisInfoBean statis_info) {
        this.statis_info = statis_info;
    }

    public final VideoInfoBean getVideo_info() {
        return video_info;
    }

    public final void setVideo_info(VideoInfoBean video_info) {
        this.video_info = video_info;
    }

    public final GoodsBean getGoods() {
        return goods;
    }

    public final void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public final List<ClassListBean> getClass_list() {
        return class_list;
    }

    public final void setClass_list(List<ClassListBean> class_list) {
        this.class_list = class_list;
    }

    /**
     * Returns an int despite the is_ name. The field starts at 2 from its initializer, which runs
     * because Gson builds the object through its no-argument constructor. A response without
     * is_qingke therefore yields 2, not 0.
     */
    public final int is_qingke() {
        return is_qingke;
    }

    public final void set_qingke(int is_qingke) {
        this.is_qingke = is_qingke;
    }

    public final UserClassStateBean getUser_class_state() {
        return user_class_state;
    }

    public final void setUser_class_state(UserClassStateBean user_class_state) {
        this.user_class_state = user_class_state;
    }

    public final Boolean is_favorite() {
        return is_favorite;
    }

    public final void set_favorite(Boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    /**
     * Returns the untyped list as Gson built it; elements need casting or instanceof checks before
     * use.
     */
    public final List<?> getLast_user_list() {
        return last_user_list;
    }

    public final void setLast_user_list(List<?> last_user_list) {
        this.last_user_list = last_user_list;
    }

    public final VideoExtendInfoBean getVideo_extend_info() {
        return video_extend_info;
    }

    public final void setVideo_extend_info(VideoExtendInfoBean video_extend_info) {
        this.video_extend_info = video_extend_info;
    }

    /**
     * All four counts are strings and need parsing before arithmetic. last_play_time is an Integer
     * that may be null, and last_chapter_id is a String, the same type as ChaptersBean.chapter_id.
     */
    public static final class UserClassStateBean extends ApiError {

        private String free_playend_count;

        private String free_click_count;

        private String playend_count;

        private String click_count;

        private String last_chapter_id;

        private Integer last_play_time;

        /**
         * Returns the string as sent, e.g. "12". Integer.parseInt is needed before comparing it
         * with a number, and it throws NumberFormatException on a non-numeric or null value.
         */
        public final String getFree_playend_count() {
            return free_playend_count;
        }

        public final void setFree_playend_count(String free_playend_count) {
            this.free_playend_count = free_playend_count;
        }

        public final String getFree_click_count() {
            return free_click_count;
        }

        public final void setFree_click_count(String free_click_count) {
            this.free_click_count = free_click_count;
        }

        public final String getPlayend_count() {
            return playend_count;
        }

        public final void setPlayend_count(String playend_count) {
            this.playend_count = playend_count;
        }

        public final String getClick_count() {
            return click_count;
        }

        public final void setClick_count(String click_count) {
            this.click_count = click_count;
        }

        public final String getLast_chapter_id() {
            return last_chapter_id;
        }

        public final void setLast_chapter_id(String last_chapter_id) {
            this.last_chapter_id = last_chapter_id;
        }

        /**
         * Integer, unlike ChaptersBean.UserStateBean's int last_play_time_s, so an absent value
         * here is null rather than 0.
         */
        public final Integer getLast_play_time() {
            return last_play_time;
        }

        public final void setLast_play_time(Integer last_play_time) {
            this.last_play_time = last_play_time;
        }
    }

    /**
     * Counts are primitive ints, so absent counts read 0. A JSON value beyond the int range makes
     * Gson throw JsonSyntaxException.
     */
    public static final class StatisInfoBean extends ApiError {

        /**
         * 点击量
         */
        private int click_count;
        /**
         * 收藏量
         */
        private int favorite_count;
        /**
         * 学完量
         */
        private int playend_count;

        public final int getClick_count() {
            return click_count;
        }

        public final void setClick_count(int click_count) {
            this.click_count = click_count;
        }

        public final int getFavorite_count() {
            return favorite_count;
        }

        public final void setFavorite_count(int favorite_count) {
            this.favorite_count = favorite_count;
        }

        public final int getPlayend_count() {
            return playend_count;
        }

        public final void setPlayend_count(int playend_count) {
            this.playend_count = playend_count;
        }
    }

    /**
     * Descriptive data for the video. buy_type is an Integer that may be null, and the course kind
     * arrives as the raw content_type string in contentKindStr. Intro text and the HTML intro and
     * play URLs are plain strings with no parsing here.
     */
    public static final class VideoInfoBean extends ApiError {

        private String html_intro_url;
        private String video_id;
        private String video_name;

        @SerializedName("buy_type")
        private Integer buy_type;

        /**
         * 视频详情
         */
        private String video_intro;
        /**
         * 标签
         */
        private String video_tags;
        /**
         * age_from and age_to are ints, so a missing bound reads 0 and can't be told apart from a
         * sent 0. Nothing here checks that age_from is at most age_to.
         */
        private int age_from;
        private int age_to;
        private String video_icon;
        /**
         * 作品简介
         */
        private String video_desc;
        private String video_img;
        private String editor_comment;
        private String video_play_url_html;
        // 课程类型
        @SerializedName("content_type")
        private String contentKindStr;
        /**
         * 总时长
         */
        private int total_time;

        public final Integer getBuy_type() {
            return buy_type;
        }

        public final void setBuy_type(Integer buy_type) {
            this.buy_type = buy_type;
        }

        public final String getContentKindStr() {
            return contentKindStr;
        }

        public final void setContentKindStr(String contentKindStr) {
            this.contentKindStr = contentKindStr;
        }

        public final String getEditor_comment() {
            return editor_comment;
        }

        public final void setEditor_comment(String editor_comment) {
            this.editor_comment = editor_comment;
        }

        public final int getAge_from() {
            return age_from;
        }

        public final void setAge_from(int age_from) {
            this.age_from = age_from;
        }

        public final int getAge_to() {
            return age_to;
        }

        public final void setAge_to(int age_to) {
            this.age_to = age_to;
        }

        public final String getVideo_icon() {
            return video_icon;
        }

        public final void setVideo_icon(String video_icon) {
            this.video_icon = video_icon;
        }

        public final String getVideo_desc() {
            return video_desc;
        }

        public final void setVideo_desc(String video_desc) {
            this.video_desc = video_desc;
        }

        public final String getVideo_img() {
            return video_img;
        }

        public final void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public final String getVideo_play_url_html() {
            return video_play_url_html;
        }

        public final void setVideo_play_url_html(String video_play_url_html) {
            this.video_play_url_html = video_play_url_html;
        }

        public final String getVideo_tags() {
            return video_tags;
        }

        public final void setVideo_tags(String video_tags) {
            this.video_tags = video_tags;
        }

        /**
         * video_id is a String here but an int in VideoListBean.VideoInfoBean, so the two ids
         * compare only after conversion.
         */
        public final String getVideo_id() {
            return video_id;
        }

        public final void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public final String getVideo_name() {
            return video_name;
        }

        public final void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public final String getVideo_intro() {
            return video_intro;
        }

        public final void setVideo_intro(String video_intro) {
            this.video_intro = video_intro;
        }

        /**
         * An int read straight from total_time; no unit conversion happens here, and a missing
         * value reads 0.
         */
        public final int getTotal_time() {
            return total_time;
        }

        public final void setTotal_time(int total_time) {
            this.total_time = total_time;
        }

        public final String getHtml_intro_url() {
            return html_intro_url;
        }

        public final void setHtml_intro_url(String html_intro_url) {
            this.html_intro_url = html_intro_url;
        }
    }

    /**
     * Goods details for the video. Every price is an int taken as sent, and absent prices read 0.
     * Nothing here derives a discounted price from good_price, picks between the VIP and non-VIP
     * price, or formats any of them.
     */
    public static final class GoodsBean extends ApiError {
        private int discounted_vip_price;
        /**
         * 商品id
         */
        private int good_id;
        /**
         * 说明文字
         */
        private String instructions;
        /**
         * 商品名字
         */
        private String good_name;
        /**
         * 原价
         */
        private int good_price;
        private int discounted_notvip_price;

        public final int getDiscounted_vip_price() {
            return discounted_vip_price;
        }

        public final void setDiscounted_vip_price(int discounted_vip_price) {
            this.discounted_vip_price = discounted_vip_price;
        }

        public final int getGood_id() {
            return good_id;
        }

        public final void setGood_id(int good_id) {
            this.good_id = good_id;
        }

        public final String getInstructions() {
            return instructions;
        }

        public final void setInstructions(String instructions) {
            this.instructions = instructions;
        }

        public final String getGood_name() {
            return good_name;
        }

        public final void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public final int getGood_price() {
            return good_price;
        }

        public final void setGood_price(int good_price) {
            this.good_price = good_price;
        }

        public final int getDiscounted_notvip_price() {
            return discounted_notvip_price;
        }

        public final void setDiscounted_notvip_price(int discounted_notvip_price) {
            this.discounted_notvip_price = discounted_notvip_price;
        }
    }

    /**
     * One named category and its chapters; chapters is null when absent, so iterate only after a
     * null check.
     */
    public static final class ClassListBean extends ApiError {

        private String category_name;

        private List<ChaptersBean> chapters;

        public final String getCategory_name() {
            return category_name;
        }

        public final void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public final List<ChaptersBean> getChapters() {
            return chapters;
        }

        public final void setChapters(List<ChaptersBean> chapters) {
            this.chapters = chapters;
        }

        /**
         * One chapter. totaltimeS is filled from the JSON key totaltime, and is_free is a Boolean
         * that may be null. extend_info, statis and user_state are nested objects, and resource
         * lists the chapter's playable entries.
         */
        public static final class ChaptersBean extends ApiError {

            private String chapter_id;
            private String chapter_name;

            private Boolean is_free;

            private String default_definition;
            /**
             * 该集内容时长
             */
            @SerializedName("totaltime")
            private Integer totaltimeS;

            private ExtendInfoBean extend_info;

            private StatisBean statis;

            /**
             * Each ResourceBean carries its own default flag. default_definition above is a
             * separate string, and nothing in this class matches it against the resources' keys or
             * names.
             */
            private List<ResourceBean> resource;

            private UserStateBean user_state;

            public final String getChapter_id() {
                return chapter_id;
            }

            public final void setChapter_id(String chapter_id) {
                this.chapter_id = chapter_id;
            }

            public final String getChapter_name() {
                return chapter_name;
            }

            public final void setChapter_name(String chapter_name) {
                this.chapter_name = chapter_name;
            }

            public final String getDefault_definition() {
                return default_definition;
            }

            public final void setDefault_definition(String default_definition) {
                this.default_definition = default_definition;
            }

            /**
             * Returns the Integer from totaltime, null when absent; its unit is not converted
             * here.
             */
            public final Integer getTotaltimeS() {
                return totaltimeS;
            }

            public final void setTotaltimeS(Integer totaltimeS) {
                this.totaltimeS = totaltimeS;
            }

            public final ExtendInfoBean getExtend_info() {
                return extend_info;
            }

            public final void setExtend_info(ExtendInfoBean extend_info) {
                this.extend_info = extend_info;
            }

            public final StatisBean getStatis() {
                return statis;
            }

            public final void setStatis(StatisBean statis) {
                this.statis = statis;
            }

            /**
             * Returns the list Gson built, or null when resource is absent.
             */
            public final List<ResourceBean> getResource() {
                return resource;
            }

            public final void setResource(List<ResourceBean> resource) {
                this.resource = resource;
            }

            public final UserStateBean getUser_state() {
                return user_state;
            }

            public final void setUser_state(UserStateBean user_state) {
                this.user_state = user_state;
            }

            /**
             * Returns the raw Boolean; null means the key was absent, not that the value is false.
             */
            public final Boolean is_free() {
                return is_free;
            }

            public final void set_free(Boolean is_free) {
                this.is_free = is_free;
            }

            /**
             * The user's state for this chapter. last_play_time_s is an int filled from the key
             * last_play_time, so it reads 0 when absent. is_click and is_playend are Booleans that
             * may be null.
             */
            public static final class UserStateBean extends ApiError {

                @SerializedName("last_play_time")
                private int last_play_time_s;
                private Boolean is_click;

                private Boolean is_playend;

                public final Boolean is_click() {
                    return is_click;
                }

                public final void set_click(Boolean is_click) {
                    this.is_click = is_click;
                }

                public final Boolean is_playend() {
                    return is_playend;
                }

                public final void set_playend(Boolean is_playend) {
                    this.is_playend = is_playend;
                }

                /**
                 * Returns 0 both when the key was absent and when the server sent 0.
                 */
                public final int getLast_play_time_s() {
                    return last_play_time_s;
                }

                public final void setLast_play_time_s(int last_play_time_s) {
                    this.last_play_time_s = last_play_time_s;
                }
            }

            /**
             * Per-chapter counts: click_count and playend_count are strings and favorite_count is
             * an Integer. Each type needs different handling, and all three may be null.
             */
            public static final class StatisBean extends ApiError {

                private String click_count;
                private String playend_count;
                private Integer favorite_count;

                public final String getClick_count() {
                    return click_count;
                }

                public final void setClick_count(String click_count) {
                    this.click_count = click_count;
                }

                public final String getPlayend_count() {
                    return playend_count;
                }

                public final void setPlayend_count(String playend_count) {
                    this.playend_count = playend_count;
                }

                /**
                 * Integer, unlike the two string counts beside it, so a missing favorite_count is
                 * null.
                 */
                public final Integer getFavorite_count() {
                    return favorite_count;
                }

                public final void setFavorite_count(Integer favorite_count) {
                    this.favorite_count = favorite_count;
                }
            }

            /**
             * Extra chapter data. type and community_topic_id are Integers that may be null, and
             * no meaning is assigned to type values here.
             */
            public static final class ExtendInfoBean extends ApiError {

                private Integer type;

                // 主题id
                private Integer community_topic_id;

                public final Integer getType() {
                    return type;
                }

                public final void setType(Integer type) {
                    this.type = type;
                }

                public final Integer getCommunity_topic_id() {
                    return community_topic_id;
                }

                public final void setCommunity_topic_id(Integer community_topic_id) {
                    this.community_topic_id = community_topic_id;
                }
            }

            /**
             * One playable entry of a chapter, with a play_url, a key, a name and an int filesize.
             * Java reserves default as a keyword, so the flag lives in default_, while getDefault
             * and setDefault use the plain name.
             */
            public static final class ResourceBean extends ApiError {

                private boolean default_;
                private int filesize;
                private String key;
                private String name;
                private String play_url;

                /**
                 * A boolean, so an absent flag reads false.
                 */
                public final boolean getDefault() {
                    return default_;
                }

                public final void setDefault(boolean default_) {
                    this.default_ = default_;
                }

                public final int getFilesize() {
                    return filesize;
                }

                public final void setFilesize(int filesize) {
                    this.filesize = filesize;
                }

                public final String getKey() {
                    return key;
                }

                public final void setKey(String key) {
                    this.key = key;
                }

                public final String getName() {
                    return name;
                }

                public final void setName(String name) {
                    this.name = name;
                }

                /**
                 * Returns the play URL as sent; no encoding or checking happens here.
                 */
                public final String getPlay_url() {
                    return play_url;
                }

                public final void setPlay_url(String play_url) {
                    this.play_url = play_url;
                }
            }
        }
    }

    /**
     * Chapter counts and provider details. chapter_count and chapter_total_count are separate
     * Integers, either may be null, and nothing here checks that the first is at most the second.
     * Provider fields and purchase_notes are strings passed through unchanged.
     */
    public static final class VideoExtendInfoBean extends ApiError {

        // 有效课节数
        private Integer chapter_count;
        // 总课节数
        private Integer chapter_total_count;

        private String provider_avatar;
        private String provider_description;

        private String provider_name;

        private String provider_uri;

        private String purchase_notes;

        public final Integer getChapter_count() {
            return chapter_count;
        }

        public final void setChapter_count(Integer chapter_count) {
            this.chapter_count = chapter_count;
        }

        public final Integer getChapter_total_count() {
            return chapter_total_count;
        }

        public final void setChapter_total_count(Integer chapter_total_count) {
            this.chapter_total_count = chapter_total_count;
        }

        public final String getProvider_avatar() {
            return provider_avatar;
        }

        public final void setProvider_avatar(String provider_avatar) {
            this.provider_avatar = provider_avatar;
        }

        public final String getProvider_description() {
            return provider_description;
        }

        public final void setProvider_description(String provider_description) {
            this.provider_description = provider_description;
        }

        public final String getProvider_name() {
            return provider_name;
        }

        public final void setProvider_name(String provider_name) {
            this.provider_name = provider_name;
        }

        /**
         * provider_uri is a raw string; nothing here validates or opens it.
         */
        public final String getProvider_uri() {
            return provider_uri;
        }

        public final void setProvider_uri(String provider_uri) {
            this.provider_uri = provider_uri;
        }

        public final String getPurchase_notes() {
            return purchase_notes;
        }

        public final void setPurchase_notes(String purchase_notes) {
            this.purchase_notes = purchase_notes;
        }
    }
}
