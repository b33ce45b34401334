package router

import android.graphics.Bitmap
import app.util.datecalc.QrCodeGenerator
import com.seldatra.ilisten.service.IQrService

/**
 * QR codes drawn by the app's QR service when one is registered, else by QrCodeGenerator.
 */
object QrCodeUtils {
    /**
     * A size x size code of content, with the default one-module margin and no logo; null for an
     * empty content or when the code cannot be drawn.
     */
    fun createQrCode(service: IQrService?, content: String?, size: Int): Bitmap? {
        if (content.isNullOrEmpty()) return null
        return service?.createQrCode(content, size, "1", null, null)
            ?: QrCodeGenerator.createDefaultQr(content, size, "1", null, null)
    }
}
