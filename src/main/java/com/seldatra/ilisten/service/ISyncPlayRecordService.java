package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import com.seldatra.android.Callback;

public interface ISyncPlayRecordService extends IProvider {
    /**
     * The result arrives through callback. flushRecords takes no userId, so it cannot target one
     * user.
     */
    public void syncRecords(String from, Callback<Boolean> callback);

    public void flushRecords();
}
