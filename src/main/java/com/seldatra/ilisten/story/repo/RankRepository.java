/*
 * Fetches audio and video ranking lists by handing each call to a fresh RankListApi, passing the
 * caller's Continuation through and returning whatever that call returns. The two static helpers
 * fill omitted arguments from a bit mask and then call the matching instance method, so each
 * method's defaults sit in one place. No state is kept between calls.
 */
package com.seldatra.ilisten.story.repo;

import com.seldatra.android.network.ResponseResult;
import com.seldatra.ilisten.story.repo.api.result.RankAudioListResult;
import com.seldatra.ilisten.story.repo.api.result.RankVideoListResult;

import kotlin.coroutines.Continuation;

import story.request.RankListApi;

public final class RankRepository {

    public RankRepository() {
    }

    /**
     * 获取音频排行榜
     *
     * @param sortType   排序类型
     * @param categoryId 类目id
     * @param limit      返回条数
     */
    public final Object listAudioByTop(String sortType, String categoryId, int limit, Continuation<? super ResponseResult<RankAudioListResult>> continuation) {
        // A new RankListApi is built for every request, so nothing carries over from earlier
        // calls.
        RankListApi rankListApi = new RankListApi();
        return rankListApi.listAudioByTop(sortType, categoryId, limit, continuation);
    }

    // 按 mask 位填充默认参数
    public static Object listAudioByTop$default(RankRepository rankRepository, String sortType, String categoryId, int limit, Continuation continuation, int mask, Object unused) {
        // Example: mask 6 (bits 2 and 4) keeps the given sortType and replaces categoryId with
        // null and limit with 20, while mask 0 passes all three through unchanged.
        if ((mask & 1) != 0) {
            sortType = "audio-play";
        }
        if ((mask & 2) != 0) {
            categoryId = null;
        }
        if ((mask & 4) != 0) {
            limit = 20;
        }
        return rankRepository.listAudioByTop(sortType, categoryId, limit, continuation);
    }

    /**
     * 获取视频排行榜
     *
     * @param categoryId 类目id
     * @param limit      返回条数
     */
    public final Object listVideoByTop(String categoryId, int limit, Continuation<? super ResponseResult<RankVideoListResult>> continuation) {
        RankListApi rankListApi = new RankListApi();
        // The sort type is fixed to "video-play" here, so unlike the audio method the caller can't
        // choose it.
        return rankListApi.listVideoByTop("video-play", categoryId, limit, continuation);
    }

    // 按 mask 位填充默认参数
    public static Object listVideoByTop$default(RankRepository rankRepository, String categoryId, int limit, Continuation continuation, int mask, Object unused) {
        // Here bit 1 stands for categoryId and bit 2 for limit, so mask 3 yields null and 20.
        if ((mask & 1) != 0) {
            categoryId = null;
        }
        if ((mask & 2) != 0) {
            limit = 20;
        }
        return rankRepository.listVideoByTop(categoryId, limit, continuation);
    }
}
