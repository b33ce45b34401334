/*
 * An ARouter provider that is handed the application Context through attach.
 */
package com.seldatra.android.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** 服务生命周期监听器 */
public interface ILifecycle extends IProvider {
    void attach(Context appContext);
}
