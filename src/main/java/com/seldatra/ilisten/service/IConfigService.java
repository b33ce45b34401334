/*
 * An ARouter provider whose suspend getConfig looks up a string config value by channel and key.
 */
package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.coroutines.Continuation;

/**
 * 获取配置数据：一般包括图片地址，链接地址，文字等
 */
public interface IConfigService extends IProvider {
    Object getConfig(String channel, String key, Continuation<? super String> cont);
}
