/*
 * Describes one video entry: its click count, a route_url string and a nested VideoInfo with the
 * video's names, images, text, age range, chapter counts and type codes. Most fields have no
 * @SerializedName, so under Gson's default naming their JSON keys are the field names; only
 * content_type is bound to a differently named field. Numbers are boxed Integers, so a key missing
 * from the reply leaves null rather than 0.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

public final class VideoListBean extends ApiError {

  /**
   * Held as a String rather than a number, so any arithmetic on the count needs parsing first and
   * must cope with a null or non-numeric value.
   */
  private String click_count;
  private String route_url;
  private VideoInfo video_info;

  public final String getClick_count() {
    return this.click_count;
  }

  public final String getRoute_url() {
    return this.route_url;
  }

  public final VideoInfo getVideo_info() {
    return this.video_info;
  }

  public final void setClick_count(String clickCount) {
    this.click_count = clickCount;
  }

  public final void setRoute_url(String routeUrl) {
    this.route_url = routeUrl;
  }

  public final void setVideo_info(VideoInfo videoInfo) {
    this.video_info = videoInfo;
  }

  public static final class VideoInfo extends ApiError {

    /**
     * age_from and age_to are separate nullable bounds; either can be null on its own, so a range
     * check must handle each side.
     */
    private Integer age_from;
    private Integer age_to;

    /**
     * The annotation names the same key as the field, so the binding is the same as without it,
     * but the key stays fixed if the field is renamed.
     */
    @SerializedName("buy_type")
    private Integer buy_type;

    /**
     * chapter_count and chapter_total_count arrive as two independent values; nothing here relates
     * them, so chapter_count 3 with chapter_total_count 10 is stored exactly as sent.
     */
    private Integer chapter_count;
    private Integer chapter_total_count;

    /**
     * Reads the JSON key "content_type" into a field with a different name, so renaming
     * contentKindStr leaves the binding intact, while renaming any unannotated field here changes
     * its key.
     */
    @SerializedName("content_type")
    private String contentKindStr;

    private String editor_comment;
    private String html_intro_url;
    private Integer total_time;
    private String video_desc;
    private String video_icon;
    private String video_id;
    private String video_img;
    private String video_intro;
    private String video_name;
    private String video_tags;
    private Integer video_type;

    public final Integer getAge_from() {
      return this.age_from;
    }

    public final Integer getAge_to() {
      return this.age_to;
    }

    public final Integer getBuy_type() {
      return this.buy_type;
    }

    public final Integer getChapter_count() {
      return this.chapter_count;
    }

    public final Integer getChapter_total_count() {
      return this.chapter_total_count;
    }

    public final String getContentKindStr() {
      return this.contentKindStr;
    }

    public final String getEditor_comment() {
      return this.editor_comment;
    }

    public final String getHtml_intro_url() {
      return this.html_intro_url;
    }

    /**
     * Returns null, not 0, when "total_time" was absent; unboxing the result into an int then
     * throws NullPointerException.
     */
    public final Integer getTotal_time() {
      return this.total_time;
    }

    public final String getVideo_desc() {
      return this.video_desc;
    }

    public final String getVideo_icon() {
      return this.video_icon;
    }

    public final String getVideo_id() {
      return this.video_id;
    }

    public final String getVideo_img() {
      return this.video_img;
    }

    public final String getVideo_intro() {
      return this.video_intro;
    }

    public final String getVideo_name() {
      return this.video_name;
    }

    public final String getVideo_tags() {
      return this.video_tags;
    }

    public final Integer getVideo_type() {
      return this.video_type;
    }

    public final void setAge_from(Integer ageFrom) {
      this.age_from = ageFrom;
    }

    public final void setAge_to(Integer ageTo) {
      this.age_to = ageTo;
    }

    public final void setBuy_type(Integer buyType) {
      this.buy_type = buyType;
    }

    public final void setChapter_count(Integer chapterCount) {
      this.chapter_count = chapterCount;
    }

    public final void setChapter_total_count(Integer chapterTotalCount) {
      this.chapter_total_count = chapterTotalCount;
    }

    public final void setContentKindStr(String contentKindStr) {
      this.contentKindStr = contentKindStr;
    }

    public final void setEditor_comment(String editorComment) {
      this.editor_comment = editorComment;
    }

    public final void setHtml_intro_url(String htmlIntroUrl) {
      this.html_intro_url = htmlIntroUrl;
    }

    public final void setTotal_time(Integer totalTime) {
      this.total_time = totalTime;
    }

    public final void setVideo_desc(String videoDesc) {
      this.video_desc = videoDesc;
    }

    public final void setVideo_icon(String videoIcon) {
      this.video_icon = videoIcon;
    }

    public final void setVideo_id(String videoId) {
      this.video_id = videoId;
    }

    public final void setVideo_img(String videoImg) {
      this.video_img = videoImg;
    }

    public final void setVideo_intro(String videoIntro) {
      this.video_intro = videoIntro;
    }

    public final void setVideo_name(String videoName) {
      this.video_name = videoName;
    }

    public final void setVideo_tags(String videoTags) {
      this.video_tags = videoTags;
    }

    public final void setVideo_type(Integer videoType) {
      this.video_type = videoType;
    }
  }
}
