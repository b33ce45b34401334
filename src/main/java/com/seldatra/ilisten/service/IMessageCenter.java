package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMessageCenter extends IProvider {
    /**
     * Each register should be matched by an unregister with the same viewTag.
     */
    void register(String viewTag);
    void unregister(String viewTag);
}
