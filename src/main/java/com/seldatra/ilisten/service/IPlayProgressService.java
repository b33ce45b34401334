/*
 * An ARouter provider that stores playback progress as ContentSummary records. Suspend calls save
 * one record or a list, and records are read back as a Flow filtered by user id, content id and
 * ctype.
 */
package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.content.model.ContentSummary;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface IPlayProgressService extends IProvider {
    Object saveProgress(ContentSummary progress, Continuation<? super Unit> cont);

    Object saveProgressList(List<ContentSummary> progressList, Continuation<? super Unit> cont);

    /**
     * 获取播放进度
     */
    Flow<List<ContentSummary>> getProgress(String user_id, String content_id, String ctype);

}
