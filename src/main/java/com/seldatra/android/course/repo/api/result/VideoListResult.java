package com.seldatra.android.course.repo.api.result;

import api.ApiError;

import java.util.List;

/**
 * One page of the videos the user holds, with the token of the next page; page_token is null or
 * empty on the last page.
 */
public final class VideoListResult extends ApiError {

    private List<VideoListBean> video_list;

    private String page_token;

    private Integer total_num;

    public final List<VideoListBean> getVideo_list() {
        return video_list;
    }

    public final void setVideo_list(List<VideoListBean> video_list) {
        this.video_list = video_list;
    }

    public final String getPage_token() {
        return page_token;
    }

    public final void setPage_token(String page_token) {
        this.page_token = page_token;
    }

    public final Integer getTotal_num() {
        return total_num;
    }

    public final void setTotal_num(Integer total_num) {
        this.total_num = total_num;
    }
}
