/*
 * Models a page of favorite videos: a token string, a nullable total count and a list of
 * VideoListBean entries. FavoriteRepository.fetchFavoriteVideos yields it wrapped in a
 * ResponseResult.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import java.util.List;

/**
 * 视频收藏：列表；
 */
public final class FavoriteVideoListResult extends ApiError {

    private String page_token;
    /**
     * Boxed Integer, so unboxing a missing total_num throws NullPointerException.
     */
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

    public final void setPage_token(String page_token) {
        this.page_token = page_token;
    }

    public final void setTotal_num(Integer total_num) {
        this.total_num = total_num;
    }

    public final void setVideo_list(List<VideoListBean> video_list) {
        this.video_list = video_list;
    }

}
