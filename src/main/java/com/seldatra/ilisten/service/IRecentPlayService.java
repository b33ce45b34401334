/*
 * An ARouter provider for recent playback stored as ReadingProgress. Suspend calls fetch the
 * latest play, the latest play for an id, or a queried play, each tagged by the caller name from,
 * and another suspend call saves a record.
 */
package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.content.model.ReadingProgress;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * 获取最近播放
 */
public interface IRecentPlayService extends IProvider {
    Object getLastPlay(String from, Continuation<? super ReadingProgress> cont);

    Object getLastPlayById(String from, String id, Continuation<? super ReadingProgress> cont);

    Object queryPlay(String from, String id, Continuation<? super ReadingProgress> cont);

    Object savePlay(ReadingProgress data, Continuation<? super Unit> cont);

}
