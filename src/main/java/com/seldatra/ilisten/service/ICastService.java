/*
 * An ARouter provider for choosing a cast device, either by opening the picker directly or by
 * returning a DialogFragment for the caller to show.
 */
package com.seldatra.ilisten.service;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ICastService extends IProvider {

    public interface Listener {

    }
    //手动打开选择设备
    void selectDevice();

    //手动创建设备选择弹窗
    DialogFragment createDeviceDialog(Context context, int num, boolean b, final Listener listener);
}
