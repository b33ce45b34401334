/*
 * Holds Gson models for the preload answer. DataBean carries three optional groups, each under its
 * own JSON key: settings, audio settings and intro phrases. Each group reads its values straight
 * from fields through getters. Fields that have no @SerializedName take their JSON key from the
 * field name itself.
 */
package com.seldatra.ilisten.hd.repo.api.result;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.seldatra.ilisten.service.AdMapper;

/**
 * The answer of the preload request (app settings, phrases, audio settings): its data is a DataBean.
 */
public final class PreloadBeanResult {
    /**
     * The outer class only serves as a namespace for the nested beans, so it cannot be
     * instantiated.
     */
    private PreloadBeanResult() {
    }

    /**
     * Gson response model. Every field stays null when the payload omits its key, so callers must
     * null-check each getter's result.
     */
    public static final class DataBean extends AdMapper {
        /**
         * The JSON keys here are fixed by the annotations, so the field names can change without
         * changing what is parsed.
         */
        @SerializedName("settings")
        private SettingsBean settings;
        @SerializedName("audio_settings")
        private AudioSettingsBean audioSettings;
        @SerializedName("intro_phrases")
        private IntroPhrasesBean introPhrases;

        public final AudioSettingsBean getAudioSettings() {
            return audioSettings;
        }
        public final IntroPhrasesBean getIntroPhrases() {
            return introPhrases;
        }
        public final SettingsBean getSettings() {
            return settings;
        }

        public static final class AudioSettingsBean {
            @SerializedName("aac_disabled")
            private Boolean aacDisabled;

            /**
             * Has three states: true, false, or null when "aac_disabled" is absent. Unboxing the
             * null value into a boolean throws.
             */
            public final Boolean getAacDisabled() {
                return aacDisabled;
            }
        }

        public static final class IntroPhrasesBean {
            @Keep
            private String add_exp_intro;
            @Keep
            private String pos_searchbar_placeholder;
            /**
             * The field name and the JSON key differ here, so the field can be renamed but the
             * annotation string must keep matching the payload.
             */
            @SerializedName("cs_phone")
            private String csPhone;
            @SerializedName("icp_record_code")
            private String icpRecordCode;
            @SerializedName("icp_record_code_hd")
            private String icpRecordCodeHd;

            /**
             * The getter is camelCase while the field keeps the snake_case key name; only the
             * field name is tied to the payload.
             */
            public final String getAddExpIntro() {
                return add_exp_intro;
            }

            public final String getCsPhone() {
                return csPhone;
            }

            public final String getIcpRecordCode() {
                return icpRecordCode;
            }

            public final String getIcpRecordCodeHd() {
                return icpRecordCodeHd;
            }

            public final String getPosSearchbarPlaceholder() {
                return pos_searchbar_placeholder;
            }
        }

        public static final class SettingsBean {
            @Keep
            private String audio_buy_nofree;
            @Keep
            private String audio_buytitle;
            @Keep
            private String nofree_buy;
            /**
             * Integer rather than int so a missing id reads as null instead of 0.
             */
            @Keep
            private Integer treat_lottery_lottery_id;
            @Keep
            private String vip_audio_buyfree;
            @Keep
            private Integer video_treat_lottery_lottery_id;
            @Keep
            private String vip_audiobuy;
            @Keep
            private String vip_buytitle;
            @Keep
            private String member_url;
            /**
             * Read from "icp_code" inside settings, which is a separate value from the
             * icp_record_code keys in the intro phrases.
             */
            @SerializedName("icp_code")
            private String icpCode;

            public final String getAudioBuyNofree() {
                return audio_buy_nofree;
            }
            public final String getAudioBuytitle() {
                return audio_buytitle;
            }
            public final String getIcpCode() {
                return icpCode;
            }
            public final String getMemberUrl() {
                return member_url;
            }
            public final String getNofreeBuy() {
                return nofree_buy;
            }
            public final Integer getTreatLotteryLotteryId() {
                return treat_lottery_lottery_id;
            }
            public final Integer getVideoTreatLotteryLotteryId() {
                return video_treat_lottery_lottery_id;
            }
            public final String getVipAudioBuyfree() {
                return vip_audio_buyfree;
            }
            public final String getVipAudiobuy() {
                return vip_audiobuy;
            }
            public final String getVipBuytitle() {
                return vip_buytitle;
            }
        }
    }
}
