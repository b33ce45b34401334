/*
 * Binds a page of tag groups: a list of GroupItem entries, each with an id, a name and a nested
 * state object, plus a page_token string sent with the page. The nested types are static, so Gson
 * can build them without an outer instance.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserTagRroupResult extends ApiError {

  /**
   * Null, not an empty list, when the reply has no "list" key, so check for null before iterating.
   */
  @SerializedName("list")
  private List<GroupItem> list;

  @SerializedName("page_token")
  private String page_token;

  public static final class GroupItem extends ApiError {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("state")
    private GroupItemState state;

    public final String getId() {
      return this.id;
    }

    public final String getName() {
      return this.name;
    }

    public final GroupItemState getState() {
      return this.state;
    }

    public final void setId(String id) {
      this.id = id;
    }

    public final void setName(String name) {
      this.name = name;
    }

    public final void setState(GroupItemState groupItemState) {
      this.state = groupItemState;
    }
  }

  public static final class GroupItemState extends ApiError {

    /**
     * A boxed Boolean has three states: true, false, or null when "is_choose" is missing, so
     * unboxing is_choose() straight into a boolean can throw NullPointerException.
     */
    @SerializedName("is_choose")
    private Boolean is_choose;

    public final Boolean is_choose() {
      return this.is_choose;
    }

    public final void set_choose(Boolean isChoose) {
      this.is_choose = isChoose;
    }
  }

  public final List<GroupItem> getList() {
    return this.list;
  }

  public final String getPage_token() {
    return this.page_token;
  }

  public final void setList(List<GroupItem> list) {
    this.list = list;
  }

  public final void setPage_token(String pageToken) {
    this.page_token = pageToken;
  }
}
