/*
 * An ARouter provider for the startup ringtone. updateItem stores a checked flag, a name and a
 * path, and the suspend getRingtone returns a pair of Strings.
 */
package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

public interface IStartUpToneService extends IProvider {
    void updateItem(boolean isChecked,String ringtoneName,String ringtonePath);

    Object getRingtone(Continuation<? super Pair<String, String>> completion);

}
