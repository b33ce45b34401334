package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 交互模块（评论、点赞、分享等）
 */
public interface IInteractService extends IProvider {
}
