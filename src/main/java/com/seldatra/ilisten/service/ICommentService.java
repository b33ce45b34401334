package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.coroutines.Continuation;

import resource.Resource;

/**
 * 评论模块服务类
 */
public interface ICommentService extends IProvider {
    /**
     * 获取收集的代金券
     */
    Object getCollectedVouchers();

    /**
     * 发送评论（成功，返回添加成功的评论数）
     */
    Object sendComment(String commentId, String commentType, Continuation<? super Resource<Integer>> cont);
}
