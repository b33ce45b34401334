/*
 * An ARouter provider that controls voice recording and reports results through a callback taking
 * an Integer and a String.
 */
package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ISpeechService extends IProvider {
 void startRecord();

 void stopRecord();

 void setRecordCallback(Function2<? super Integer,? super String,Unit> callback);

 //是否在录音
 boolean isRecording();
}
