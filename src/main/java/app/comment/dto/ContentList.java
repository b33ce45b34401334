/*
 * Gson model of a paged content list: a page token plus a list of items, each pairing a
 * ContentInfo record with a route URL string. Every field is private, so Gson fills them by
 * reflection under their serialized names while callers go through the getters and setters.
 * ContentInfo maps JSON keys to differently named Java fields, for example "name" to title and
 * "icon" to cover.
 */
package app.comment.dto;

import com.google.gson.annotations.SerializedName;

import api.ApiError;

import java.util.List;

public final class ContentList extends ApiError {
    @SerializedName("page_token")
    private String pageToken;

    /**
     * Null when the "list" key is absent, so callers of getList must handle null as well as an
     * empty list.
     */
    @SerializedName("list")
    private List<ContentItem> list;

    
	public final String getPageToken() { return this.pageToken; }
	public final void setPageToken(String pageToken) { this.pageToken = pageToken; }
	public final List<ContentItem> getList() { return this.list; }
	public final void setList(List<ContentItem> list) { this.list = list; }

    /**
     * ContentItem
     */
    public static final class ContentItem extends ApiError {
        /**
         * Holds the descriptive record; the route URL beside it is kept as a plain string.
         */
        @SerializedName("info")
        private ContentInfo info;

        @SerializedName("route_url")
        private String routeUrl;

        
		public final ContentInfo getInfo() { return this.info; }
		public final void setInfo(ContentInfo info) { this.info = info; }
		public final String getRouteUrl() { return this.routeUrl; }
		public final void setRouteUrl(String routeUrl) { this.routeUrl = routeUrl; }
    }

    /**
     * ContentInfo
     */
    public static final class ContentInfo extends ApiError {
        /**
         * JSON "id" is stored here, so the accessor is getContentId rather than getId.
         */
        @SerializedName("id")
        private String contentId;

        @SerializedName("name")
        private String title;

        @SerializedName("intro")
        private String intro;

        @SerializedName("icon")
        private String cover;

        /**
         * JSON "type" lands here; the result_ prefix exists only in the Java name, which is why
         * the accessor is getResult_type.
         */
        @SerializedName("type")
        private String result_type;

        @SerializedName("content_type")
        private String result_content_type;

        /**
         * Boxed Integer, so a missing "buy_type" stays null instead of reading as 0.
         */
        @SerializedName("buy_type")
        private Integer result_buy_type;

        
		public final String getContentId() { return this.contentId; }
		public final void setContentId(String contentId) { this.contentId = contentId; }
		public final String getTitle() { return this.title; }
		public final void setTitle(String title) { this.title = title; }
		public final String getIntro() { return this.intro; }
		public final void setIntro(String intro) { this.intro = intro; }
		public final String getCover() { return this.cover; }
		public final void setCover(String cover) { this.cover = cover; }
		public final String getResult_type() { return this.result_type; }
		public final void setResult_type(String result_type) { this.result_type = result_type; }
		public final String getResult_content_type() { return this.result_content_type; }
		public final void setResult_content_type(String result_content_type) { this.result_content_type = result_content_type; }
		public final Integer getResult_buy_type() { return this.result_buy_type; }
		public final void setResult_buy_type(Integer result_buy_type) { this.result_buy_type = result_buy_type; }
    }
}
