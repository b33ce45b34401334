package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.content.model.DownloadTask;

public interface IVipService extends IProvider {

    /**
     * Runs synchronously, unlike the suspending services. The whole request is packed into one
     * info String.
     */
    DownloadTask getDownloadTask(String info);
}
