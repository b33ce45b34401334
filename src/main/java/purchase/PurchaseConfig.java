/*
 * Gson model for purchase settings returned by the server. It holds a content type and a buy type,
 * plus one button config each for tips, the top of the video, the item buy button, the recommended
 * button and the pause window. A dialog config describes the buy window. Colors, icons, routes and
 * texts in the nested types stay as raw strings for the caller to interpret.
 */
package purchase;

import com.google.gson.annotations.SerializedName;

import api.ApiError;

public class PurchaseConfig extends ApiError {
    @SerializedName("content_type")
    private String result_content_kind;

    @SerializedName("buy_type")
    private int result_buy_type;

    @SerializedName("tips")
    private ButtonConfig buyingTips;

    @SerializedName("video_top")
    private ButtonConfig videoTopTips;

    /**
     * Read from obj_buy_btn.
     */
    @SerializedName("obj_buy_btn")
    private ButtonConfig buyGreatButton;

    /**
     * Read from obj_recommend_btn; its getter and setter call it the VIP button.
     */
    @SerializedName("obj_recommend_btn")
    private ButtonConfig buyVipButton;

    /**
     * Null when the reply has no buy_window object, so check it before reading its fields.
     */
    @SerializedName("buy_window")
    private BuyDialogConfig buyingDialogConfig;

    /**
     * Read from pause_window_btn.
     */
    @SerializedName("pause_window_btn")
    private ButtonConfig pauseWindow;


    public final String getResult_content_kind() {
        return result_content_kind;
    }

    public final int getResult_buy_type() {
        return result_buy_type;
    }

    public final ButtonConfig getBuyingTips() {
        return buyingTips;
    }

    public final ButtonConfig getVideoTopTips() {
        return videoTopTips;
    }

    public final ButtonConfig getBuyGreatButton() {
        return buyGreatButton;
    }

    public final void setBuyGreatButton(ButtonConfig buyGreatButton) {
        this.buyGreatButton = buyGreatButton;
    }

    public final void setVideoTopTips(ButtonConfig videoTopTips) {
        this.videoTopTips = videoTopTips;
    }

    public final void setResult_content_kind(String result_content_kind) {
        this.result_content_kind = result_content_kind;
    }

    public final void setResult_buy_type(int result_buy_type) {
        this.result_buy_type = result_buy_type;
    }

    public final void setBuyingTips(ButtonConfig buyingTips) {
        this.buyingTips = buyingTips;
    }

    public final ButtonConfig getBuyVipButton() {
        return buyVipButton;
    }

    public final ButtonConfig getPauseWindow() {
        return pauseWindow;
    }


    public final void setPauseWindow(ButtonConfig pauseWindow) {
        this.pauseWindow = pauseWindow;
    }

    public final void setBuyVipButton(ButtonConfig buyVipButton) {
        this.buyVipButton = buyVipButton;
    }

    public final BuyDialogConfig getBuyingDialogConfig() {
        return buyingDialogConfig;
    }

    public final void setBuyingDialogConfig(BuyDialogConfig buyingDialogConfig) {
        this.buyingDialogConfig = buyingDialogConfig;
    }

    /**
     * Holds up to two buttons as text and route pairs, plus a type, an ad position and an audio
     * URL. It has only getters, so values come from Gson filling the fields directly.
     */
    public static final class BuyDialogConfig {
        @SerializedName("type")
        private Integer type;
        @SerializedName("btn_text1")
        private String btnText1;
        @SerializedName("btn_route1")
        private String btnRoute1;
        @SerializedName("btn_text2")
        private String btnText2;
        @SerializedName("btn_route2")
        private String btnRoute2;

        @SerializedName("ad_position")
        private String adPosition;

        @SerializedName("audio_url")
        private String audioUrl;

        public final Integer getType() {
            return type;
        }

        public final String getBtnText1() {
            return btnText1;
        }

        public final String getBtnText2() {
            return btnText2;
        }

        public final String getBtnRoute1() {
            return btnRoute1;
        }

        public final String getBtnRoute2() {
            return btnRoute2;
        }

        public final String getAudioUrl() {
            return audioUrl;
        }

        public final String getAdPosition() {
            return adPosition;
        }

    }

    /**
     * Shared by every button-like field above, and each value is a raw string from the JSON.
     */
    public static class ButtonConfig {
        /**
         * Filled from route, or from uri when that key is used instead; if a reply has both, Gson
         * keeps the one it reads last.
         */
        @SerializedName(alternate = {"uri"}, value = "route")
        private String route;
        /**
         * Filled from strikethrough_text or, as an alternate, from btn_text.
         */
        @SerializedName(alternate = {"btn_text"}, value = "strikethrough_text")
        private String strikethroughText;
        @SerializedName("icon")
        private String icon;
        @SerializedName("text")
        private String text;
        /**
         * Colors are kept as strings, and nothing here validates or parses them.
         */
        @SerializedName("text_color")
        private String textColor;
        @SerializedName("bg_color")
        private String bgColor;

        public final String getRoute() {
            return route;
        }

        public final String getStrikethroughText() {
            return strikethroughText;
        }

        public final String getIcon() {
            return icon;
        }

        public final String getText() {
            return text;
        }

        public final String getTextColor() {
            return textColor;
        }


        public final String getBgColor() {
            return bgColor;
        }

    }
}
