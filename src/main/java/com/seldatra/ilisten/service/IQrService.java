/*
 * An ARouter provider that draws a QR code Bitmap for url at size pixels, with center text and a
 * logo.
 */
package com.seldatra.ilisten.service;

import android.graphics.Bitmap;

import androidx.annotation.Px;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 二维码功能
 */
public interface IQrService extends IProvider {
    Bitmap createQrCode(String url, @Px int size, String center, Bitmap logo, Float logoCenterRadius);
}
