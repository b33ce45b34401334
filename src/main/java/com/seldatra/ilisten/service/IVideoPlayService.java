package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 视频播放服务
 */
public interface IVideoPlayService extends IProvider {
}
