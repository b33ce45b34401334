/*
 * Parses a QR-code response: a data object holding tip and URL strings, plus a ticket object with
 * ids, a status, a type and its own qrcode_url. None of the three classes uses @SerializedName, so
 * each field name must match its JSON key. Only the outer class extends ApiError; DataBean and
 * TicketBean are plain holders.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

public final class QRCodeResult extends ApiError {
    private QRCodeResult.DataBean data;

    public final QRCodeResult.DataBean getData() {
        return this.data;
    }

    public final void setData(QRCodeResult.DataBean data) {
        this.data = data;
    }

    public static final class DataBean {
        private String qrcode_tip;
        private String qrcode_url;
        /**
         * Null when the response has no ticket; the ticket also carries a qrcode_url, and nothing
         * here keeps it in step with DataBean's.
         */
        private QRCodeResult.DataBean.TicketBean ticket;

        public final String getQrcode_tip() {
            return this.qrcode_tip;
        }

        public final String getQrcode_url() {
            return this.qrcode_url;
        }

        public final QRCodeResult.DataBean.TicketBean getTicket() {
            return this.ticket;
        }

        public final void setQrcode_tip(String qrcode_tip) {
            this.qrcode_tip = qrcode_tip;
        }

        public final void setQrcode_url(String qrcode_url) {
            this.qrcode_url = qrcode_url;
        }

        public final void setTicket(QRCodeResult.DataBean.TicketBean ticket) {
            this.ticket = ticket;
        }

        /**
         * The int fields default to 0 when their keys are absent, so a status or type of 0 can't
         * be told apart from a missing value; this class gives those numbers no meaning.
         */
        public static final class TicketBean {
            /**
             * Raw action string; nothing here checks it against a set of known values.
             */
            private String action;
            private int audio_id;
            private int chapter_id;
            /**
             * int, so an id above Integer.MAX_VALUE in the JSON makes Gson throw and fails the
             * whole response.
             */
            private int goods_id;
            private String new_user_token;
            private String qrcode_url;
            private int status;
            /**
             * A String id, unlike the int ids above, so it can hold values beyond int range or
             * non-numeric text.
             */
            private String ticket_id;
            private int type;

            public final String getAction() {
                return this.action;
            }

            public final int getAudio_id() {
                return this.audio_id;
            }

            public final int getChapter_id() {
                return this.chapter_id;
            }

            public final int getGoods_id() {
                return this.goods_id;
            }

            public final String getNew_user_token() {
                return this.new_user_token;
            }

            public final String getQrcode_url() {
                return this.qrcode_url;
            }

            public final int getStatus() {
                return this.status;
            }

            public final String getTicket_id() {
                return this.ticket_id;
            }

            public final int getType() {
                return this.type;
            }

            public final void setAction(String action) {
                this.action = action;
            }

            public final void setAudio_id(int audio_id) {
                this.audio_id = audio_id;
            }

            public final void setChapter_id(int chapter_id) {
                this.chapter_id = chapter_id;
            }

            public final void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public final void setNew_user_token(String new_user_token) {
                this.new_user_token = new_user_token;
            }

            public final void setQrcode_url(String qrcode_url) {
                this.qrcode_url = qrcode_url;
            }

            public final void setStatus(int status) {
                this.status = status;
            }

            public final void setTicket_id(String ticket_id) {
                this.ticket_id = ticket_id;
            }

            public final void setType(int type) {
                this.type = type;
            }
        }
    }
}
