/*
 * Models a message list response: a top-level data array of entries, each with an id, a type
 * string and a body object whose fields Gson fills from the keys named in @SerializedName. The
 * body nests a MessageMemberInfoResult under the member key, so parsing one entry runs through
 * three levels of classes. Unlike most result types beside it, this class does not extend
 * ApiError, so it carries only the data list.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GetMessageListBean {
    @SerializedName("data")
    private List<DataBean> data;

    public final List<DataBean> getData() {
        return this.data;
    }

    public final void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One message entry; type is kept as a raw string, and body holds every optional field any
     * entry may carry, with absent keys left at null or 0.
     */
    public static final class DataBean {
        @SerializedName("body")
        private BodyBean body;
        @SerializedName("id")
        private String id;
        @SerializedName("type")
        private String type;

        public final BodyBean getBody() {
            return this.body;
        }

        public final String getId() {
            return this.id;
        }

        public final String getType() {
            return this.type;
        }

        public final void setBody(BodyBean body) {
            this.body = body;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setType(String type) {
            this.type = type;
        }

        /**
         * Serves every entry kind at once: keys a given message does not send stay null for the
         * strings and 0 for the int fields, so an audio_id or member_id of 0 can't be told apart
         * from a missing one.
         */
        public static final class BodyBean {
            /**
             * Declared int, so a non-numeric audio_id string in the JSON makes Gson throw a
             * JsonSyntaxException instead of storing it.
             */
            @SerializedName("audio_id")
            private int audio_id;
            @SerializedName("expired_at")
            private String expired_at;
            /**
             * Parsed with MessageMemberInfoResult's own field mapping, so its headwear key and
             * boolean flags follow that class.
             */
            @SerializedName("member")
            private MessageMemberInfoResult member;
            @SerializedName("member_id")
            private int member_id;
            @SerializedName("new_user_token")
            private String new_user_token;
            /**
             * The four slip_ fields take the plain JSON keys content, conv_id, from_uid and
             * msg_id; renaming a Java field is harmless, but changing an annotation value changes
             * what is parsed.
             */
            @SerializedName("content")
            private String slip_content;
            @SerializedName("conv_id")
            private String slip_conv_id;
            @SerializedName("from_uid")
            private String slip_from_uid;
            @SerializedName("msg_id")
            private String slip_msg_id;
            @SerializedName("video_id")
            private String video_id;

            public final int getAudio_id() {
                return this.audio_id;
            }

            public final String getExpired_at() {
                return this.expired_at;
            }

            public final MessageMemberInfoResult getMember() {
                return this.member;
            }

            public final int getMember_id() {
                return this.member_id;
            }

            public final String getNew_user_token() {
                return this.new_user_token;
            }

            public final String getSlip_content() {
                return this.slip_content;
            }

            public final String getSlip_conv_id() {
                return this.slip_conv_id;
            }

            public final String getSlip_from_uid() {
                return this.slip_from_uid;
            }

            public final String getSlip_msg_id() {
                return this.slip_msg_id;
            }

            public final String getVideo_id() {
                return this.video_id;
            }

            public final void setAudio_id(int audio_id) {
                this.audio_id = audio_id;
            }

            public final void setExpired_at(String expired_at) {
                this.expired_at = expired_at;
            }

            public final void setMember(MessageMemberInfoResult member) {
                this.member = member;
            }

            public final void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public final void setNew_user_token(String new_user_token) {
                this.new_user_token = new_user_token;
            }

            public final void setSlip_content(String slip_content) {
                this.slip_content = slip_content;
            }

            public final void setSlip_conv_id(String slip_conv_id) {
                this.slip_conv_id = slip_conv_id;
            }

            public final void setSlip_from_uid(String slip_from_uid) {
                this.slip_from_uid = slip_from_uid;
            }

            public final void setSlip_msg_id(String slip_msg_id) {
                this.slip_msg_id = slip_msg_id;
            }

            public final void setVideo_id(String video_id) {
                this.video_id = video_id;
            }
        }
    }
}
