/*
 * An ARouter provider that starts a treat flow and reports its outcomes through Runnable
 * callbacks.
 */
package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDidiTreatService extends IProvider {
    void startTreat(String from, String activityId, boolean auto, Runnable success, Runnable failed, Runnable tip);
}
