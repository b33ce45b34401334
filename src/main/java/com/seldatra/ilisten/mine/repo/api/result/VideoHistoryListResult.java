/*
 * Binds one page of watch history: the video entries as VideoListBean objects, a total count and a
 * page_token. No field carries @SerializedName, so under Gson's default naming each JSON key must
 * match the field name exactly, e.g. "total_num".
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import java.util.List;

public final class VideoHistoryListResult extends ApiError {

  private String page_token;
  private Integer total_num;
  private List<VideoListBean> video_list;

  public final String getPage_token() {
    return this.page_token;
  }

  public final Integer getTotal_num() {
    return this.total_num;
  }

  public final List<VideoListBean> getVideo_list() {
    return this.video_list;
  }

  public final void setPage_token(String pageToken) {
    this.page_token = pageToken;
  }

  public final void setTotal_num(Integer totalNum) {
    this.total_num = totalNum;
  }

  public final void setVideo_list(List<VideoListBean> list) {
    this.video_list = list;
  }
}
