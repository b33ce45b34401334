package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import com.seldatra.android.Callback;

public interface ISyncPlayRecordService extends IProvider {
    /**
     * The result arrives through callback. cancelSync takes no userId, so it cannot target one
     * user.
     */
    public void syncPlayRecord(String userId, Callback<Boolean> callback);

    public void cancelSync();
}
