/*
 * An ARouter provider for favorites keyed by content id and content type. Suspend calls check, add
 * and remove a favorite, and add and remove wrap their Boolean in a Resource. observeFavorite
 * returns a Flow for watching one item.
 */
package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.content.model.Favorite;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import resource.Resource;

public interface IFavoriteService extends IProvider {

    Object isFavorite(String contentId, String contentType, Continuation<? super Boolean> cont);

    Object addFavorite(String contentId, String contentType, Continuation<? super Resource<Boolean>> cont);

    Object removeFavorite(String contentId, String contentType, Continuation<? super Resource<Boolean>> cont);

    Flow<Favorite> observeFavorite(String contentId, String contentType);
}
