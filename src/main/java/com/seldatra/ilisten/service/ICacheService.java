/*
 * An ARouter provider that stores TokenCache entries keyed by alias: read, save, delete one, and
 * purge the expired ones. Each method is a Kotlin suspend function as Java sees it, resumed
 * through cont.
 */
package com.seldatra.ilisten.service;

import app.content.model.TokenCache;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ICacheService extends IProvider {
    // 获取指定内容的 TokenCache
    Object getCache(String alias, Continuation<? super TokenCache> cont);
    // 保存 TokenCache
    Object saveCache(TokenCache data, Continuation<? super Unit> cont);
    // 删除指定内容的 TokenCache
    Object deleteCache(String alias, Continuation<? super Unit> cont);
    // 删除所有过期的 TokenCache
    Object deleteExpiredCaches(Continuation<? super Unit> cont);
}
