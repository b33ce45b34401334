package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 设置相关的服务
 */
public interface ISettingService extends IProvider {
    // 获取“夜间模式”配置
    // return null：跟随系统
    Boolean getNightMode();

    /**
     * Unlike getNightMode, these return primitive booleans and are never null.
     */
    boolean isWifiOnly();

    boolean isAutoPlay();

    boolean isPushEnabled();

    boolean isDanmakuEnabled();

}
