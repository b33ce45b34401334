/*
 * An ARouter provider for app updates. It checks for an upgrade through a callback, sets a
 * new-version red-dot callback, shows an upgrade prompt from AdMapper.VersionInfo, and checks
 * storage permission.
 */
package com.seldatra.ilisten.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * apk 更新
 */
public interface IUpgradeService extends IProvider {
    // 检查更新
    // callback 回调（返回值 true：更新对话框未关闭，false：更新对话框已关闭）
    void checkUpgrade(Function2<? super Integer, ? super Serializable, Boolean> callback);

    /**
     * Alias that passes the same callback straight to checkUpgrade.
     */
    default void checkUpdate(Function2<? super Integer, ? super Serializable, Boolean> callback) {
        checkUpgrade(callback);
    }

    // 新版本红点回调（参数：是否有新版本）
    void setRedDotCallback(Function1<? super Boolean, Boolean> callback);

    void showUpgrade(AdMapper.VersionInfo versionInfo);

    //验证存储权限的回调
    void checkStoragePermission(Function1<? super Boolean, Boolean> allowCloseAppTip);
}
