package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.content.model.DownloadTask;

public interface IVipService extends IProvider {

    /**
     * Runs synchronously, unlike the suspending services. The membership of a content kind ("S"
     * story, "K" knowledge) packed into a DownloadTask; null for other kinds or none.
     */
    DownloadTask getVipProduct(String contentKind);

    default DownloadTask getVipInfo(String contentKind) {
        return getVipProduct(contentKind);
    }
}
