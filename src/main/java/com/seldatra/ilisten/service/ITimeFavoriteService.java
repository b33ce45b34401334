/*
 * An ARouter provider that returns favorites as Integer-String pairs.
 */
package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import kotlin.Pair;

/**
 * 只获取时光动态的收藏和点赞
 *
 */
public interface ITimeFavoriteService extends IProvider {
    public List<Pair<Integer, String>> getFavorites();

    // 收藏页的标签（同 getFavorites）
    default List<Pair<Integer, String>> getFavoriteTabs() {
        // Tabs come straight from getFavorites, so both return the same list.
        return getFavorites();
    }
}
