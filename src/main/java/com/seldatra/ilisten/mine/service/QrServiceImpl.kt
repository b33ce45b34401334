/*
 * Exposes QR-code creation as a routed service that passes every argument unchanged to
 * QrCodeGenerator.createDefaultQr.
 */
package com.seldatra.ilisten.mine.service

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.Px
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.ilisten.service.IQrService
import app.util.datecalc.QrCodeGenerator

@Route(path = "/minebiz/service/qr")
class QrServiceImpl : IQrService {

    override fun init(context: Context?) {
    }

    /**
     * size is in pixels, and the result may be null.
     */
    override fun createQrCode(
        content: String,
        @Px size: Int,
        margin: String,
        logo: Bitmap?,
        logoScale: Float?
    ): Bitmap? {
        return QrCodeGenerator.createDefaultQr(content, size, margin, logo, logoScale)
    }
}
