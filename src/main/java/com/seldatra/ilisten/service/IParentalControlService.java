/*
 * An ARouter provider for parental controls. It has an enabled flag, start and stop calls for
 * monitoring, a verification dialog that reports an Integer to onFinish, a synchronous limit
 * check, and suspend calls that request playing time and report playback.
 */
package com.seldatra.ilisten.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface IParentalControlService extends IProvider {
    boolean isControlEnabled();

    void startMonitor();

    void stopMonitor();

    void showVerify(Context context, Function1<? super Integer, Unit> onFinish);

    /**
     * Returns a Boolean paired with a String for the given caller and id.
     */
    Pair<Boolean, String> checkLimit(String from, String id);

    Object requestDuration(String duration, String id, Continuation<? super Pair<Integer, String>> cont);

    Object reportPlay(String reportId, Continuation<? super Unit> cont);
}
