package core

import android.graphics.Bitmap
import app.util.datecalc.QrCodeGenerator
import com.seldatra.ilisten.service.IQrService

/**
 * A size x size QR code of content with the given margin (in modules), drawn by the app's QR
 * service when one is registered, else by QrCodeGenerator; null for an empty content or when the
 * code cannot be drawn.
 */
fun createQrBitmap(service: IQrService?, content: String?, size: Int, margin: String?): Bitmap? {
    if (content.isNullOrEmpty()) return null
    return service?.createQrCode(content, size, margin, null, null)
        ?: QrCodeGenerator.createDefaultQr(content, size, margin, null, null)
}
